/*
 * Takes an email address and, when it matches Patterns.EMAIL_ADDRESS, passes it to
 * ResetPassPresenter.doReset. The activity is its own click listener for the submit button. The
 * String success callback shows a toast and closes the screen, while failures show an error toast
 * and keep the screen open for another try.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.presenter.ResetPassPresenter;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONException;

public class ResetPass extends AppCompatActivity implements ViewInterface, View.OnClickListener {
    EditText email;
    ProgressBar loading;
    ResetPassPresenter resetPassPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        email = findViewById(R.id.email);
        resetPassPresenter = new ResetPassPresenter(this, this);
        loading = findViewById(R.id.pb_activity_reset_password);
        // The activity itself is the listener, so the submit tap arrives in onClick below.
        findViewById(R.id.bt_submit_activity_reset_password).setOnClickListener(this);
    }

    public void showLoading() {
        // Only shows the bar; both the success and failure callbacks hide it.
        loading.setVisibility(View.VISIBLE);
    }

    public void onRequestSuccess(Object response) {
    }

    public void onRequestSuccess(String data) {
        loading.setVisibility(View.GONE);
        LayoutInflater layoutInflaterOK = getLayoutInflater();
        View layoutOK = layoutInflaterOK.inflate(R.layout.toast_ok, findViewById(R.id.toast_ok));
        TextView txtOK = layoutOK.findViewById(R.id.tv_toast_ok);
        txtOK.setText(data);
        Toast toastOK = new Toast(getApplicationContext());
        toastOK.setDuration(Toast.LENGTH_LONG);
        toastOK.setView(layoutOK);
        toastOK.show();
        // Closes the screen after the toast; the toast uses the application context, so it
        // outlives the activity.
        finish();
    }

    public void onRequestSuccess(ArrayList data) {
    }

    public void onRequestFailed(String errorMessage) {
        loading.setVisibility(View.GONE);
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.toast_error, findViewById(R.id.toast_error));
        TextView txt = layout.findViewById(R.id.tv_toast_error);
        txt.setText(errorMessage);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public boolean isValidInput() {
        // matches requires the whole text to be an address, so surrounding spaces or extra text
        // fail.
        if (Patterns.EMAIL_ADDRESS.matcher(this.email.getText().toString()).matches()) {
            return true;
        }
        // An invalid address shows its own error toast before returning false, so onClick needs no
        // else branch.
        onRequestFailed("Email Tidak Valid");
        return false;
    }

    public void onClick(View view) {
        if (isValidInput()) {
            try {
                // doReset must declare JSONException, since catching a checked exception that
                // nothing in the try can throw would not compile.
                this.resetPassPresenter.doReset(this.email.getText().toString());
            } catch (JSONException e) {
                // A JSONException is reported with the same error toast as other failures, and the
                // screen stays open.
                onRequestFailed("Json Error");
                e.printStackTrace();
            }
        }
    }
}
