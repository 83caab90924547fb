/*
 * Handles the reply to a cart operation started from the classification screen. A progress dialog
 * is shown before the call and closed after it, whatever the outcome. Failures and rejected
 * replies become toasts. Only a reply that passes all three checks broadcasts the operation type
 * and goods ids given to the constructor.
 */
package app.listener;

import android.text.TextUtils;

import app.util.BroadcastSender;
import chinatelecom.com.zhibo.ClassificationActivity;
import chinatelecom.com.zhibo.bean.GetCartDetailOperationBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class AddToCartCallback extends OkStringCallBack<OkBaseResponse<GetCartDetailOperationBean>> {

    public final ClassificationActivity activity;
    /**
     * Kept only to be broadcast after a successful reply, together with goodsIds.
     */
    public final String operationType;
    public final String[] goodsIds;

    public AddToCartCallback(ClassificationActivity activity, String operationType, String[] goodsIds) {
        super();
        this.activity = activity;
        this.operationType = operationType;
        this.goodsIds = goodsIds;
    }

    @Override public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A null response means no HTTP reply arrived, so a fixed timeout message is shown instead
        // of the exception text.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<GetCartDetailOperationBean> response, Exception e) {
        super.onAfter(response, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<GetCartDetailOperationBean> response, Call call, Response response1) {
        // The header code and then the body resultCode must each equal "0000". The first mismatch
        // shows the reason or resultDesc from that level. After both pass, only an inner data
        // value of "0" counts as added; any other value shows the failure toast.
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                if (TextUtils.equals("0", response.responseData.data.data)) {
                    activity.showToast("添加成功");
                    // For example, CartButtonClickListener sends operation type "1" and a
                    // one-element array holding a single goods id.
                    BroadcastSender.sendActionBroadcast(activity, operationType, goodsIds);
                } else {
                    activity.showToast("添加失败");
                }
            } else {
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.showToast(response.headerInfos.reason);
        }
    }
}
