/*
 * Picks the first screen from whether the User.table preference holds a value; an empty string,
 * the default for a missing key, means no stored user.
 */
package com.sytavia.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;

/**
 * Launcher: opens Home when a user is stored, LoginActivity otherwise, and finishes.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean noUser = SharedPreferenceHelper.isEmptyPreference(this, User.table);
        startActivity(new Intent(this, noUser ? LoginActivity.class : Home.class));
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
