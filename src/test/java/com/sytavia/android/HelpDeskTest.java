/*
 * Drives the help desk screen through its four text fields and submit button, then checks the
 * toast, whether the screen finished, and what the stub server recorded under "helpdesk". Within a
 * test one activity is reused: fill builds it on first use, and later calls only overwrite the
 * fields and tap submit again. The stored user's id is expected back as user_id on the saved
 * record, although the form never sends it.
 */
package com.sytavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.sytavia.android.view.activity.Guestbook;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 12: the help desk form (Guestbook, GuestBookPresenter). */
public class HelpDeskTest extends AppTest {
    private Guestbook screen;

    private void fill(String nama, String title, String email, String message) {
        // Built once per test, so the validation steps below all hit the same screen; a new
        // activity per fill would reset it between submissions.
        screen = screen != null ? screen : Robolectric.buildActivity(Guestbook.class).setup().get();
        ((EditText) screen.findViewById(R.id.nama_guestbook)).setText(nama);
        ((EditText) screen.findViewById(R.id.title_guestbook)).setText(title);
        ((EditText) screen.findViewById(R.id.email_guestbook)).setText(email);
        ((EditText) screen.findViewById(R.id.isipesan_guestbook)).setText(message);
        screen.findViewById(R.id.submit__guestbook).performClick();
    }

    @Test
    public void helpDeskPostsWithTokenShowsServerMessageAndFinishes() throws Exception {
        JSONObject user = storeUser("pilot01", "pilot@example.com", "secret12");
        fill("Budi Santoso", "Lost baggage", "budi@example.com", "My bag did not arrive.");
        // Finishing marks the end of the round trip, so the toast and stored record are read only
        // after it.
        await(screen::isFinishing);

        assertEquals("Your message has been sent.", toastText());
        JSONObject stored = stub.records("helpdesk").get(0);
        assertEquals("Budi Santoso", stored.getString("nama"));
        assertEquals("Lost baggage", stored.getString("title"));
        assertEquals("budi@example.com", stored.getString("email"));
        assertEquals("My bag did not arrive.", stored.getString("message"));
        assertEquals(user.getInt("id"), stored.getInt("user_id"));
    }

    @Test
    public void validationReportsFirstFailingFieldInOrderAndSendsNothing() throws Exception {
        storeUser("pilot01", "pilot@example.com", "secret12");
        // Each step completes one more field, so the toast names the next check that fails: the
        // 4-character name fails the length rule, and the 6-character "Budi S" passes it and
        // exposes the empty title.
        fill("Budi", "", "", "");
        assertEquals("Nama minimal 6 karakter", toastText());
        fill("Budi S", "", "", "");
        assertEquals("Tittle harus diisi", toastText());
        fill("Budi S", "Lost baggage", "budi@", "");
        assertEquals("Format email salah", toastText());
        fill("Budi S", "Lost baggage", "budi@example.com", "");
        assertEquals("Message harus diisi", toastText());
        assertTrue(toastIsError());
        assertTrue(stub.records("helpdesk").isEmpty());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void withoutStoredUserServerAnswers401AndScreenShowsAuthError() throws Exception {
        // No user is stored here, so the request carries no credentials; the result shows only as
        // the loading view hiding and the auth error toast.
        fill("Budi Santoso", "Lost baggage", "budi@example.com", "My bag did not arrive.");
        View loading = screen.findViewById(R.id.loading);
        await(() -> loading.getVisibility() == View.GONE);

        assertEquals("authentication failed", toastText());
        assertTrue(toastIsError());
        assertTrue(!screen.isFinishing());
        assertTrue(stub.records("helpdesk").isEmpty());
    }
}
