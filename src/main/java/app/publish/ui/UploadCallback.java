/*
 * Handles the reply to the video-info upload: a progress dialog wraps the call, errors and failure
 * codes become toasts, and a fully successful reply shows a success toast and then calls the
 * activity's callGoBackToMain.
 */
package app.publish.ui;

import android.text.TextUtils;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OkvuploadResponse;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class UploadCallback extends OkStringCallBack<OkBaseResponse<OkvuploadResponse>> {
    public final ZBUpLoadActivity activity;

    public UploadCallback(ZBUpLoadActivity zBUpLoadActivity) {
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
        // With a response, the exception message is shown; with none, the timeout message is
        // shown.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OkvuploadResponse> response, Exception e) {
        super.onAfter(response, e);
        // Closes the progress dialog that onBefore opened.
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OkvuploadResponse> response, Call call, Response response1) {
        // Success needs both the header code and resultCode to be "0000"; each failing level
        // toasts its own message.
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                activity.showToast("上传成功");
                ZBUpLoadActivity.callGoBackToMain(activity);
            } else {
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.showToast(response.headerInfos.reason);
        }
    }

}
