/*
 * Answers the permission helper's request step by letting the storage request go ahead at once,
 * with no explanation shown first.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.weiget.NRSPermissionUtils;

public class StoragePermissionRequestListener implements NRSPermissionUtils.PermissionRequester {
    public final ZBMainActivity activity;

    public StoragePermissionRequestListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequest(NRSPermissionUtils.PermissionRequester.PermissionRequesterCallback callback) {
        callback.proceed(true);
    }
}
