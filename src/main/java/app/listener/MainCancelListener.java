/*
 * No-button handler for UpdateDialog on ZBMainActivity: it clears the dialog's updating state, and
 * does nothing when the activity holds no dialog.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;

import app.util.UpdateDialog;

public class MainCancelListener implements UpdateDialog.OnNoClickListener {
    public final ZBMainActivity activity;

    public MainCancelListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void noBtnClicked() {
        if (activity.updateDialog != null) {
            activity.updateDialog.setUpdating(false);
        }
    }
}
