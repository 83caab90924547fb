/*
 * Handles the reply to ShopListFragment.addToCart, showing the loading view before the call and
 * dismissing it in onAfter. It keeps the request's action type and goods ids. When the server
 * confirms, it broadcasts them through BroadcastSender with the fragment's activity as context.
 */
package app.talnelor;

import android.text.TextUtils;

import chinatelecom.com.zhibo.bean.GetCartDetailOperationBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import app.util.BroadcastSender;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class ShopListAddToCartCallback extends OkStringCallBack<OkBaseResponse<GetCartDetailOperationBean>> {
    public final String actionType;
    public final ShopListFragment shopFragment;
    /**
     * The same array the request sent under goodsIdArr, passed unchanged to the broadcast.
     */
    public final String[] goodsIds;

    public ShopListAddToCartCallback(ShopListFragment fragment, String actionType, String[] goodsIds) {
        shopFragment = fragment;
        this.actionType = actionType;
        this.goodsIds = goodsIds;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        shopFragment.showLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A null response is shown as the fixed timeout message, any other failure as the
        // exception's message.
        if (response != null) {
            shopFragment.showToast(e.getMessage());
        } else {
            shopFragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<GetCartDetailOperationBean> response, Exception e) {
        super.onAfter(response, e);
        shopFragment.dismissLoading();
    }

    @Override
    public void onSuccess(OkBaseResponse<GetCartDetailOperationBean> response, Call call, Response r) {
        // Three checks must all pass: header code "0000", result code "0000" and a data value of
        // "0". If both codes are "0000" but the data holds any other value, the retry message is
        // shown and nothing is broadcast.
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                if (TextUtils.equals("0", response.responseData.data.data)) {
                    shopFragment.showToast("已加入选品库");
                    BroadcastSender.sendActionBroadcast(shopFragment.getActivity(), actionType, goodsIds);
                } else {
                    shopFragment.showToast("添加失败，请重试");
                }
            } else {
                shopFragment.showToast(response.responseData.resultDesc);
            }
        } else {
            shopFragment.showToast(response.headerInfos.reason);
        }
    }
}
