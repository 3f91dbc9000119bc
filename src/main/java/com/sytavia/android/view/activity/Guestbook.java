/*
 * Collects a help-desk message (name, email, title and body), checks it, and sends it as a JSON
 * object through GuestBookPresenter. Tapping submit runs isValidInput, and the four fields are
 * packed and handed to postHelp only when every check passes. The presenter answers through the
 * ViewInterface callbacks. On a String success the screen shows a confirmation toast and closes.
 * On a failure it shows an error toast and keeps the form filled, so the user can correct it and
 * send again.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.CustomHelper;
import com.sytavia.android.presenter.GuestBookPresenter;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Guestbook extends AppCompatActivity implements ViewInterface{

    private EditText namaform, emailform, title, isipesan;
    GuestBookPresenter guestBookPresenter;
    private Button submit;
    private ProgressBar loading;
    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guestbook);


        //this part is to set up the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView)getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Help Desk");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guestBookPresenter = new GuestBookPresenter(this, this);
        loading = findViewById(R.id.loading);
        namaform = findViewById(R.id.nama_guestbook);
        emailform = findViewById(R.id.email_guestbook);
        title = findViewById(R.id.title_guestbook);
        isipesan = findViewById(R.id.isipesan_guestbook);
        // These view ids must exist in activity_guestbook, since the fields are used without null
        // checks.
        submit = findViewById(R.id.submit__guestbook);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // isValidInput shows its own error toast when a check fails, so nothing more
                    // is done here in that case.
                    if (isValidInput()){
                        JSONObject jsonObject = new JSONObject();
                        // The keys title, nama, email and message are the field names of the
                        // request body; values are sent as typed, without trimming.
                        jsonObject.put("title", title.getText().toString());
                        jsonObject.put("nama", namaform.getText().toString());
                        jsonObject.put("email", emailform.getText().toString());
                        jsonObject.put("message", isipesan.getText().toString());

                        guestBookPresenter.postHelp(jsonObject);
                    }
                } catch (JSONException e) {
                    onRequestFailed("Json Error");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Only the String overload is used on this screen; the result text becomes the confirmation
     * message.
     */
    @Override
    public void onRequestSuccess(String result) {
        loading.setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_ok,findViewById(R.id.toast_ok));

        TextView text = layout.findViewById(R.id.tv_toast_ok);
        text.setText(result);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

        // The toast is shown on the application context, so it stays visible after finish closes
        // this activity and returns to the previous screen.
        finish();
    }

    @Override
    public void onRequestSuccess(Object result) {

    }

    @Override
    public void onRequestSuccess(ArrayList results) {

    }

    /**
     * isValidInput also calls this for validation messages, so the loading spinner gets hidden
     * even when no request ran.
     */
    @Override
    public void onRequestFailed(String message) {
        loading.setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_error,findViewById(R.id.toast_error));

        TextView text = layout.findViewById(R.id.tv_toast_error);
        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Checks run in order and stop at the first failure, showing only that message. Example: a
     * name of "abcd" has length 4, below 6, so "Nama minimal 6 karakter" is shown and the email is
     * not checked. The name length counts spaces, so six spaces pass the first check.
     */
    @Override
    public boolean isValidInput() {
        if (namaform.getText().toString().length() < 6) {
            onRequestFailed("Nama minimal 6 karakter");
            return false;
        } else if (!CustomHelper.isStringNotEmpty(title)){
            onRequestFailed("Tittle harus diisi");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailform.getText().toString()).matches()) {
            onRequestFailed("Format email salah");
            return false;
        } else if (!CustomHelper.isStringNotEmpty(isipesan)) {
            onRequestFailed("Message harus diisi");
            return false;
        } else {
            return true;
        }
    }
}
