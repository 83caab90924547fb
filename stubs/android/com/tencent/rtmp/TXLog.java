// Stand-in for the LiteAV SDK's TXLog (a device SDK, not served here): writes to the Android log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
