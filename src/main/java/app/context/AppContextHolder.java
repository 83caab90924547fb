/*
 * Keeps one Context in a static field that setContext overwrites on each call.
 */
package app.context;

import android.content.Context;

public class AppContextHolder {
    public static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }
}
