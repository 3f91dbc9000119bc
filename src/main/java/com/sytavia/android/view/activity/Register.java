/*
 * Collects a registration form, checks it locally and sends it as one JSON object through
 * RegisterPresenter.doRegister when the submit button is tapped. isValidInput runs first and shows
 * its own error toast for the first failing check, so the click handler builds the request only
 * when every check passes. Results come back through the ViewInterface callbacks: the String
 * variant shows a success toast and closes the screen, the failure variant shows an error toast
 * and leaves the form open for correction, and the Object variant only checks that the response's
 * data field parses as a JSON array.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.presenter.RegisterPresenter;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity implements ViewInterface {
    EditText etEmailActivityRegister;
    EditText etUsernameActivityRegister;
    EditText etPasswordActivityRegister;
    EditText etCPasswordActivityRegister;
    /**
     * Its selected position, not its label, is what gets sent as kelompok.
     */
    Spinner spKelompokActivityRegister;
    LinearLayout llKelompokActivityRegister;
    ProgressBar pbActivityRegister;
    Button btSubmitActivityRegister;
    RegisterPresenter registerPresenter;
    EditText etNamaActivityRegister;

    /**
     * UserHP, UserAlamat, UserInstansi and UserJabatan are sent as typed; isValidInput does not
     * check them, so empty strings go out.
     */
    EditText UserHP;

    EditText UserAlamat;

    EditText UserInstansi;

    EditText UserJabatan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        etEmailActivityRegister = findViewById(R.id.et_email_activity_register);
        etUsernameActivityRegister = findViewById(R.id.et_username_activity_register);
        etPasswordActivityRegister = findViewById(R.id.et_password_activity_register);


        UserHP = findViewById(R.id.user_hp);
        UserAlamat = findViewById(R.id.user_alamat);
        UserInstansi = findViewById(R.id.user_instansi);
        UserJabatan = findViewById(R.id.user_jabatan);

        etPasswordActivityRegister = findViewById(R.id.et_password_activity_register);
        etCPasswordActivityRegister = findViewById(R.id.et_c_password_activity_register);
        spKelompokActivityRegister = findViewById(R.id.sp_kelompok_activity_register);
        llKelompokActivityRegister = findViewById(R.id.ll_kelompok_activity_register);
        pbActivityRegister = findViewById(R.id.pb_activity_register);
        btSubmitActivityRegister = findViewById(R.id.bt_submit_activity_register);
        etNamaActivityRegister = findViewById(R.id.et_nama_activity_register);
        registerPresenter = new RegisterPresenter(this, this);
        btSubmitActivityRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidInput already shows the error toast when it fails, so the false case
                // needs no else branch here.
                if (isValidInput()) {
                    try {
                        // Every value is the raw field text with nothing trimmed, so spaces typed
                        // at either end are sent and also count toward the length checks.
                        JSONObject request = new JSONObject();
                        request.put("username", etUsernameActivityRegister.getText().toString());
                        request.put("password", etPasswordActivityRegister.getText().toString());
                        request.put("name", etNamaActivityRegister.getText().toString());
                        request.put("email", etEmailActivityRegister.getText().toString());
                        request.put("hp", UserHP.getText().toString());
                        request.put("alamat", UserAlamat.getText().toString());
                        request.put("instansi", UserInstansi.getText().toString());
                        request.put("jabatan", UserJabatan.getText().toString());
                        request.put("c_password", etCPasswordActivityRegister.getText().toString());
                        // getSelectedItemPosition is zero-based, so the first entry is sent as 0;
                        // with no selection it returns -1.
                        request.put("kelompok", spKelompokActivityRegister.getSelectedItemPosition());
                        registerPresenter.doRegister(request);
                    } catch (JSONException e) {
                        // Any JSONException from building the request is reported with the same
                        // error toast as other failures.
                        onRequestFailed("Json Error");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Only shows the bar; the success and failure callbacks hide it.
        pbActivityRegister.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject responses = (JSONObject) response;
        try {
            // Parsed only to check that "data" holds a JSON array
            new JSONArray(responses.getString("data"));

            pbActivityRegister.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A missing data key or a value that is not a JSON array throws JSONException, so this
            // path hides the progress bar instead of the line above.
            onRequestFailed("Gagal membaca data json");
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSuccess(ArrayList data) {

    }

    @Override
    public void onRequestSuccess(String data) {
        // Hides the bar, shows data in the success toast and then finishes the activity; the Toast
        // uses the application context, so it stays on screen after this activity closes.
        pbActivityRegister.setVisibility(View.GONE);
        LayoutInflater layoutInflaterOK = getLayoutInflater();
        View layoutOK = layoutInflaterOK.inflate(R.layout.toast_ok, findViewById(R.id.toast_ok));
        TextView txtOK = layoutOK.findViewById(R.id.tv_toast_ok);
        txtOK.setText(data);
        Toast toastOK = new Toast(getApplicationContext());
        toastOK.setDuration(Toast.LENGTH_LONG);
        toastOK.setView(layoutOK);
        toastOK.show();
        finish();
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        pbActivityRegister.setVisibility(View.GONE);
        LayoutInflater layoutInflaterError = getLayoutInflater();
        // A custom Toast inflated from toast_error shows errorMessage; the form stays open so the
        // user can correct it.
        View layoutError = layoutInflaterError.inflate(R.layout.toast_error, findViewById(R.id.toast_error));
        TextView txtError = layoutError.findViewById(R.id.tv_toast_error);
        txtError.setText(errorMessage);
        Toast toastError = new Toast(getApplicationContext());
        toastError.setDuration(Toast.LENGTH_LONG);
        toastError.setView(layoutError);
        toastError.show();
    }

    @Override
    public boolean isValidInput() {
        if(etEmailActivityRegister.getText().toString().isEmpty()
                || etNamaActivityRegister.getText().toString().isEmpty()
                || etUsernameActivityRegister.getText().toString().isEmpty()
                ||etPasswordActivityRegister.getText().toString().isEmpty()
                ){
            onRequestFailed("Data Belum Lengkap");
            return false;
        }else{
            // matches must cover the whole string, so extra text before or after an address fails.
            if(!Patterns.EMAIL_ADDRESS.matcher(etEmailActivityRegister.getText().toString()).matches()){
                onRequestFailed("Email Tidak Valid");
                return false;
            }else{
                // The minimum is 6 characters: "abcdef" passes, "abcde" is rejected.
                if(etUsernameActivityRegister.getText().toString().length()<6){
                    onRequestFailed("Username Harus Lebih Dari 6 Huruf");
                    return false;
                }else{
                    // The same 6-character minimum applies to the password, counted on the raw
                    // text including spaces.
                    if(etPasswordActivityRegister.getText().toString().length()<6){
                        onRequestFailed("Password Harus Lebih Dari 6 Huruf");
                        return false;
                    }else{
                        return true;
                    }
                }
            }
        }
    }
}
