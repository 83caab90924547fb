/*
 * Drives the countdown shown on the activity's get-code text. Each tick shows the whole seconds
 * left, and finishing makes the text clickable again, pink, and resets its label.
 */
package app.listener;

import android.os.CountDownTimer;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBMainActivity;

/**
 * 验证码倒计时器
 */
public class CodeCountDownTimer extends CountDownTimer {
    public final ZBMainActivity activity;

    public CodeCountDownTimer(ZBMainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getSmsText.setClickable(true);
        activity.getSmsText.setTextColor(activity.getResources().getColor(R.color.pink1));
        activity.getSmsText.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms left shows "59S".
        activity.getSmsText.setText(millisUntilFinished / 1000 + "S");
    }
}
