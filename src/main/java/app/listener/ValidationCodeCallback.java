/*
 * Handles the reply to the image captcha request. A dialog is shown before the call and closed
 * after it, and errors become toasts. On success the reply's key is stored on the activity as
 * randomKey. Its Base64 image is decoded into a bitmap and shown in the captcha image view, which
 * is made visible only when decoding succeeds.
 */
package app.listener;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OkgetValidationCodeResponse;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 验证码的回调类
 */
@NBSInstrumented
public class ValidationCodeCallback extends OkStringCallBack<OkBaseResponse<OkgetValidationCodeResponse>> {
    public final ZBMainActivity activity;

    public ValidationCodeCallback(ZBMainActivity activity) {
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
    public void onAfter(OkBaseResponse<OkgetValidationCodeResponse> okgetValidationCodeResponseOkBaseResponse, Exception e) {
        super.onAfter(okgetValidationCodeResponseOkBaseResponse, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OkgetValidationCodeResponse> okgetValidationCodeResponseOkBaseResponse, Call call, Response response) {
        if (TextUtils.equals(okgetValidationCodeResponseOkBaseResponse.headerInfos.code, "0000")) {

            if (okgetValidationCodeResponseOkBaseResponse.responseData != null) {
                // Result "0011" shows resultDesc and calls requestSmsCode instead of showing
                // an image.
                if (TextUtils.equals(okgetValidationCodeResponseOkBaseResponse.responseData.resultCode, "0011")) {
                    activity.showToast(okgetValidationCodeResponseOkBaseResponse.responseData.resultDesc);
                    activity.requestSmsCode();
                } else if (TextUtils.equals(okgetValidationCodeResponseOkBaseResponse.responseData.resultCode, "0000")) {
                    OkgetValidationCodeResponse data = okgetValidationCodeResponseOkBaseResponse.responseData.data;
                    String imageBase64 = data.image;
                    // randomKey is stored before the image is decoded, so it is updated even when
                    // the image then fails to decode.
                    activity.randomKey = data.key;

                    // Base64.DEFAULT reads the standard alphabet and tolerates line breaks.
                    // decodeByteArray returns null rather than throwing when the bytes are not a
                    // readable image, and the check below turns that into a toast.
                    byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        activity.codeImage.setVisibility(View.VISIBLE);
                        activity.codeImage.setImageBitmap(bitmap);
                    } else {
                        activity.showToast("验证码图片解析失败");
                    }
                } else {
                    // Any result code other than "0011" and "0000" just shows resultDesc, and the
                    // current image stays as it was.
                    activity.showToast(okgetValidationCodeResponseOkBaseResponse.responseData.resultDesc);
                }
            } else {
                activity.showToast("服务器返回数据为空");
            }

        } else {
            activity.showToast(okgetValidationCodeResponseOkBaseResponse.headerInfos.reason);
        }
    }
}
