/*
 * Handles the reply that carries a user signature. A progress dialog is shown before the call and
 * closed after it, and errors and failure codes become toasts. On a fully successful reply it
 * either sends the video info directly, when the activity already has a file id, or starts
 * publishing with the returned signature.
 */
package app.publish.ui;

import android.text.TextUtils;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OkUpsignResponse;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class UpsignCallback extends OkStringCallBack<OkBaseResponse<OkUpsignResponse>> {
    public final ZBUpLoadActivity activity;

    public UpsignCallback(ZBUpLoadActivity zBUpLoadActivity) {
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
    public void onAfter(OkBaseResponse<OkUpsignResponse> response, Exception e) {
        super.onAfter(response, e);
        // Closes the progress dialog that onBefore opened.
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OkUpsignResponse> response, Call call, Response response1) {
        // Both the header code and resultCode must be "0000"; otherwise the header reason or the
        // result description is shown and nothing is sent.
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                String signature = response.responseData.data.userSig;
                // A non-empty file id sends that id with the stored video and cover paths and
                // leaves the signature unused; a null or empty id starts a new publish with the
                // signature instead.
                if (!TextUtils.isEmpty(ZBUpLoadActivity.getFileId(activity))) {
                    ZBUpLoadActivity.callUploadVideoInfo(activity, ZBUpLoadActivity.getFileId(activity), ZBUpLoadActivity.getSourceVideoPath(activity), ZBUpLoadActivity.getCoverPath(activity));
                } else {
                    ZBUpLoadActivity.callStartPublish(activity, signature);
                }
            } else {
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.showToast(response.headerInfos.reason);
        }
    }

}
