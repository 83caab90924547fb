/*
 * On the update dialog's no button, marks the activity's dialog as no longer updating.
 */
package app.listener;

import app.util.UpdateDialog;
import chinatelecom.com.zhibo.UpdateActivity;

public class UpdateNoListener implements UpdateDialog.OnNoClickListener {

    public final UpdateActivity activity;

    public UpdateNoListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void noBtnClicked() {
        // Does nothing when the activity holds no dialog.
        if (activity.dialog != null) {
            activity.dialog.setUpdating(false);
        }
    }
}
