/*
 * Forwards the update dialog's yes button to the activity's openInstallSettings and changes no
 * other state.
 */
package app.listener;

import app.util.UpdateDialog;
import chinatelecom.com.zhibo.UpdateActivity;

public class UpdateYesListener implements UpdateDialog.OnYesClickListener {

    public final UpdateActivity activity;

    public UpdateYesListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void yesBtnClicked() {
        activity.openInstallSettings();
    }
}
