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
        ZBMainActivity.getSmsText(activity).setClickable(true);
        // Restores the clickable state, pink colour and label. Callbacks also call this directly
        // after cancel to reset the button.
        ZBMainActivity.getSmsText(activity).setTextColor(activity.getResources().getColor(R.color.pink1));
        ZBMainActivity.getSmsText(activity).setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds, truncated: 59500 ms displays "59S".
        ZBMainActivity.getSmsText(activity).setText(millisUntilFinished / 1000 + "S");
    }
}
