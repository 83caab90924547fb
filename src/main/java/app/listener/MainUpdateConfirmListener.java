/*
 * Yes-button handler for the update dialog on ZBMainActivity, which picks one of three actions.
 * Without WRITE_EXTERNAL_STORAGE it only calls checkPublishPermission. With the permission, a
 * listener built with startDownload marks the dialog as updating and downloads
 * updateInfo.downloadURL; any other listener just dismisses the dialog.
 */
package app.listener;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.util.UpdateDialog;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.UpdateVersionBean;

public class MainUpdateConfirmListener implements UpdateDialog.OnYesClickListener {
    public final ZBMainActivity activity;
    public final boolean startDownload;
    public final UpdateVersionBean updateInfo;

    public MainUpdateConfirmListener(ZBMainActivity activity, boolean startDownload, UpdateVersionBean updateInfo) {
        this.activity = activity;
        this.startDownload = startDownload;
        this.updateInfo = updateInfo;
    }

    @Override
    public void yesBtnClicked() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.checkPublishPermission();
        } else if (startDownload) {
            // This branch uses updateDialog without a null check, so the dialog must exist
            // whenever this listener fires.
            activity.updateDialog.setUpdating(true);
            activity.downloadApk(updateInfo.downloadURL);
        } else {
            activity.updateDialog.dismiss();
        }
    }
}
