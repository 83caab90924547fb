/*
 * Watches the verification code field and tells the activity's sliding view whether six characters
 * have been entered.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import chinatelecom.com.zhibo.ZBMainActivity;

/**
 * 验证码输入框文本变化的监听器
 */
public class CodeInputWatcher implements TextWatcher {
    public final ZBMainActivity activity;

    public CodeInputWatcher(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s) || s.length() < 6) {
            activity.slidingView.setInputComplete(false);
        }

        // start + count is the end index of the newly inserted text: typing the sixth character at
        // index 5 gives 5 + 1 = 6 and marks input complete, while any text shorter than 6 clears
        // the flag above.
        if (start + count == 6) {//监听用户输入6位才开始校验
            activity.slidingView.setInputComplete(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
