/*
 * Yes-button handler for the update dialog on UpdateActivity, which picks one of three actions.
 * Without WRITE_EXTERNAL_STORAGE it only calls checkPublishPermission. With the permission, a
 * listener built with startDownload marks the dialog as updating and passes updateInfo.downloadURL
 * to checkAndDownload; any other listener dismisses the dialog.
 */
package app.listener;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.util.UpdateDialog;
import chinatelecom.com.zhibo.UpdateActivity;
import chinatelecom.com.zhibo.bean.UpdateVersionBean;

public class UpdateConfirmListener implements UpdateDialog.OnYesClickListener {
    public final UpdateActivity activity;
    public final boolean startDownload;
    public final UpdateVersionBean updateInfo;

    public UpdateConfirmListener(UpdateActivity activity, boolean startDownload, UpdateVersionBean updateInfo) {
        this.activity = activity;
        this.startDownload = startDownload;
        this.updateInfo = updateInfo;
    }

    @Override
    public void yesBtnClicked() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.checkPublishPermission();
        } else if (startDownload) {
            // activity.dialog is used here without a null check, so the dialog must exist whenever
            // this listener fires.
            activity.dialog.setUpdating(true);
            activity.checkAndDownload(updateInfo.downloadURL);
        } else {
            activity.dialog.dismiss();
        }
    }
}
