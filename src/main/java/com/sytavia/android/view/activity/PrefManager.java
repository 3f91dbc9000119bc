/*
 * Keeps one first-launch flag in the private preferences file named by PREF_NAME.
 */
package com.sytavia.android.view.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "androidhive-welcome";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One Editor is created here and reused for every write.
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // With nothing stored the default true is returned, so a fresh install reads as a first
        // launch until false is saved.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
