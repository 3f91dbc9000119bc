/*
 * Edits the stored user's hp, alamat, instansi and jabatan. onCreate rebuilds a User from the JSON
 * string kept in shared preferences under User.table and fills the four fields from it; submit
 * checks all four are non-empty and hands them as a JSON object to
 * EditProfilePresenter.updateProfile. When an object result arrives, its token is replaced by the
 * stored user's token, the whole object is saved back under User.table, and the message callback
 * shows a toast and closes the screen.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.presenter.EditProfilePresenter;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfile extends AppCompatActivity implements ViewInterface {
    Button btSubmitActivityRegister;
    EditProfilePresenter editProfilePresenter;
    EditText UserHP, UserAlamat, UserInstansi, UserJabatan;
    ProgressBar pbActivityRegister;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Edit Profile");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        UserHP = findViewById(R.id.user_hp);
        UserAlamat = findViewById(R.id.user_alamat);
        UserInstansi = findViewById(R.id.user_instansi);
        UserJabatan = findViewById(R.id.user_jabatan);
        pbActivityRegister = findViewById(R.id.pb_activity_register);
        btSubmitActivityRegister = findViewById(R.id.bt_submit_activity_register);
        editProfilePresenter = new EditProfilePresenter(EditProfile.this, this);
        try {
            // If the stored string is not valid JSON, the exception is caught, the fields stay
            // empty and user stays null.
            user = new User(new JSONObject(SharedPreferenceHelper.getPreference(this, User.table)));
            UserHP.setText(user.getHp());
            UserJabatan.setText(user.getJabatan());
            UserInstansi.setText(user.getInstansi());
            UserAlamat.setText(user.getAlamat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The click only sends anything once isValidInput passes; a JSONException while building
        // the body shows "Json Error" instead.
        btSubmitActivityRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidInput()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("hp", UserHP.getText().toString());
                        jsonObject.put("alamat", UserAlamat.getText().toString());
                        jsonObject.put("instansi", UserInstansi.getText().toString());
                        jsonObject.put("jabatan", UserJabatan.getText().toString());
                        editProfilePresenter.updateProfile(jsonObject);
                    } catch (JSONException e) {
                        onRequestFailed("Json Error");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        pbActivityRegister.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(Object data) {
        try {
            // Requires the result to be a JSONObject; any other type throws a ClassCastException,
            // which the catch below does not handle.
            JSONObject jsonObject = (JSONObject) data;
            // The token in the response is dropped and the one from the user loaded in onCreate is
            // kept, so the saved record keeps the token the app already had.
            jsonObject.remove("token");
            jsonObject.put("token", this.user.getToken());
            // data and jsonObject are the same object, so the string saved here includes the
            // replaced token.
            SharedPreferenceHelper.setPreference(this, User.table, data.toString());
            // Chains into the message callback, which hides the progress bar, shows the success
            // toast and finishes.
            onRequestSuccess("Edit profil sukses");
        } catch (JSONException e) {
            onRequestFailed("Json Error");
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSuccess(String message) {
        pbActivityRegister.setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_ok,
                findViewById(R.id.toast_ok));
        TextView text = layout.findViewById(R.id.tv_toast_ok);
        text.setText(message);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        // Finishing here closes the form after every success message, including the one from the
        // object callback.
        onBackPressed();
    }

    @Override
    public void onRequestFailed(String error) {
        // Failure leaves the form open with the entered values so the user can fix them.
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

    /**
     * Left empty: list results are ignored on this screen.
     */
    @Override
    public void onRequestSuccess(ArrayList datas) {

    }

    @Override
    public boolean isValidInput() {
        // All four fields must hold at least one character, and whitespace counts. For example hp
        // "0812" with an empty jabatan shows "Data Belum Lengkap" and returns false, so the click
        // sends nothing.
        if (!UserInstansi.getText().toString().isEmpty() &&
                !UserAlamat.getText().toString().isEmpty() &&
                !UserJabatan.getText().toString().isEmpty() &&
                !UserHP.getText().toString().isEmpty()) {
            return true;
        } else {
            onRequestFailed("Data Belum Lengkap");
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes; onRequestSuccess uses it to leave after saving.
        finish();
    }
}
