/*
 * Validates the phone number and image code before asking for an SMS code. The phone text must
 * start with "1" and have at least 11 characters, and the image code at least four. Each phone
 * failure shows the same toast and cancels the activity's countdown timer. When both pass, the
 * get-code text is made unclickable and submitLogin runs.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 校验手机号码与图形验证码后提交的点击监听器
 */
@NBSInstrumented
public class LoginClickListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public LoginClickListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String phoneStr;
        // Reading the text is wrapped so any exception while getting it is treated as a bad
        // number. The early returns repeat the instrumentation exit and tracking calls, which
        // would otherwise be skipped.
        try {
            phoneStr = activity.phoneEdit.getText().toString();
        } catch (Exception e) {
            activity.showToast("请输入正确的手机号码");
            activity.countDownTimer.cancel();
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!phoneStr.startsWith("1")) {
            activity.showToast("请输入正确的手机号码");
            activity.countDownTimer.cancel();
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The length is a minimum only, so "1381234567890" (13 characters) passes.
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() < 11) {
            activity.showToast("请输入正确的手机号码");
            activity.countDownTimer.cancel();
        } else {
            if (activity.codeEdit.getText() != null && activity.codeEdit.getText().toString().length() >= 4) {
                activity.getSmsText.setClickable(false);
                activity.submitLogin();
            } else {
                activity.showToast("请输入正确的图形验证码");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
