/*
 * Receives the result of the storage permission request for the main screen's update dialog.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.weiget.NRSPermissionUtils;

import java.util.List;

public class StoragePermissionCallback implements NRSPermissionUtils.PermissionResultCallback {
    public final ZBMainActivity activity;

    public StoragePermissionCallback(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions) {
        // Clicking the dialog's yes button in code runs that button's handler again now that the
        // permission is granted. If there is no dialog, nothing happens.
        if (activity.updateDialog != null){
            activity.updateDialog.getYesButton().performClick();
        }
    }

    @Override
    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
        // The toast appears only when at least one permission was refused, whether just this time
        // or permanently.
        if (!permissionsDenied.isEmpty() || !permissionsDeniedForever.isEmpty()){
            activity.showToast("该服务需要使用存储权限!请进入系统设置手动开启.");
        }
    }
}
