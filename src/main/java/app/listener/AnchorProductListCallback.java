/*
 * Handles the response to a request for the anchor's product list on the shopping cart screen.
 * onBefore shows a loading dialog, and onAfter closes it and ends the refresh and load-more
 * states. In between, the request ends in either onSuccess or onError. The type given at
 * construction decides which screen method receives the data.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorProductListCallback extends OkStringCallBack<OkBaseResponse<AnchorProductListBean>> {
    public final ShoppingCartActivity activity;
    public final String type;

    public AnchorProductListCallback(ShoppingCartActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    /**
     * A non-null response shows the exception's message, while a null response shows the timeout
     * text.
     */
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (response!=null){
            activity.showToast(e.getMessage());
        }else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<AnchorProductListBean> response, Exception e) {
        super.onAfter(response, e);
        // Closes the dialog opened in onBefore, then ends the refresh and the load-more.
        activity.closeDialog();
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess(OkBaseResponse<AnchorProductListBean> response, Call call, Response response1) {
        // The data is used only when both the header code and the response code equal "0000".
        // Otherwise the matching reason or result description is shown as a toast.
        if(TextUtils.equals(response.headerInfos.code, "0000")){
            if(TextUtils.equals(response.responseData.resultCode, "0000")){
                // Type "1" shows the list as recommendations and type "4" renders it as goods. For
                // example, the load-more listener asks for "4". Any other type ignores a
                // successful response.
                if (TextUtils.equals("1", type)){
                    activity.showRecommend(response.responseData.data);
                }else if (TextUtils.equals("4", type)){
                    activity.renderGoods(response.responseData.data);
                }
            }else {
                activity.showToast(response.responseData.resultDesc);
            }
        }else {
            activity.showToast(response.headerInfos.reason);
        }
    }
}
