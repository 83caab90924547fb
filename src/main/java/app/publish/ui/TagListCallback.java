/*
 * Handles the tag-list request for the upload activity: a progress dialog is shown before the call
 * and closed after it, errors become toasts, and a successful reply refills the activity's tag
 * list.
 */
package app.publish.ui;

import android.text.TextUtils;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OkqryTagListResponse;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class TagListCallback extends OkStringCallBack<OkBaseResponse<OkqryTagListResponse>> {
    public final ZBUpLoadActivity activity;

    public TagListCallback(ZBUpLoadActivity zBUpLoadActivity) {
        super();
        activity = zBUpLoadActivity;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // With a response, the exception's message is shown; with no response at all, the timeout
        // message is shown.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OkqryTagListResponse> response, Exception e) {
        super.onAfter(response, e);
        // Closes the progress dialog opened in onBefore.
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OkqryTagListResponse> response, Call call, Response response1) {
        // Both the header code and resultCode must be "0000"; a failed header shows its reason, a
        // failed result shows its description, and in both cases the existing tag list is left
        // unchanged.
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                // The list is cleared and refilled in place rather than replaced, so the activity
                // keeps the same list object that TagButtonClickListener reads.
                ZBUpLoadActivity.getTagList(activity).clear();
                ZBUpLoadActivity.getTagList(activity).addAll(response.responseData.data.tagListBeans);
            } else {
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.showToast(response.headerInfos.reason);
        }
    }

}
