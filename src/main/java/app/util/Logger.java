package app.util;

import android.util.Log;

/**
 * The app's log calls. The untagged ones write under one tag; a null message is written as "null"
 * rather than throwing.
 */
public class Logger {
    private static final String TAG = "ctzhibo";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** msg as a format string when args are given. */
    public static void logWithTag(String tag, String msg, Object[] args) {
        Log.d(tag, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
