/*
 * Watches the login phone field. Text that is empty, shorter than 11 characters, or not starting
 * with "1" hides the code controls and clears and disables the code field. Text that passes shows
 * those controls, requests an SMS code and enables the code field.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

public class PhoneTextWatcher implements TextWatcher {

    public final ZBMainActivity activity;

    public PhoneTextWatcher(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The early return keeps the request below from ever running for text that fails this
        // check.
        if (TextUtils.isEmpty(s) || s.length() < 11 || !s.toString().startsWith("1")) {
            activity.changeAccountText.setVisibility(View.GONE);
            activity.codeImage.setVisibility(View.GONE);
            activity.codeEdit.setText("");
            activity.setEditEnabled(activity.codeEdit, false);
            return;
        }
        // 手机号输满11位时请求验证码
        if (start + count == 11 || s.length() == 11) {
            activity.codeImage.setVisibility(View.VISIBLE);
            activity.changeAccountText.setVisibility(View.VISIBLE);
            activity.requestSmsCode();
            activity.setEditEnabled(activity.codeEdit, true);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
