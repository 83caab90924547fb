/*
 * Handles the reply to a review request on the finish screen. A dialog is shown before the request
 * and closed afterwards, and errors become toasts. A successful reply fills the visit count and
 * like count views from the returned data.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.review.ReviewBean;
import chinatelecom.com.zhibo.FinishActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 点评的回调类
 */
public class ReviewCallback extends OkStringCallBack<OkBaseResponse<ReviewBean>> {
    public final FinishActivity activity;

    public ReviewCallback(FinishActivity activity) {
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
        // A present response shows the exception message; a missing one is reported as a server
        // timeout.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<ReviewBean> reviewBeanOkBaseResponse, Exception e) {
        super.onAfter(reviewBeanOkBaseResponse, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<ReviewBean> reviewBeanOkBaseResponse, Call call, Response response) {

        if (TextUtils.equals(reviewBeanOkBaseResponse.headerInfos.code, "0000")) {
            // Success needs header code "0000" and result code "0000". Any other result code,
            // "X104" and "X201" included, shows resultDesc as a toast.
            if (TextUtils.equals(reviewBeanOkBaseResponse.responseData.resultCode, "0000")) {
                ReviewBean data = reviewBeanOkBaseResponse.responseData.data;
                // Both counts come from the same data object and are shown as returned, with no
                // formatting.
                activity.visitNumView.setText(data.operateVisitNum);
                activity.likeNumView.setText(data.likeNum);
            } else if (TextUtils.equals(reviewBeanOkBaseResponse.responseData.resultCode, "X104") ||
                    TextUtils.equals(reviewBeanOkBaseResponse.responseData.resultCode, "X201")) {
                activity.showToast(reviewBeanOkBaseResponse.responseData.resultDesc);
            } else {
                activity.showToast(reviewBeanOkBaseResponse.responseData.resultDesc);
            }
        } else {
            activity.showToast(reviewBeanOkBaseResponse.headerInfos.reason);
        }

    }
}
