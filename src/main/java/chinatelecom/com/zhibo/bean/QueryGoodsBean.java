/*
 * Response wrapper for a goods query: data holds code, logId and err together with the
 * goodsSearchesList of GoodsListData results.
 */
package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryGoodsBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String code;
        public String logId;
        public String err;
        public List<GoodsListData> goodsSearchesList;
    }
}
