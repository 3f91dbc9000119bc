/*
 * Runs a change-password form: the submit button checks that old, new and retyped passwords are
 * filled in and that new matches retyped, then sends all three as a JSON object to
 * EditPasswordPresenter.updateProfile. Of the ViewInterface callbacks only the message and error
 * ones act here: the message one hides the progress bar, shows a success toast and closes the
 * screen, while the error one shows an error toast and leaves the form open. Three show buttons
 * flip their field between hidden and plain text.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.presenter.EditPasswordPresenter;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPassword extends AppCompatActivity implements ViewInterface, View.OnClickListener {
    Button btSubmitActivityRegister;
    EditPasswordPresenter editPasswordPresenter;
    EditText passwordOld, passwordNew, retype;
    ProgressBar pbActivityRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Edit Password");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        passwordOld = findViewById(R.id.user_password_old);
        passwordNew = findViewById(R.id.user_password_new);
        retype = findViewById(R.id.user_retype);
        pbActivityRegister = findViewById(R.id.pb_activity_register);
        btSubmitActivityRegister = findViewById(R.id.bt_submit_activity_register);
        editPasswordPresenter = new EditPasswordPresenter(EditPassword.this, this);
        btSubmitActivityRegister.setOnClickListener(this);
        // The three show buttons share the submit button's listener, onClick below, which tells
        // them apart by view id.
        findViewById(R.id.show1).setOnClickListener(this);
        findViewById(R.id.show2).setOnClickListener(this);
        findViewById(R.id.show3).setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // Only shows the bar; the message and error callbacks hide it again.
        pbActivityRegister.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty: this screen ignores object results.
     */
    @Override
    public void onRequestSuccess(Object data) {

    }

    @Override
    public void onRequestSuccess(String message) {
        pbActivityRegister.setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        // With a null root, as when toast_ok is not among this activity's views, inflate returns
        // the new layout itself, which becomes the toast's view.
        View layout = inflater.inflate(R.layout.toast_ok,
                findViewById(R.id.toast_ok));
        TextView text = layout.findViewById(R.id.tv_toast_ok);
        text.setText(message);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        // Closing follows show(), and the toast is built on the application context, so it stays
        // up after this activity finishes.
        onBackPressed();
    }

    @Override
    public void onRequestFailed(String error) {
        // Unlike success, failure leaves the screen open so the user can correct the fields.
        pbActivityRegister.setVisibility(View.GONE);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_error,
                findViewById(R.id.toast_error));
        TextView text = layout.findViewById(R.id.tv_toast_error);
        text.setText(error);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onRequestSuccess(ArrayList datas) {

    }

    @Override
    public boolean isValidInput() {
        // Fields are checked as raw text, so a single space counts as filled. For example old "a",
        // new "abc", retype "abd" fails the match and shows "Pastikan password sesuai", while an
        // empty old field shows "Data Belum Lengkap"; either way the error toast is shown here, so
        // callers only test the result.
        if (!passwordOld.getText().toString().isEmpty() &&
                !passwordNew.getText().toString().isEmpty() &&
                !retype.getText().toString().isEmpty()) {
            if (!passwordNew.getText().toString().equals(retype.getText().toString())) {
                onRequestFailed("Pastikan password sesuai");
                return false;
            } else {
                return true;
            }
        } else {
            onRequestFailed("Data Belum Lengkap");
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, returning to whichever screen opened this one; onRequestSuccess
        // relies on it to close the form.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit_activity_register:
                if (isValidInput()) {
                    // JSONObject.put declares JSONException; if it is thrown, "Json Error" is
                    // shown and no request is sent.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("old_password", passwordOld.getText().toString());
                        jsonObject.put("new_password", passwordNew.getText().toString());
                        jsonObject.put("retype_password", retype.getText().toString());
                        editPasswordPresenter.updateProfile(jsonObject);
                    } catch (JSONException e) {
                        onRequestFailed("Json Error");
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.show1:
                // Exactly TYPE_CLASS_TEXT (1) counts as visible and switches to TYPE_CLASS_TEXT |
                // TYPE_TEXT_VARIATION_PASSWORD (129); any other value, including 129, switches to
                // 1, so a field starting at 129 alternates 129, 1, 129 on each tap.
                passwordOld.setInputType(passwordOld.getInputType() != InputType.TYPE_CLASS_TEXT
                        ? InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can reset the cursor, so it is put back after the last
                // character.
                passwordOld.setSelection(passwordOld.getText().length());
                break;
            case R.id.show2:
                passwordNew.setInputType(passwordNew.getInputType() != InputType.TYPE_CLASS_TEXT
                        ? InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Same toggle and cursor placement for the new password field.
                passwordNew.setSelection(passwordNew.getText().length());
                break;

            case R.id.show3:
                retype.setInputType(retype.getInputType() != InputType.TYPE_CLASS_TEXT
                        ? InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Same for the retype field.
                retype.setSelection(retype.getText().length());
                break;
        }
    }
}
