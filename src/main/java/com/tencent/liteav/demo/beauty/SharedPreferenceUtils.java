/*
 * Wraps one private SharedPreferences file: put picks the typed setter from the value's class, and
 * getSharedPreference picks the typed getter from the default's class.
 */
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.content.SharedPreferences;

/** One preferences file; values keep their type (String, Integer, Boolean, Float, Long). */
public class SharedPreferenceUtils {
    private final SharedPreferences sp;

    public SharedPreferenceUtils(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other class is stored as its String.valueOf text; a null value is stored as
            // "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /** The stored value of the default's type, or the default when the key is not stored. */
    public Object getSharedPreference(String key, Object defaultObject) {
        // A key stored with a type other than the default's makes the SharedPreferences getter
        // throw ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads the key as a String, with null as the fallback.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
