package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Facts about the installed app, a downloaded package and the device, read from the system.
 * getClientVersion and getCurrentVersion are the names some callers use for the version name.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getClientVersion(Context context) {
        return getVersionName(context);
    }

    public static String getCurrentVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * versionCode of the package file at path, or -1 when the file is no readable package, so an
     * unreadable download never counts as newer than the installed app.
     */
    public static int getApkVersionCode(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * The device's ANDROID_ID, sent as deviceUid with the update check.
     */
    public static String getDeviceUid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
