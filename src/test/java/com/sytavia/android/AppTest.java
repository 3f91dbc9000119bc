package com.sytavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.stub.StubBackend;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared set-up: a fresh stub backend for each test, the app's ConnectionHandler pointed at it,
 * and helpers to wait for Volley's answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubBackend stub;
    protected Application app;

    @Before
    public void startStub() {
        stub = StubBackend.start("stubs/backend-data.json");
        app = RuntimeEnvironment.getApplication();
        ConnectionHandler handler = ConnectionHandler.getInstance(app);
        handler.BASE_URL = stub.url();
        handler.PAUDIKMAS = stub.root();
        handler.IMAGE_NEWS_URL = stub.root() + "upload/media/";
        handler.IMAGE_URL = handler.IMAGE_NEWS_URL;
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Idles the main looper, where Volley answers, until done holds; fails if it never does. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for the backend's answer", done.getAsBoolean());
    }

    /** Waits until the activity shows a toast, and returns its text. */
    protected String awaitToast() throws InterruptedException {
        await(() -> ShadowToast.getLatestToast() != null);
        return toastText();
    }

    /** The text of the custom toast last shown (toast_ok or toast_error), or null. */
    protected String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        View ok = toast.getView().findViewById(R.id.tv_toast_ok);
        View error = toast.getView().findViewById(R.id.tv_toast_error);
        return ((TextView) (ok != null ? ok : error)).getText().toString();
    }

    /** True when the toast last shown is the error toast. */
    protected boolean toastIsError() {
        return ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_error) != null;
    }

    /** The activity that a started the last, or null. */
    protected Class<?> nextStarted(Activity a) throws ClassNotFoundException {
        android.content.Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    /** One call to the stub backend, straight over HTTP; token may be null. */
    protected JSONObject call(String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers a user with the stub and logs it in, then stores it the way LoginPresenter does:
     * the "success" user with the token of "0". Returns the stored record.
     */
    protected JSONObject storeUser(String username, String email, String password) throws Exception {
        call("register", new JSONObject().put("username", username).put("password", password)
                .put("c_password", password).put("name", "Test " + username).put("email", email)
                .put("hp", "0811").put("alamat", "Jl. Bandara 1").put("jabatan", "Staff").put("kelompok", 0), null);
        JSONObject login = call("login", new JSONObject().put("email", email).put("password", password)
                .put("fcm_id", "").put("imei", "356938035643809"), null);
        JSONObject user = login.getJSONObject("success").put("token", login.getJSONObject("0").getString("token"));
        SharedPreferenceHelper.setPreference(app, User.table, user.toString());
        return user;
    }

    /** One list of the stub's data file. */
    protected static JSONArray data(String key) throws Exception {
        return new JSONObject(Files.readString(Path.of("stubs/backend-data.json"))).getJSONArray(key);
    }

    /** The texts of every TextView under v, joined by "|". */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Waits until the activity's list shows n laid-out rows; returns the list. */
    protected RecyclerView awaitRows(Activity a, int listId, int n) throws InterruptedException {
        RecyclerView rv = a.findViewById(listId);
        await(() -> rv.getChildCount() == n && rv.getVisibility() == View.VISIBLE);
        return rv;
    }

    /** Each row shows one stub item's values under the given keys, in the stub's order. */
    protected static void assertRows(RecyclerView rv, JSONArray items, String... keys) throws Exception {
        assertEquals(items.length(), rv.getChildCount());
        for (int i = 0; i < items.length(); i++)
            for (String key : keys)
                assertTrue(texts(rv.getChildAt(i)), texts(rv.getChildAt(i)).contains(items.getJSONObject(i).getString(key) + "|"));
    }
}
