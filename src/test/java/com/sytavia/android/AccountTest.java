/*
 * Robolectric tests of the account screens against the stub backend that AppTest starts:
 * registration, password reset, the account view, profile edit and password change. Each test
 * types into EditTexts and clicks submit, then waits for the activity to finish on success or for
 * the progress bar to hide after a server error, and checks the toast text, its kind and the user
 * the stub keeps. Local validation failures are checked at once, with the progress bar still gone
 * and nothing sent.
 */
package com.sytavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.view.activity.EditPassword;
import com.sytavia.android.view.activity.EditProfile;
import com.sytavia.android.view.activity.MyAccount;
import com.sytavia.android.view.activity.Register;
import com.sytavia.android.view.activity.ResetPass;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTest {
    /**
     * The input type of a masked password field, made by OR-ing the text class with the password
     * variation; the toggle test compares each field against it or against plain TYPE_CLASS_TEXT.
     */
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Works for any TextView, EditText included.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the submit button and waits until the request's answer hides the progress bar. */
    private void submitAndAwaitAnswer(Activity a, int button, int progress) throws InterruptedException {
        a.findViewById(button).performClick();
        // Seeing the bar VISIBLE right after the click shows the request was sent rather than
        // stopped by local checks; the wait then ends when the answer hides the bar.
        assertEquals(View.VISIBLE, a.findViewById(progress).getVisibility());
        await(() -> a.findViewById(progress).getVisibility() == View.GONE);
    }

    private Register register(String name, String username, String email, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        Register r = Robolectric.buildActivity(Register.class).setup().get();
        type(r, R.id.et_nama_activity_register, name);
        type(r, R.id.et_username_activity_register, username);
        type(r, R.id.et_email_activity_register, email);
        type(r, R.id.et_password_activity_register, password);
        // The confirm field gets the same password so the match check passes.
        type(r, R.id.et_c_password_activity_register, password);
        return r;
    }

    /**
     * Fills the old, new and retype fields without submitting, so each test chooses when to click.
     */
    private EditPassword editPassword(String old, String fresh, String retype) {
        EditPassword e = Robolectric.buildActivity(EditPassword.class).setup().get();
        type(e, R.id.user_password_old, old);
        type(e, R.id.user_password_new, fresh);
        type(e, R.id.user_retype, retype);
        return e;
    }

    @Test
    public void registerStoresTypedUserThenRejectsTakenUsernameAndEmail() throws Exception {
        Register r = register("Pilot One", "pilot01", "pilot@example.com", "secret12");
        type(r, R.id.user_hp, "0811");
        type(r, R.id.user_alamat, "Jl. Bandara 1");
        type(r, R.id.user_instansi, "Angkasa");
        type(r, R.id.user_jabatan, "Staff");
        ((Spinner) r.findViewById(R.id.sp_kelompok_activity_register)).setSelection(1);
        r.findViewById(R.id.bt_submit_activity_register).performClick();
        // A successful registration finishes the activity, so the wait is on isFinishing rather
        // than on the progress bar.
        await(r::isFinishing);
        assertEquals("Registration successful, please log in.", toastText());
        assertFalse(toastIsError());
        JSONObject u = stub.user("pilot@example.com");
        // Joining the eight stored values into one list checks them in a single assertion that
        // shows every mismatch at once.
        assertEquals("[pilot01, Pilot One, secret12, 0811, Jl. Bandara 1, Angkasa, Staff, 1]", String.valueOf(java.util.List.of(
                u.get("username"), u.get("name"), u.get("password"), u.get("hp"), u.get("alamat"), u.get("instansi"),
                u.get("jabatan"), u.get("kelompok"))));

        // Same username and email as the first registration; the toast joins both server messages
        // with no separator, and the activity stays open.
        Register again = register("Other", "pilot01", "pilot@example.com", "secret34");
        submitAndAwaitAnswer(again, R.id.bt_submit_activity_register, R.id.pb_activity_register);
        assertEquals("The username has already been taken.The email has already been taken.", toastText());
        assertTrue(toastIsError());
        assertFalse(again.isFinishing());
    }

    @Test
    public void registerValidatesRequiredEmailUsernameThenPasswordInOrder() {
        // Every field starts wrong: empty name, an email without a domain, a five-letter username
        // and password. Each pass clicks, expects the next message, then fixes that field, which
        // proves the order completeness, email, username, password.
        Register r = register("", "pilot", "pilot@", "12345");
        String[] fix = {"Data Belum Lengkap", "Email Tidak Valid", "Username Harus Lebih Dari 6 Huruf",
                "Password Harus Lebih Dari 6 Huruf"};
        int[] field = {R.id.et_nama_activity_register, R.id.et_email_activity_register,
                R.id.et_username_activity_register, R.id.et_password_activity_register};
        String[] good = {"Pilot", "pilot@example.com", "pilot01", "secret12"};
        for (int i = 0; i < fix.length; i++) {
            r.findViewById(R.id.bt_submit_activity_register).performClick();
            assertEquals(fix[i], toastText());
            // The bar still GONE shows the rejection happened before any request.
            assertEquals(View.GONE, r.findViewById(R.id.pb_activity_register).getVisibility());
            type(r, field[i], good[i]);
        }
        // The loop fixes the last field without a fifth click, so nothing reaches the stub, and
        // the lookup finds no user.
        assertEquals(null, stub.user("pilot@example.com"));
    }

    @Test
    public void resetPassAnswersKnownAndUnknownEmail() throws Exception {
        // storeUser registers and logs in the user, which makes this email known to the stub.
        storeUser("pilot01", "pilot@example.com", "secret12");
        ResetPass known = Robolectric.buildActivity(ResetPass.class).setup().get();
        type(known, R.id.email, "pilot@example.com");
        known.findViewById(R.id.bt_submit_activity_reset_password).performClick();
        await(known::isFinishing);
        assertEquals("A password reset link has been sent to your email.", toastText());
        assertFalse(toastIsError());

        ResetPass unknown = Robolectric.buildActivity(ResetPass.class).setup().get();
        type(unknown, R.id.email, "nobody@example.com");
        // An unknown email gives an error toast and leaves the activity open.
        submitAndAwaitAnswer(unknown, R.id.bt_submit_activity_reset_password, R.id.pb_activity_reset_password);
        assertEquals("Email not found.", toastText());
        assertTrue(toastIsError());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void myAccountShowsStoredUserAndOpensEditScreens() throws Exception {
        JSONObject u = storeUser("pilot01", "pilot@example.com", "secret12");
        MyAccount a = Robolectric.buildActivity(MyAccount.class).setup().get();
        // storeUser registers the name as "Test " followed by the username.
        assertEquals("Test pilot01", text(a, R.id.nama));
        assertEquals("pilot01", text(a, R.id.username));
        assertEquals("pilot@example.com", text(a, R.id.email));
        assertEquals("0811", text(a, R.id.hp));
        assertEquals("Jl. Bandara 1", text(a, R.id.alamat));
        assertEquals("Staff", text(a, R.id.jabatan));
        // created_at comes from the stub's login answer, so the expected value is read from the
        // record storeUser returns.
        assertEquals(u.getString("created_at"), text(a, R.id.created_at));
        a.findViewById(R.id.editprofile).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // password screen's intent.
        assertEquals(EditProfile.class, nextStarted(a));
        a.findViewById(R.id.gantipassword).performClick();
        assertEquals(EditPassword.class, nextStarted(a));
    }

    @Test
    public void editProfileUpdatesServerAndStoredUserKeepingToken() throws Exception {
        // The token from login must survive the edit; it is compared at the end.
        String token = storeUser("pilot01", "pilot@example.com", "secret12").getString("token");
        EditProfile e = Robolectric.buildActivity(EditProfile.class).setup().get();
        // The edit screen starts filled from the stored user.
        assertEquals("0811", text(e, R.id.user_hp));
        assertEquals("Jl. Bandara 1", text(e, R.id.user_alamat));
        assertEquals("Staff", text(e, R.id.user_jabatan));
        type(e, R.id.user_hp, "0822");
        type(e, R.id.user_alamat, "Jl. Terminal 2");
        type(e, R.id.user_instansi, "Angkasa");
        type(e, R.id.user_jabatan, "Manager");
        // EditProfile uses the register screen's submit and progress bar ids.
        e.findViewById(R.id.bt_submit_activity_register).performClick();
        await(e::isFinishing);
        assertEquals("Edit profil sukses", toastText());
        JSONObject server = stub.user("pilot@example.com");
        assertEquals("0822 Jl. Terminal 2 Angkasa Manager", server.getString("hp") + " " + server.getString("alamat")
                + " " + server.getString("instansi") + " " + server.getString("jabatan"));
        // Parsing the stored preference back into a User proves the activity rewrote it with the
        // new values while keeping the username and token.
        User stored = new User(new JSONObject(SharedPreferenceHelper.getPreference(app, User.table)));
        assertEquals("0822 Jl. Terminal 2 Angkasa Manager pilot01", stored.getHp() + " " + stored.getAlamat()
                + " " + stored.getInstansi() + " " + stored.getJabatan() + " " + stored.getUsername());
        assertEquals(token, stored.getToken());
    }

    @Test
    public void editProfileRequiresEveryField() throws Exception {
        storeUser("pilot01", "pilot@example.com", "secret12");
        EditProfile e = Robolectric.buildActivity(EditProfile.class).setup().get();
        // Clearing one field is enough to trip the completeness check.
        type(e, R.id.user_instansi, "");
        e.findViewById(R.id.bt_submit_activity_register).performClick();
        assertEquals("Data Belum Lengkap", toastText());
        assertEquals(View.GONE, e.findViewById(R.id.pb_activity_register).getVisibility());
        assertFalse(e.isFinishing());
    }

    @Test
    public void editPasswordChangesServerPassword() throws Exception {
        storeUser("pilot01", "pilot@example.com", "secret12");
        EditPassword e = editPassword("secret12", "newpass99", "newpass99");
        e.findViewById(R.id.bt_submit_activity_register).performClick();
        await(e::isFinishing);
        assertEquals("Password changed.", toastText());
        assertFalse(toastIsError());
        // Logging in over HTTP with the new password proves the stub stored it; "success" holds
        // the user.
        JSONObject login = call("login", new JSONObject().put("email", "pilot@example.com")
                .put("password", "newpass99").put("fcm_id", "").put("imei", "1"), null);
        assertEquals("pilot01", login.getJSONObject("success").getString("username"));
    }

    @Test
    public void editPasswordValidatesThenShowsWrongOldPassword() throws Exception {
        storeUser("pilot01", "pilot@example.com", "secret12");
        // An empty new password fails the completeness check; after that, differing new and retype
        // values fail the match check, both without a request.
        EditPassword e = editPassword("secret12", "", "newpass99");
        e.findViewById(R.id.bt_submit_activity_register).performClick();
        assertEquals("Data Belum Lengkap", toastText());
        type(e, R.id.user_password_new, "newpass98");
        e.findViewById(R.id.bt_submit_activity_register).performClick();
        assertEquals("Pastikan password sesuai", toastText());
        assertEquals(View.GONE, e.findViewById(R.id.pb_activity_register).getVisibility());

        // Filled and matching fields with a wrong old password reach the server, which rejects
        // them and leaves the stored password unchanged.
        type(e, R.id.user_password_old, "wrong123");
        type(e, R.id.user_password_new, "newpass99");
        submitAndAwaitAnswer(e, R.id.bt_submit_activity_register, R.id.pb_activity_register);
        assertEquals("The old password is wrong.", toastText());
        assertTrue(toastIsError());
        assertFalse(e.isFinishing());
        assertEquals("secret12", stub.user("pilot@example.com").getString("password"));
    }

    @Test
    public void editPasswordTogglesShowOnlyTheirOwnField() {
        // No user is stored, since the toggles need no account data.
        EditPassword e = Robolectric.buildActivity(EditPassword.class).setup().get();
        int[] fields = {R.id.user_password_old, R.id.user_password_new, R.id.user_retype};
        int[] toggles = {R.id.show1, R.id.show2, R.id.show3};
        for (int i = 0; i < 3; i++) {
            // Each toggle unmasks only its own field; clicking it again masks it, so the next pass
            // starts with all three hidden.
            e.findViewById(toggles[i]).performClick();
            for (int j = 0; j < 3; j++)
                assertEquals(j == i ? InputType.TYPE_CLASS_TEXT : HIDDEN,
                        ((EditText) e.findViewById(fields[j])).getInputType());
            e.findViewById(toggles[i]).performClick();
            assertEquals(HIDDEN, ((EditText) e.findViewById(fields[i])).getInputType());
        }
    }
}
