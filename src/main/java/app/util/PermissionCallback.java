/*
 * Relays a permission request's result to NRSPermissionUtils: true calls its onGranted hook with
 * the wrapped instance, and false calls onDenied.
 */
package app.util;

import chinatelecom.com.zhibo.weiget.NRSPermissionUtils;

public class PermissionCallback implements NRSPermissionUtils.PermissionRequester.PermissionRequesterCallback {
    public final NRSPermissionUtils permissionUtils;

    public PermissionCallback(NRSPermissionUtils permissionUtils) {
        this.permissionUtils = permissionUtils;
    }

    @Override
    public void proceed(boolean succ) {
        if (succ) {
            NRSPermissionUtils.onGranted(permissionUtils);
        } else {
            NRSPermissionUtils.onDenied(permissionUtils);
        }
    }
}
