/*
 * Key listener for dialogs on the main screen that swallows back presses.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import chinatelecom.com.zhibo.ZBMainActivity;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final ZBMainActivity activity;

    public DialogKeyListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consume the first back key press so the dialog stays open
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0)) {
            return true;
        } else {
            // Repeated back events (repeat count above zero) and every other key return false and
            // get the dialog's normal handling.
            return false;
        }
    }
}
