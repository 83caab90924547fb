/*
 * Static wrapper around Adobe Mobile Analytics that adds the app version, device ids, login state,
 * last page and last action to every hit. init must run first: it stores the application context
 * that requireContext needs, then caches the version, the IMEI, MEID and Android ID, and the
 * account saved by an earlier login. Each track method copies its props through
 * getTrackingContextData, which adds the non-empty global fields, and then sends one trackState
 * hit. Failures are caught and logged instead of thrown, and warnings appear only when
 * debugEnabled is true.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.lang.reflect.Method;
import java.util.HashMap;

public class TrackingHelper {

    public static Context appContext;

    public static String imei;
    public static String meid;
    public static String androidId;
    public static String appVersion;
    /**
     * In this class only trackLogin changes this, setting it to "logined". It is added to every
     * map that getTrackingContextData builds.
     */
    public static String loginStatus = "logout";
    public static String userAccount;
    /**
     * lastPage and lastAction are updated only after a hit is sent, so each hit carries the page
     * and the clicked element that came before it.
     */
    public static String lastPage;
    public static String lastAction;
    /**
     * Extra data set by init; startActivity merges it with the global fields.
     */
    public static HashMap<String, Object> contextData;

    /**
     * Gates logWarning only; logError always writes.
     */
    public static boolean debugEnabled;

    public static SharedPreferences prefs;

    /**
     * Throws NullPointerException for a null context. contextData is replaced only when the new
     * map is non-empty; otherwise the previous map is kept. setContext must run before the lookups
     * below, because they all go through requireContext.
     */
    public static void init(Context context, HashMap<String, Object> contextData) {
        if (context == null) throw new NullPointerException("No Application Context");

        if (contextData != null && contextData.size() > 0) {
            TrackingHelper.contextData = contextData;
        }

        setContext(context);
        try {
            appVersion = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            logWarning("TrackingHelper: Exception getting version name");
        }
        imei = getImei();
        meid = getMeid();
        androidId = getAndroidId();

        // Restores the account that trackLogin saved, or "" if none was saved.
        userAccount = getLocalData("ESUserAccount");

        Config.setContext(context);
    }


    /**
     * Returns a new map holding only the non-empty global fields.
     */
    public static HashMap<String, Object> getContextData() {
        return getTrackingContextData(null);
    }

    public static void trackPage(String pageName) {
        HashMap<String, Object> contextData = new HashMap<>(1);
        contextData.put("pageName", pageName);
        trackPageView(contextData);
    }


    /**
     * Needs non-empty props with a non-blank pageName, or nothing is sent; a missing name is
     * skipped without a warning. A pageName that is not a String throws ClassCastException, which
     * is caught and logged. event and pageName are put after the merge, so they override the same
     * keys from props.
     */
    public static void trackPageView(HashMap<String, Object> props) {
        if (props == null || props.size() == 0) {
            logWarning("TrackingHelper : trkAppState方法props参数不能为空");
            return;
        }

        try {
            String pageName = (String) props.get("pageName");

            if (!isEmpty(pageName)) {

                HashMap<String, Object> contextData = getTrackingContextData(props);
                contextData.put("event", "pageView");

                contextData.put("pageName", pageName);

                Analytics.trackState("pv", contextData);

                lastPage = pageName;
            }
        } catch (Exception e) {
            logInternalException("trkAppState", e);
        }
    }

    /**
     * Needs a non-blank event, non-empty props and a non-blank elementName in them. The hit's
     * event field is the given event, and lastAction changes only for "click".
     */
    public static void trackAction(String event, HashMap<String, Object> props) {
        if (isEmpty(event) || props == null || props.size() == 0) {
            logWarning("TrackingHelper : trkAppAction方法event和props参数不能为空");
            return;
        }

        try {
            String elementName = (String) props.get("elementName");
            if (!isEmpty(elementName)) {

                HashMap<String, Object> contextData = getTrackingContextData(props);
                contextData.put("event", event);
                Analytics.trackState("hit", contextData);

                if ("click".equals(event)) {
                    lastAction = elementName;
                }
            }
        } catch (Exception e) {
            logInternalException("trkAppAction", e);
        }
    }

    /**
     * userAccount and loginStatus are set before the map is built, so the login hit already
     * carries the new account. The account is also saved to the preferences so that init can
     * restore it later.
     */
    public static void trackLogin(String account, String loginType) {
        if (isEmpty(account)) {
            logWarning("TrackingHelper : trackLogin方法account参数不能为空");
            return;
        }
        try {
            userAccount = account;
            loginStatus = "logined";
            saveLocalData("ESUserAccount", account);
            HashMap<String, Object> contextData = getContextData();

            contextData.put("event", "login");

            if (!isEmpty(loginType)) {
                contextData.put("loginType", loginType);
            }

            Analytics.trackState("login", contextData);

        } catch (Exception e) {
            logInternalException("trackLogin", e);
        }
    }

    /**
     * Sends init's contextData, with the global fields added, to Adobe lifecycle collection.
     * BaseLoadingFragment calls this on activity resume and calls stopActivity on pause.
     */
    public static void startActivity(Activity activity) {
        try {
            Config.collectLifecycleData(activity, getTrackingContextData(contextData));
        } catch (Exception e) {
            logInternalException("startActivity", e);
        }
    }

    public static void stopActivity() {
        try {
            Config.pauseCollectingLifecycleData();
        } catch (Exception e) {
            logInternalException("stopActivity", e);
        }
    }

    /**
     * Whitespace-only strings count as empty.
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.trim().length() == 0);
    }

    //获取AndroidId
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Stays "" if there is no context or if the lookup throws.
        String androidId = "";

        try {
            Context context = requireContext();
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            logError("TrackingHelper - Error getAndroidID (%s).", e.getMessage());
        }

        return androidId;
    }

    /**
     * Throws the checked TrackingException until setContext has stored a context.
     */
    public static Context requireContext() throws TrackingException {
        if (appContext == null) {
            throw new TrackingException("No Application Context (Application context must be set before calling any functions.)");
        }

        return appContext;
    }

    /**
     * Opened once from the "insight" preferences file and then cached.
     */
    public static SharedPreferences getPrefs() throws TrackingException {
        if (prefs == null) {
            prefs = requireContext().getSharedPreferences("insight", Activity.MODE_PRIVATE);
        }

        if (prefs == null) {
            logWarning("Config - No SharedPreferences available");
            throw new TrackingException("No SharedPreferences available");
        }

        return prefs;
    }

    public static SharedPreferences.Editor getPrefsEditor() throws TrackingException {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (editor == null) {
            throw new TrackingException("Unable to create an instance of a SharedPreferences Editor");
        }
        return editor;
    }

    /**
     * Copies props, so the caller's map is not changed. The globals are put after the copy, so a
     * non-empty global value such as userAccount or lastPage replaces the props value for that
     * key. An empty global leaves the props value in place.
     */
    public static HashMap<String, Object> getTrackingContextData(HashMap<String, Object> props) {
        HashMap<String, Object> varsMap;

        if (props == null) {
            varsMap = new HashMap<>(16);
        } else {
            varsMap = new HashMap<>(props);
        }

        try {
            setMapData("codeVersion", "20200902", varsMap);

            setMapData("appVersion", appVersion, varsMap);

            setMapData("userAccount", userAccount, varsMap);
            setMapData("loginStatus", loginStatus, varsMap);

            setMapData("imei", imei, varsMap);
            setMapData("meid", meid, varsMap);
            setMapData("androidID", androidId, varsMap);

            setMapData("lastPage", lastPage, varsMap);
            setMapData("lastAction", lastAction, varsMap);
        } catch (Exception e) {
            logInternalException("getTrackingContextData", e);
        }

        return varsMap;
    }

    /**
     * Skips the put when the key or the value is null or blank, so an unset field never writes or
     * clears an entry.
     */
    public static void setMapData(String key, String value, HashMap<String, Object> hashMap) {
        try {
            if (!isEmpty(key) && !isEmpty(value) && hashMap != null) {
                hashMap.put(key, value);
            }
        } catch (Exception e) {
            logInternalException("setMapData", e);
        }
    }

    /**
     * apply() writes in the background, and any failure is logged as an error.
     */
    public static void saveLocalData(String key, String value) {
        try {
            SharedPreferences.Editor editor = getPrefsEditor();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            logError("SaveLocalData - Error save local Data (%s).", e.getMessage());
        }
    }

    /**
     * Returns "" when the key is absent or when the preferences cannot be reached.
     */
    public static String getLocalData(String key) {
        String value = "";

        try {
            value = getPrefs().getString(key, "");
        } catch (Exception e) {
            logInternalException("getLocalData", e);
        }

        return value;
    }

    /**
     * Returns "" without READ_PHONE_STATE. Above Android 9 the IMEI is read only when the app has
     * carrier privileges. Android 8 and 9 use getImei, and older versions use getDeviceId.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        String imei = "";

        try {
            Context context = requireContext();
            if (!checkHasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) { //10.0及以上，需要读取运营商特权
                    if (tm.hasCarrierPrivileges()) {
                        imei = tm.getImei();
                    } else {
                        logWarning("TrackingHelper - Can not get IMEI info.");
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            logError("TrackingHelper - Error get IMEI info (%s).", e.getMessage());
        }

        return imei;
    }

    /**
     * Returns "" without READ_PHONE_STATE, or below Android 8, where getMeid does not exist.
     */
    public static String getMeid() {
        String meid = "";

        try {
            Context context = requireContext();
            if (!checkHasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Android 8.0及以上版本获取MEID 需要 android.permission.READ_PHONE_STATE 权限
                meid = tm.getMeid();
            }
        } catch (Exception e) {
            logError("TrackingHelper - Error get MEID info (%s).", e.getMessage());
        }

        return meid;
    }

    /**
     * Thrown by requireContext and the preference getters. The tracking and lookup methods catch
     * it and log it instead of passing it on.
     */
    private static class TrackingException extends Exception {

        public TrackingException(String message) {
            super(message);
        }
    }

    /**
     * An Activity is swapped for its application context, so the static field never keeps an
     * Activity alive. A null context leaves the current one in place.
     */
    public static void setContext(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                TrackingHelper.appContext = context.getApplicationContext();
            } else {
                TrackingHelper.appContext = context;
            }
        }
    }

    /**
     * Calls ContextCompat.checkSelfPermission by reflection, trying the support library class
     * first and then the androidx one. It returns false when neither class is present. When the
     * permission is denied it returns false and logs a manifest hint. It returns true if the
     * reflective call itself throws.
     */
    public static boolean checkHasPermission(Context context, String permission) {
        Class<?> cContextCompat = null;
        try {
            cContextCompat = Class.forName("android.support.v4.content.ContextCompat");
        } catch (Exception ignored) {
        }
        if (cContextCompat == null) {
            try {
                cContextCompat = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception ignored) {
            }
        }

        if (cContextCompat == null) {
            return false;
        }

        boolean hasPermission = true;

        try {
            Method mCheckSelfPermission = cContextCompat.getMethod("checkSelfPermission", Context.class, String.class);
            int statusInt = (int) mCheckSelfPermission.invoke(null, context, permission);

            if (statusInt != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;

                String builder = "You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                        "<uses-permission android:name=\"" + permission + "\" />";
                logWarning(builder);
            }
        } catch (Exception e) {
            logError("TrackingHelper - Error checkHasPermission (%s).", e.getMessage());
        }

        return hasPermission;
    }

    /**
     * String.format runs only when arguments are passed, so a message with no arguments is logged
     * as written even if it contains %.
     */
    public static void logWarning(String msg, Object... arguments) {
        if (debugEnabled) {
            if (arguments != null && arguments.length > 0) {
                Log.w("EShip", String.format("EShip App Measurement Warning : " + msg, arguments));
            } else {
                Log.w("EShip", "EShip App Measurement Warning : " + msg);
            }
        }
    }

    public static void logError(String msg, Object... arguments) {
        if (arguments != null && arguments.length > 0) {
            Log.e("EShip", String.format("EShip App Measurement Error : " + msg, arguments));
        } else {
            Log.e("EShip", "EShip App Measurement Error : " + msg);
        }
    }

    /**
     * Visible only when debugEnabled is true, because it goes through logWarning.
     */
    public static void logInternalException(String functionName, Exception e) {
        logWarning(functionName + "- InternalException (%s)", e.getMessage());
    }
}
