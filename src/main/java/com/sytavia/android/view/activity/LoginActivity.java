/*
 * Login form: it validates the email, the password and the device id, then passes them with the
 * TempIDFCM token to LoginPresenter.doLogin. The presenter reports back through the ViewInterface
 * callbacks. Success shows a toast, starts Home and finishes this screen, and a failure shows an
 * error toast. Guest mode also goes to Home and finishes. Reset password and register open on top
 * of this screen.
 */
package com.sytavia.android.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.model.helper.CustomHelper;
import com.sytavia.android.model.helper.fcm.TempIDFCM;
import com.sytavia.android.presenter.LoginPresenter;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONException;

public class LoginActivity extends AppCompatActivity implements ViewInterface, View.OnClickListener {

    ImageView ivLogoActivityLogin;
    EditText etEmailActivityLogin;
    EditText etPasswordActivityLogin;
    LinearLayout llButtonActivityLogin;
    ProgressBar pbActivityLogin;
    TextView tvGuestmodeActivityLogin;
    TextView tvRegisterActivityLogin;
    Button ivLoginActivityLogin;
    Button ivResetpassActivityLogin;

    private LoginPresenter presenter;
    TempIDFCM tempIDFCM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ivLogoActivityLogin = findViewById(R.id.iv_logo_activity_login);
        etEmailActivityLogin = findViewById(R.id.et_email_activity_login);
        etPasswordActivityLogin = findViewById(R.id.et_password_activity_login);
        llButtonActivityLogin = findViewById(R.id.ll_button_activity_login);
        pbActivityLogin = findViewById(R.id.pb_activity_login);
        tvGuestmodeActivityLogin = findViewById(R.id.tv_guestmode_activity_login);
        tvRegisterActivityLogin = findViewById(R.id.tv_register_activity_login);
        ivLoginActivityLogin = findViewById(R.id.iv_login_activity_login);
        ivResetpassActivityLogin = findViewById(R.id.iv_resetpass_activity_login);
        // OR-ing the underline flag into the current flags keeps any flags already set on the
        // text.
        tvGuestmodeActivityLogin.setPaintFlags(tvGuestmodeActivityLogin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The activity is passed as the presenter's view, so results arrive in the callbacks
        // below.
        presenter = new LoginPresenter(this, this);

        ivLoginActivityLogin.setOnClickListener(this);
        ivResetpassActivityLogin.setOnClickListener(this);
        tvGuestmodeActivityLogin.setOnClickListener(this);
        tvRegisterActivityLogin.setOnClickListener(this);
        // Created once here. Its token is read only when the login button passes validation.
        tempIDFCM = new TempIDFCM(this);
    }

    @Override
    public void showLoading() {
        pbActivityLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(String message) {
        // Hides the progress bar and shows the message in a long custom toast built from the
        // toast_ok layout.
        pbActivityLogin.setVisibility(View.GONE);
        LayoutInflater inflaterOk = getLayoutInflater();
        View okLayout = inflaterOk.inflate(R.layout.toast_ok,
                findViewById(R.id.toast_ok));
        ((TextView) okLayout.findViewById(R.id.tv_toast_ok)).setText(message);
        Toast okToast = new Toast(getApplicationContext());
        okToast.setDuration(Toast.LENGTH_LONG);
        okToast.setView(okLayout);
        okToast.show();
        startActivity(new Intent(LoginActivity.this, Home.class));
        // Finishing means back from Home does not return to the login form.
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
        pbActivityLogin.setVisibility(View.GONE);
        LayoutInflater inflaterError = getLayoutInflater();
        View errorLayout = inflaterError.inflate(R.layout.toast_error,
                findViewById(R.id.toast_error));
        ((TextView) errorLayout.findViewById(R.id.tv_toast_error)).setText(message);
        Toast errorToast = new Toast(getApplicationContext());
        errorToast.setDuration(Toast.LENGTH_LONG);
        errorToast.setView(errorLayout);
        errorToast.show();
    }

    /**
     * Checks run in order and stop at the first failure: email pattern, non-empty password, then
     * device id. A missing device id gets no message here; getIMEI shows the permission dialog
     * instead, after a rationale toast once the user has denied it.
     */
    @Override
    public boolean isValidInput() {
        // Patterns.EMAIL_ADDRESS is the platform's email pattern. Surrounding spaces or a missing
        // domain make it fail.
        if (!Patterns.EMAIL_ADDRESS.matcher(etEmailActivityLogin.getText().toString()).matches()) {
            onRequestFailed("Email Tidak Valid");
            return false;
        } else if (etPasswordActivityLogin.getText().toString().isEmpty()) {
            onRequestFailed("Password required");
            return false;
        } else if (!CustomHelper.isStringNotEmpty(getIMEI())) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_activity_login:
                // getIMEI runs once inside isValidInput and again in the doLogin arguments. The
                // second call happens only after the first returned a non-empty id, which means
                // the permission was granted.
                if (isValidInput()) {
                    try {
                        presenter.doLogin(etEmailActivityLogin.getText().toString(),
                                etPasswordActivityLogin.getText().toString(),
                                tempIDFCM.getToken(),
                                getIMEI());
                    } catch (JSONException e) {
                        // A JSONException from building the request is shown as an error toast and
                        // its trace is printed.
                        onRequestFailed("Json Error");
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_resetpass_activity_login:
                startActivity(new Intent(this, ResetPass.class));
                break;
            case R.id.tv_guestmode_activity_login:
                // Guest mode goes to Home without a login and finishes this screen, so back leaves
                // the app instead of returning here.
                startActivity(new Intent(this, Home.class));
                finish();
                break;
            case R.id.tv_register_activity_login:
                startActivity(new Intent(this, Register.class));
                break;
        }
    }

    // Returns the device id, or an empty string while the phone state permission is missing
    private String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Both branches ask for the permission with request code 1 and return an empty string.
        // Nothing in this class acts on the permission result, so login only continues when the
        // button is tapped again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(this, "This application need permission to read your phone state", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return "";
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return "";
            }

        } else {
            // Read only once the phone state permission is granted.
            return telephonyManager.getDeviceId();
        }
    }
}
