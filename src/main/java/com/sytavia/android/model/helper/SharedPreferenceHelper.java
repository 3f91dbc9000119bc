package com.sytavia.android.model.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's private shared preferences file. A key that was never set reads
 * as an empty string.
 */
public class SharedPreferenceHelper {
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getPreference(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean isEmptyPreference(Context context, String key) {
        return getPreference(context, key).isEmpty();
    }

    public static void removePreference(Context context, String key) {
        getPreferences(context).edit().remove(key).commit();
    }
}
