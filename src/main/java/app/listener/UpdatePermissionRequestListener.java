/*
 * Permission requester for UpdateActivity's permission flow that calls callback.proceed(true) at
 * once, so the request goes ahead with no step of its own in between.
 */
package app.listener;

import chinatelecom.com.zhibo.UpdateActivity;
import chinatelecom.com.zhibo.weiget.NRSPermissionUtils;

public class UpdatePermissionRequestListener implements NRSPermissionUtils.PermissionRequester {
    public final UpdateActivity activity;

    public UpdatePermissionRequestListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequest(NRSPermissionUtils.PermissionRequester.PermissionRequesterCallback callback) {
        callback.proceed(true);
    }
}
