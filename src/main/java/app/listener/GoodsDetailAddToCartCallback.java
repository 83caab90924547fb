/*
 * Handles the reply to an add-to-cart request from the goods detail page. A dialog is shown before
 * the request and closed afterwards, and errors and non-success codes become toasts. On success
 * the activity's cart status is set to "1" and the cart button is refreshed. A broadcast then
 * carries the goods id and SKU ids.
 */
package app.listener;

import android.text.TextUtils;

import app.util.BroadcastSender;

import chinatelecom.com.zhibo.GoodsDetailWebActivity;
import chinatelecom.com.zhibo.bean.GetCartDetailOperationBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加到购物车的回调类
 */
public class GoodsDetailAddToCartCallback extends OkStringCallBack<OkBaseResponse<GetCartDetailOperationBean>> {
    public final GoodsDetailWebActivity activity;
    /**
     * Used only in the success broadcast, together with skuIds.
     */
    public final String goodsId;
    public final String[] skuIds;

    public GoodsDetailAddToCartCallback(GoodsDetailWebActivity activity, String goodsId, String[] skuIds) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.skuIds = skuIds;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A present response shows the exception message; a missing one is reported as a server
        // timeout.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<GetCartDetailOperationBean> getCartDetailOperationBeanOkBaseResponse, Exception e) {
        super.onAfter(getCartDetailOperationBeanOkBaseResponse, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<GetCartDetailOperationBean> getCartDetailOperationBeanOkBaseResponse, Call call, Response response) {
        if (TextUtils.equals(getCartDetailOperationBeanOkBaseResponse.headerInfos.code, "0000")) {
            if (TextUtils.equals(getCartDetailOperationBeanOkBaseResponse.responseData.resultCode, "0000")) {
                // Success needs three checks in a row: header code "0000", result code "0000", and
                // an inner data value of "0". Any other inner value shows the add-failed toast.
                if (TextUtils.equals("0", getCartDetailOperationBeanOkBaseResponse.responseData.data.data)) {
                    // The status is written first; the toast, the button refresh and the broadcast
                    // follow in that order.
                    GoodsDetailWebActivity.setSelectionCartStatus(activity, "1");
                    activity.showToast("添加成功");
                    GoodsDetailWebActivity.refreshCartButton(activity);
                    BroadcastSender.sendActionBroadcast(activity, goodsId, skuIds);
                } else {
                    activity.showToast("添加失败");
                }
            } else {
                activity.showToast(getCartDetailOperationBeanOkBaseResponse.responseData.resultDesc);
            }
        } else {
            activity.showToast(getCartDetailOperationBeanOkBaseResponse.headerInfos.reason);
        }
    }
}
