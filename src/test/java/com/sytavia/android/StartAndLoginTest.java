/*
 * Covers app start and the login screen: where the launcher activity sends the user, a full login
 * that stores the user and opens Home, the input and credential rejections, the phone-state
 * permission prompt, and the links to reset, register and guest mode. launch reads the launcher
 * activity from the manifest, so it follows whatever activity is declared there rather than a
 * fixed class. Tests that reach the server grant READ_PHONE_STATE and set a device id first.
 * Without them the login click asks for the permission and sends nothing, as the permission test
 * shows.
 */
package com.sytavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.view.activity.Home;
import com.sytavia.android.view.activity.LoginActivity;
import com.sytavia.android.view.activity.Register;
import com.sytavia.android.view.activity.ResetPass;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartAndLoginTest extends AppTest {

    /** Starts the manifest's launcher activity as Android does, and says where it lands. */
    private Class<?> launch() throws Exception {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest; the
        // class is loaded by name and cast so any Activity subclass can be built.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        android.app.Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class),
                launcher).setup().get();
        // Read right after setup with no wait, so the splash has to route synchronously while
        // starting; the print line records the route in the test output.
        Class<?> landed = nextStarted(splash);
        System.out.println("The app started at " + launcher.getComponent().getShortClassName()
                + " and landed on " + landed.getSimpleName());
        return landed;
    }

    @Test
    public void startOpensLoginWithoutUserAndHomeWithOne() throws Exception {
        // Each launch builds a new splash, so only the stored user differs between the two calls:
        // nothing stored leads to login, and a stored user leads to Home.
        assertEquals(LoginActivity.class, launch());
        storeUser("pilot01", "pilot@example.com", "secret12");
        assertEquals(Home.class, launch());
    }

    @Test
    public void loginStoresUserAndOpensHome() throws Exception {
        // Registers straight through the stub API without a token, so the account exists before
        // the login screen is used.
        call("register", new JSONObject().put("username", "pilot01").put("password", "secret12")
                .put("c_password", "secret12").put("name", "Pilot").put("email", "pilot@example.com")
                .put("hp", "0811").put("alamat", "-").put("jabatan", "-").put("kelompok", 0), null);
        // With the permission granted and a device id present, the login click goes on to send the
        // request instead of prompting.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email_activity_login)).setText("pilot@example.com");
        ((EditText) login.findViewById(R.id.et_password_activity_login)).setText("secret12");
        login.findViewById(R.id.iv_login_activity_login).performClick();
        // Login finishes after the answer is handled, so waiting on it orders the checks below.
        await(login::isFinishing);

        assertEquals(Home.class, nextStarted(login));
        // The preference holds the user as a JSON string; parsing it back through User shows the
        // username and a token longer than 10 characters were saved.
        User user = new User(new JSONObject(SharedPreferenceHelper.getPreference(app, User.table)));
        assertEquals("pilot01", user.getUsername());
        assertTrue(user.getToken().length() > 10);
    }

    @Test
    public void loginRejectsBadEmailAndWrongPasswordStoringNothing() throws Exception {
        storeUser("pilot01", "pilot@example.com", "secret12");
        // The account stays on the stub but nothing is stored locally, so the final
        // empty-preference check proves a failed login writes nothing.
        SharedPreferenceHelper.removePreference(app, User.table);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View progress = login.findViewById(R.id.pb_activity_login);
        EditText email = login.findViewById(R.id.et_email_activity_login);
        ((EditText) login.findViewById(R.id.et_password_activity_login)).setText("wrong123");

        // "pilot@" fails the email check before any request, so the progress bar stays hidden.
        email.setText("pilot@");
        login.findViewById(R.id.iv_login_activity_login).performClick();
        assertEquals("Email Tidak Valid", toastText());
        assertEquals(View.GONE, progress.getVisibility()); // no request in flight

        email.setText("pilot@example.com");
        login.findViewById(R.id.iv_login_activity_login).performClick();
        // Progress shows as soon as the click is handled and hides when the answer arrives, which
        // is what the wait below keys on.
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals("Wrong email or password.", toastText());
        assertTrue(toastIsError());
        assertTrue(SharedPreferenceHelper.isEmptyPreference(app, User.table));
        assertFalse(login.isFinishing());
        // Expects no started activity at all, so a rejected login neither opens Home nor finishes.
        assertEquals(null, nextStarted(login));
    }

    @Test
    public void loginAsksForPhoneStateAgainAfterADenial() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Making the rationale show leads login to explain the permission in a toast and request
        // it again, without showing progress or sending.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        ((EditText) login.findViewById(R.id.et_email_activity_login)).setText("pilot@example.com");
        ((EditText) login.findViewById(R.id.et_password_activity_login)).setText("secret12");
        login.findViewById(R.id.iv_login_activity_login).performClick();
        assertEquals("This application need permission to read your phone state", toastText());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, login.findViewById(R.id.pb_activity_login).getVisibility());
    }

    @Test
    public void loginLinksOpenResetRegisterAndGuestHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reset and register open on top of login, which stays open; only guest mode finishes
        // login before starting Home.
        login.findViewById(R.id.iv_resetpass_activity_login).performClick();
        assertEquals(ResetPass.class, nextStarted(login));
        login.findViewById(R.id.tv_register_activity_login).performClick();
        assertEquals(Register.class, nextStarted(login));
        assertFalse(login.isFinishing());
        login.findViewById(R.id.tv_guestmode_activity_login).performClick();
        assertEquals(Home.class, nextStarted(login));
        assertTrue(login.isFinishing());
    }
}
