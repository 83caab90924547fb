/*
 * Handles the response of the anchor activity list request made from TCFastActivity. onBefore
 * shows the activity's progress dialog and onAfter closes it. onSuccess checks two result codes in
 * turn, first the header code and then the response-data code. Only when both equal "0000" does it
 * pass the activity list to the activity's adapter; otherwise it toasts the reason or description
 * from the level that failed.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.TCFastActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OKAnchorActivityListBean;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorActivityListCallback extends OkStringCallBack<OkBaseResponse<OKAnchorActivityListBean>> {
    public final TCFastActivity activity;

    public AnchorActivityListCallback(TCFastActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // When a response object is present, the exception's own message is shown; when it is
        // null, the fixed timeout text is shown instead.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OKAnchorActivityListBean> model, Exception e) {
        super.onAfter(model, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OKAnchorActivityListBean> model, Call call, Response response) {
        // An exception from a missing header, responseData or data field is caught and dropped, so
        // a malformed body gives no toast and leaves the adapter unchanged.
        try {
            if (TextUtils.equals(model.headerInfos.code, "0000")) {
                if (TextUtils.equals(model.responseData.resultCode, "0000")) {
                    activity.activityAdapter.setData(model.responseData.data.anchorActivityList);
                } else {
                    activity.showToast(model.responseData.resultDesc);
                }
            } else {
                activity.showToast(model.headerInfos.reason);
            }
        } catch (Exception e) {
        }
    }
}
