/*
 * Shows the stored user's profile read from the User.table preference and links to EditProfile and
 * EditPassword. The action bar is replaced by a custom view with a title and a back control. The
 * ViewInterface callbacks show toasts and the loading bar. A successful request also finishes the
 * screen.
 */
package com.sytavia.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccount extends AppCompatActivity implements ViewInterface, View.OnClickListener {
    private User user;
    /**
     * Filled only in onCreate from the stored user. Changes saved in EditProfile appear only when
     * this activity is created again.
     */
    private TextView instansi, email, hp, jabatan, created_at, username, nama, alamat;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Setting the options to this single flag replaces the whole option set, so only the
        // custom view is shown. The back control inside it handles navigation.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Akun Saya");
        // The back view in the custom bar behaves like the system back button.
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setContentView(R.layout.activity_detail_account);
        instansi = findViewById(R.id.instansi);
        jabatan = findViewById(R.id.jabatan);
        instansi = findViewById(R.id.instansi);
        alamat = findViewById(R.id.alamat);
        email = findViewById(R.id.email);
        created_at = findViewById(R.id.created_at);
        nama = findViewById(R.id.nama);
        username = findViewById(R.id.username);
        hp = findViewById(R.id.hp);
        loading = findViewById(R.id.loading);
        // Both profile buttons use this activity as their listener, and onClick tells them apart
        // by id.
        findViewById(R.id.editprofile).setOnClickListener(this);
        try {
            // If parsing throws, the exception is logged, the fields stay blank and user stays
            // null, which isValidInput then reports as "Silahkan login dulu".
            user = new User(new JSONObject(SharedPreferenceHelper.getPreference(this, User.table)));
            nama.setText(user.getName());
            email.setText(user.getEmail());
            instansi.setText(user.getInstansi());
            hp.setText(user.getHp());
            jabatan.setText(user.getJabatan());
            created_at.setText(user.getCreated_at());
            username.setText(user.getUsername());
            alamat.setText(user.getAlamat());

        } catch (JSONException e) {
            e.printStackTrace();
            isValidInput();
        }
        findViewById(R.id.gantipassword).setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(String message) {
        // Hides the loading bar, shows the message in a long custom toast, then closes the screen.
        loading.setVisibility(View.GONE);
        LayoutInflater inflaterOk = getLayoutInflater();
        View okLayout = inflaterOk.inflate(R.layout.toast_ok,
                findViewById(R.id.toast_ok));
        ((TextView) okLayout.findViewById(R.id.tv_toast_ok)).setText(message);
        Toast okToast = new Toast(getApplicationContext());
        okToast.setDuration(Toast.LENGTH_LONG);
        okToast.setView(okLayout);
        okToast.show();
        finish();
    }

    @Override
    public void onRequestSuccess(ArrayList list) {

    }

    @Override
    public void onRequestSuccess(Object object) {

    }

    @Override
    public void onRequestFailed(String message) {
        // Unlike a success, a failure leaves the screen open after the error toast.
        loading.setVisibility(View.GONE);
        LayoutInflater inflaterError = getLayoutInflater();
        View errorLayout = inflaterError.inflate(R.layout.toast_error,
                findViewById(R.id.toast_error));
        ((TextView) errorLayout.findViewById(R.id.tv_toast_error)).setText(message);
        Toast errorToast = new Toast(getApplicationContext());
        errorToast.setDuration(Toast.LENGTH_LONG);
        errorToast.setView(errorLayout);
        errorToast.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editprofile:
                // Both targets open on top of this screen, so back returns here.
                startActivity(new Intent(this, EditProfile.class));
                break;
            case R.id.gantipassword:
                startActivity(new Intent(this, EditPassword.class));
                break;
        }
    }

    @Override
    public boolean isValidInput() {
        // The only check is whether the stored user parsed in onCreate. The message is shown
        // through onRequestFailed.
        if (this.user == null) {
            onRequestFailed("Silahkan login dulu");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only passes the result to the superclass. The request and result codes are not read
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
