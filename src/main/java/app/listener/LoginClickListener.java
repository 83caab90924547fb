package app.listener;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.d.a.a.a.E;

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
        // Any exception while reading the phone field is reported the same way as a bad number.
        try {
            phoneStr = ZBMainActivity.getPhoneEdit(activity).getText().toString();
        } catch (Exception e) {
            activity.showToast("请输入正确的手机号码");
            // Every phone rejection path cancels the countdown.
            ZBMainActivity.getCountDownTimer(activity).cancel();
            NBSActionInstrumentation.onClickEventExit();
            E.d(v);
            return;
        }
        // The number must start with "1". An empty field is rejected here, before the length check
        // runs.
        if (!phoneStr.startsWith("1")) {
            activity.showToast("请输入正确的手机号码");
            ZBMainActivity.getCountDownTimer(activity).cancel();
            NBSActionInstrumentation.onClickEventExit();
            E.d(v);
            return;
        }
        // Needs at least 11 characters. Longer input passes this check.
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() < 11) {
            activity.showToast("请输入正确的手机号码");
            ZBMainActivity.getCountDownTimer(activity).cancel();
        } else {
            if (ZBMainActivity.getCodeEdit(activity).getText() != null && ZBMainActivity.getCodeEdit(activity).getText().toString().length() >= 4) {
                // The SMS button is disabled before submitting. CodeCountDownTimer.onFinish makes
                // it clickable again.
                ZBMainActivity.getSmsText(activity).setClickable(false);
                ZBMainActivity.invokeSubmitLogin(activity);
            } else {
                activity.showToast("请输入正确的图形验证码");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        E.d(v);
    }
}
