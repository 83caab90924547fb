// Stand-in for UGCKit's BackgroundTasks (not served here): runs tasks on the main thread.
package com.tencent.qcloud.ugckit.utils;

import android.os.Handler;
import android.os.Looper;

public class BackgroundTasks {

    private static final BackgroundTasks INSTANCE = new BackgroundTasks();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return INSTANCE;
    }

    /** Posts runnable to the main thread. */
    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
