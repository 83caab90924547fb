package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import chinatelecom.com.zhibo.network.response.OKBaseDataResponse;

/**
 * Reply of anchorGoodsAdd: code "0" when done, else msg says why.
 */
@Keep
public class AnchorGoodsAddBean extends OKBaseDataResponse {
}
