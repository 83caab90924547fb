/*
 * Stand-in for the LiteAV SDK's internal log (com.tencent.liteav.basic.log): writes to the Android log.
 */
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
