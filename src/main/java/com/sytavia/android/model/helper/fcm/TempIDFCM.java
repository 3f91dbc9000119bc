package com.sytavia.android.model.helper.fcm;

import android.content.Context;

import com.sytavia.android.model.helper.SharedPreferenceHelper;

/**
 * Holds the push token that the device's push service stores under "fcm_id". No push service is
 * part of this app, so the token is empty until one stores it.
 */
public class TempIDFCM {
    private static final String key = "fcm_id";
    private Context context;

    public TempIDFCM(Context context) {
        this.context = context;
    }

    public String getToken() {
        return SharedPreferenceHelper.getPreference(context, key);
    }
}
