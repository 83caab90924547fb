package com.tencent.liteav.demo.beauty;

/** The beauty module's log: one tag for all its messages. */
public class Log {
    public static void e(String msg) {
        android.util.Log.e("BeautyPanel", msg);
    }
}
