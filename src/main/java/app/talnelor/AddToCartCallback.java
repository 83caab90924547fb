/*
 * Handles the reply to the cart operation request that ShopTabAllFragment.addToCart sends. It
 * keeps the action type and goods ids so that a matching broadcast can go out once the server
 * confirms the add. onBefore shows the fragment's loading indicator and onAfter dismisses it,
 * while onError and onSuccess turn failures into toasts.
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

public class AddToCartCallback extends OkStringCallBack<OkBaseResponse<GetCartDetailOperationBean>> {
    private final ShopTabAllFragment fragment;
    private final String actionType;
    private final String[] goodsIds;

    public AddToCartCallback(ShopTabAllFragment fragment, String actionType, String[] goodsIds) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.goodsIds = goodsIds;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        fragment.showLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception error) {
        super.onError(call, response, error);
        // A non-null response gets the exception's message; with no response at all the toast
        // shows a fixed server-timeout text.
        if (response != null) {
            fragment.showToast(error.getMessage());
        } else {
            fragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<GetCartDetailOperationBean> cartDetailOperationBean, Exception error) {
        super.onAfter(cartDetailOperationBean, error);
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(OkBaseResponse<GetCartDetailOperationBean> cartDetailOperationBean, Call call, Response response) {
        // Three checks run in turn: header code "0000", then result code "0000", then data.data
        // equal to "0". Each failing level toasts its own text: the header reason, the resultDesc,
        // or a fixed retry message.
        if (TextUtils.equals(cartDetailOperationBean.headerInfos.code, "0000")) {
            if (TextUtils.equals(cartDetailOperationBean.responseData.resultCode, "0000")) {
                if (TextUtils.equals("0", cartDetailOperationBean.responseData.data.data)) {
                    fragment.showToast("已加入选品库");
                    // The broadcast goes out only after a confirmed add, carrying the same
                    // actionType and goodsIds that were sent in the request.
                    BroadcastSender.sendActionBroadcast(fragment.getActivity(), actionType, goodsIds);
                } else {
                    fragment.showToast("添加失败，请重试");
                }
            } else {
                fragment.showToast(cartDetailOperationBean.responseData.resultDesc);
            }
        } else {
            fragment.showToast(cartDetailOperationBean.headerInfos.reason);
        }
    }
}
