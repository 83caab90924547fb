// Stand-in for UGCKit's UGCKitImpl (Tencent's short-video UI kit, not served here): holds the application context
// the kit's helpers use; the app's Application passes it with init.
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKitImpl {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
