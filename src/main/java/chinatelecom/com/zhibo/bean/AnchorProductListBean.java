package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an anchor's goods (anchorProductList); count is the total over all pages.
 */
@Keep
public class AnchorProductListBean implements Serializable {
    public String count;
    public List<GoodsListData> goodsList;
}
