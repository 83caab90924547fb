// Stand-in for the LiteAV SDK's TXCLog (a device SDK, not served here): writes to the Android log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
