/*
 * Yes-button handler for UpdateDialog whose only action is to call ZBMainActivity's
 * openInstallPermissionSettings.
 */
package app.listener;

import app.util.UpdateDialog;
import chinatelecom.com.zhibo.ZBMainActivity;

public class MainConfirmListener implements UpdateDialog.OnYesClickListener {
    public final ZBMainActivity activity;

    public MainConfirmListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void yesBtnClicked() {
        activity.openInstallPermissionSettings();
    }
}
