/*
 * Handles the reply to the SMS code request. Before the call the get-code text is greyed and made
 * unclickable. Success sets the title to show the code was sent and starts the activity's
 * countdown timer, whose ticks then relabel the text. Every failure path, whether a network error
 * or a bad code, shows a toast and restores the text: it is made clickable, the timer is cancelled
 * and its onFinish is called directly.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OkgetLoginRandomCodeResponse;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 随机验证码的回调类
 */
public class RandomCodeCallback extends OkStringCallBack<OkBaseResponse<OkgetLoginRandomCodeResponse>> {
    public final ZBMainActivity activity;

    public RandomCodeCallback(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
        activity.getSmsText.setClickable(false);
        // Disabling the text before the request blocks repeated taps while it is in flight.
        activity.getSmsText.setTextColor(activity.getResources().getColor(R.color.gray1));
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
        activity.getSmsText.setClickable(true);
        // cancel stops any pending ticks. Calling onFinish by hand then applies the same reset as
        // a natural end: clickable, pink, and the original label.
        activity.countDownTimer.cancel();
        activity.countDownTimer.onFinish();
    }

    @Override
    public void onAfter(OkBaseResponse<OkgetLoginRandomCodeResponse> okgetLoginRandomCodeResponseOkBaseResponse, Exception e) {
        super.onAfter(okgetLoginRandomCodeResponseOkBaseResponse, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OkgetLoginRandomCodeResponse> okgetLoginRandomCodeResponseOkBaseResponse, Call call, Response response) {
        if (TextUtils.equals(okgetLoginRandomCodeResponseOkBaseResponse.headerInfos.code, "0000")) {
            // A null responseData is caught here and reported as an empty body.
            if (okgetLoginRandomCodeResponseOkBaseResponse.responseData != null) {

                if (TextUtils.equals(okgetLoginRandomCodeResponseOkBaseResponse.responseData.resultCode, "0000")) {
                    activity.titleText.setText("\n验证码已发送");
                    // The timer starts only after the server confirms, so the countdown follows a
                    // code the server reports as sent.
                    activity.countDownTimer.start();
                } else {
                    activity.showToast(okgetLoginRandomCodeResponseOkBaseResponse.responseData.resultDesc);
                    // A non-success result shows resultDesc, calls requestSmsCode, then
                    // resets the button like the other failure paths.
                    activity.requestSmsCode();
                    activity.getSmsText.setClickable(true);
                    activity.countDownTimer.cancel();
                    activity.countDownTimer.onFinish();
                }
            } else {
                activity.showToast("服务器返回体数据为空");
                activity.getSmsText.setClickable(true);
                activity.countDownTimer.cancel();
                activity.countDownTimer.onFinish();
            }
        } else {
            activity.showToast(okgetLoginRandomCodeResponseOkBaseResponse.headerInfos.reason);
            activity.getSmsText.setClickable(true);
            activity.countDownTimer.cancel();
            activity.countDownTimer.onFinish();
        }
    }
}
