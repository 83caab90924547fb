/*
 * Receives the permission result for UpdateActivity. On a grant it clicks the dialog's yes button
 * programmatically, so the yes handler runs again with the permission now in place.
 */
package app.listener;

import chinatelecom.com.zhibo.UpdateActivity;
import chinatelecom.com.zhibo.weiget.NRSPermissionUtils;

import java.util.List;

public class UpdatePermissionResultListener implements NRSPermissionUtils.PermissionResultCallback {
    public final UpdateActivity activity;

    public UpdatePermissionResultListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> grantedPermissions) {
        if (activity.dialog != null) {
            activity.dialog.getYesButton().performClick();
        }
    }

    @Override
    public void onDenied(List<String> deniedPermissions, List<String> rejectedPermissions) {
        // With both lists empty nothing was refused, so no toast is shown.
        if (deniedPermissions.isEmpty() && rejectedPermissions.isEmpty()) {
            return;
        }
        activity.showToast("该服务需要使用存储权限!请进入系统设置手动开启.");
    }
}
