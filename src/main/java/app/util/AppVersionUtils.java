package app.util;

import android.content.Context;

/**
 * The installed version name, under the two names its callers use.
 */
public class AppVersionUtils {

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getVersionName(context);
    }
}
