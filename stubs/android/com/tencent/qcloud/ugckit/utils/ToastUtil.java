// Stand-in for UGCKit's ToastUtil (not served here): a short toast with the application context, shown from the
// main thread.
package com.tencent.qcloud.ugckit.utils;

import android.widget.Toast;

import com.tencent.qcloud.ugckit.UGCKitImpl;

public class ToastUtil {

    public static void toastShortMessage(final String message) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UGCKitImpl.getAppContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
