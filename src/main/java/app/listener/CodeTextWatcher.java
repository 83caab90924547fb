/*
 * Enables the SMS controls of the main login screen once the code field reaches four characters.
 * Whenever it holds fewer, they are disabled again.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

public class CodeTextWatcher implements TextWatcher {

    public final ZBMainActivity activity;

    public CodeTextWatcher(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field, or one with fewer than four characters, disables the button and the SMS
        // field and hides the clear icon.
        if (TextUtils.isEmpty(s) || s.length() < 4) {
            activity.getSmsText.setEnabled(false);
            activity.setEditEnabled(activity.smsEdit, false);
            activity.clearImage.setVisibility(View.GONE);
        }
        // start + count is where the edit ends, so typing the fourth character (start 3, count 1)
        // enables the controls. Past four characters neither branch runs, and the current state is
        // kept.
        if (start + count == 4) {
            activity.getSmsText.setEnabled(true);
            activity.setEditEnabled(activity.smsEdit, true);
            activity.clearImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
