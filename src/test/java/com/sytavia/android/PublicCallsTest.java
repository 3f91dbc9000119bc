/*
 * Calls presenters, ConnectionHandler, TipeAdapter and PrefManager directly against the stub
 * server, with one Rec acting as view, JSON callback and tap listener. Every asynchronous result
 * arrives as one of Rec's callbacks, which stores a tag and a value. next waits for a tag, asserts
 * it and clears it so the following call can be awaited. Calls are therefore made and awaited one
 * at a time: a second call issued before next consumes the first would overwrite what and value.
 * The last test points BASE_URL at a closed port to get the no-internet message, and counts Volley
 * dispatcher threads to bound how many request queues the calls start.
 */
package com.sytavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.sytavia.android.model.entity.TipeEntity;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.model.network.MultipartFile;
import com.sytavia.android.presenter.DashboardPresenter;
import com.sytavia.android.presenter.InfoAduSaranPresenter;
import com.sytavia.android.presenter.LayananPresenter;
import com.sytavia.android.presenter.PengaduanPresenter;
import com.sytavia.android.presenter.SaranPresenter;
import com.sytavia.android.view.ViewInterface;
import com.sytavia.android.view.activity.PrefManager;
import com.sytavia.android.view.adapter.OnClickCallback;
import com.sytavia.android.view.adapter.TipeAdapter;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 18 to 24: the public calls no screen uses, and ConnectionHandler's error mapping. */
public class PublicCallsTest extends AppTest {

    /** Records the last callback a presenter, MakeConnection or TipeAdapter made. */
    static class Rec implements ViewInterface, JsonCallback, OnClickCallback {
        /**
         * Tag of the last callback: a fixed word for ViewInterface callbacks, "tipe" for a tap, or
         * the message passed to Done for raw connections; null means nothing is pending.
         */
        String what;
        /**
         * Payload of the last callback; for Done it is the JSON answer, which the error cases
         * below expect to be null.
         */
        Object value;
        /**
         * Set by showLoading and never reset, so it shows only that loading was signalled at least
         * once.
         */
        boolean loading;

        private void got(String w, Object v) { what = w; value = v; }
        public void showLoading() { loading = true; }
        public void onRequestSuccess(Object data) { got("object", data); }
        public void onRequestSuccess(String message) { got("message", message); }
        public void onRequestFailed(String error) { got("failed", error); }
        public void onRequestSuccess(ArrayList datas) { got("list", datas); }
        /**
         * Reports every input as valid, so any presenter that consults it goes on to send.
         */
        public boolean isValidInput() { return true; }
        /**
         * The message becomes the tag and the JSON the value, so raw MakeConnection tests await
         * the server's message text, such as "success" or an error string, instead of a fixed
         * word.
         */
        public void Done(JSONObject r, String message) { got(message, r); }
        public void onTipeSelected(TipeEntity tipe) { got("tipe", tipe); }
    }

    private final Rec view = new Rec();

    /** Waits for the next callback, checks which one ran, and returns its value. */
    private Object next(String what) throws InterruptedException {
        await(() -> view.what != null);
        // On a tag mismatch the failure message is the payload; for example the error text shows
        // when "failed" arrives instead of "message".
        assertEquals(String.valueOf(view.value), what, view.what);
        // Clearing the tag re-arms the wait; without it a second next would return the previous
        // result at once.
        view.what = null;
        return view.value;
    }

    private Map<String, String> auth(JSONObject user) throws Exception {
        Map<String, String> header = new HashMap<>();
        // Builds a Bearer header from the stored user's token for the ConnectionHandler calls that
        // bypass presenters.
        header.put("Authorization", "Bearer " + user.getString("token"));
        return header;
    }

    @Test
    public void dashboardGetsDataComputedForStoredUser() throws Exception {
        JSONObject user = storeUser("pilot01", "pilot@example.com", "secret12");
        // Posts one suggestion first, so the dashboard counts come back as one user, one saran and
        // zero aduan.
        call("layanan/saran", new JSONObject().put("saran", "More seats"), user.getString("token"));
        new DashboardPresenter(view, app).getData(new JSONObject());
        // Asserted straight after the call with no wait, so showLoading has to run synchronously
        // before the answer arrives.
        assertTrue(view.loading);
        JSONObject data = (JSONObject) next("object");
        assertEquals(1, data.getInt("users"));
        assertEquals(1, data.getInt("saran"));
        assertEquals(0, data.getInt("aduan"));
        assertTrue(data.getInt("flights") > 0);
    }

    @Test
    public void pengaduanGetsCitiesAndPostsComplaint() throws Exception {
        JSONObject user = storeUser("pilot01", "pilot@example.com", "secret12");
        PengaduanPresenter presenter = new PengaduanPresenter(view, app);
        // Both presenter calls report to the same Rec, so the city list is consumed by next before
        // the complaint is posted.
        presenter.getCity();
        JSONObject answer = (JSONObject) next("object");
        assertTrue(answer.getBoolean("success"));
        JSONArray kota = answer.getJSONArray("data");
        assertEquals(3, kota.length());
        assertEquals("Harbor City", kota.getJSONObject(0).getString("nama"));

        // The body has no user_id, yet the stored record has one matching the stored user, so it
        // has to come from the user's credentials; kota_id stays the string "2".
        presenter.postPengaduan(new JSONObject().put("kota_id", "2").put("aduan", "Broken escalator"));
        assertEquals("Your complaint has been received.", next("message"));
        JSONObject stored = stub.records("aduan").get(0);
        assertEquals("2", stored.getString("kota_id"));
        assertEquals("Broken escalator", stored.getString("aduan"));
        assertEquals(user.getInt("id"), stored.getInt("user_id"));
    }

    @Test
    public void saranStoresSuggestionAndReportsServerError() throws Exception {
        storeUser("pilot01", "pilot@example.com", "secret12");
        SaranPresenter presenter = new SaranPresenter(view, app);
        presenter.postSaran(new JSONObject().put("saran", "More seats"));
        assertEquals("Your suggestion has been received.", next("message"));
        assertEquals("More seats", stub.records("saran").get(0).getString("saran"));

        // The stub rejects an empty body; its error text reaches onRequestFailed and the record
        // count stays at one.
        presenter.postSaran(new JSONObject());
        assertEquals("The request is empty.", next("failed"));
        assertEquals(1, stub.records("saran").size());
    }

    @Test
    public void layananMenuListsNumberedTipeRowsAndReportsTappedRow() throws Exception {
        // getMenu hands back the raw JSONArray, which the test turns into TipeEntity rows itself
        // before building the adapter.
        new LayananPresenter(view, app).getMenu();
        JSONArray tipe = (JSONArray) next("object");
        ArrayList<TipeEntity> rows = new ArrayList<>();
        for (int i = 0; i < tipe.length(); i++) rows.add(new TipeEntity(tipe.getJSONObject(i)));

        TipeAdapter adapter = new TipeAdapter(view, rows, LayoutInflater.from(app));
        assertEquals(3, adapter.getCount());
        View first = adapter.getView(0, null, null);
        // The number shown is position plus one: row 0 shows "1" and row 2 shows "3".
        assertEquals("1", ((TextView) first.findViewById(R.id.nomer)).getText().toString());
        assertEquals("Informasi", ((TextView) first.findViewById(R.id.nama)).getText().toString());
        View third = adapter.getView(2, null, null);
        assertEquals("3", ((TextView) third.findViewById(R.id.nomer)).getText().toString());
        assertEquals("Saran", ((TextView) third.findViewById(R.id.nama)).getText().toString());

        // Tapping the row view reports the very TipeEntity held in the list, checked with
        // assertSame rather than equality.
        third.performClick();
        assertSame(rows.get(2), next("tipe"));
    }

    @Test
    public void infoAduSaranSubmitsAndListsRepliesAndReportsUnknownLayanan() throws Exception {
        JSONObject user = storeUser("pilot01", "pilot@example.com", "secret12");
        call("layanan/saran", new JSONObject().put("saran", "More seats"), user.getString("token"));
        InfoAduSaranPresenter presenter = new InfoAduSaranPresenter(view, app);

        // The reply goes to layanan 1, the suggestion posted above; the answer is the reply list,
        // whose first entry carries the new text.
        presenter.submitBalasan(new JSONObject().put("layanan_id", "1").put("reply", "Noted, thanks"));
        assertEquals("Noted, thanks", ((JSONArray) next("object")).getJSONObject(0).getString("reply"));
        presenter.getData("1");
        JSONArray replies = (JSONArray) next("object");
        assertEquals(1, replies.length());
        assertEquals(user.getInt("id"), replies.getJSONObject(0).getInt("user_id"));

        // Layanan 99 does not exist, so the stub's message arrives through onRequestFailed.
        presenter.getData("99");
        assertEquals("Layanan not found.", next("failed"));
    }

    @Test
    public void multipartSendsFieldsAndFileAndHandsJsonToCallback() throws Exception {
        JSONObject user = storeUser("pilot01", "pilot@example.com", "secret12");
        Map<String, String> fields = new HashMap<>();
        fields.put("kota_id", "1");
        fields.put("aduan", "Wet floor at gate 3");
        Map<String, MultipartFile> files = new HashMap<>();
        // "gate 3" is 6 bytes in UTF-8, which is why the stored part reports size 6.
        files.put("foto", new MultipartFile("note.txt", "text/plain", "gate 3".getBytes(StandardCharsets.UTF_8)));

        // This overload takes form fields and files, so the request is multipart; the answer comes
        // through Done with the server message "success" as its tag.
        ConnectionHandler.getInstance(app).MakeConnection(ConnectionHandler.post_method, "layanan/aduan",
                fields, files, auth(user), view);
        JSONObject answer = (JSONObject) next("success");
        assertEquals("success", answer.getString("status"));

        JSONObject stored = stub.records("aduan").get(0);
        assertEquals("1", stored.getString("kota_id"));
        assertEquals("Wet floor at gate 3", stored.getString("aduan"));
        JSONObject foto = stored.getJSONObject("foto");
        assertEquals("note.txt", foto.getString("filename"));
        assertEquals("text/plain", foto.getString("content_type"));
        assertEquals(6, foto.getInt("size"));
        assertEquals("gate 3", foto.getString("text"));
    }

    @Test
    public void prefManagerFirstLaunchFlagPersists() {
        // A new PrefManager is made for each step, so the false flag is read back from storage
        // rather than from an instance field.
        assertTrue(new PrefManager(app).isFirstTimeLaunch());
        new PrefManager(app).setFirstTimeLaunch(false);
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
    }

    @Test
    public void connectionErrorsMapToMessagesAndCallsShareOneQueue() throws Exception {
        // Counted before any call, so the difference covers only dispatchers this test starts.
        long dispatchers = liveNetworkDispatchers();
        ConnectionHandler handler = ConnectionHandler.getInstance(app);
        // Sent with no Authorization header, so the stub rejects it; Done gets the error as its
        // message and null data.
        handler.MakeConnection(ConnectionHandler.post_method, "layanan/aduan", new HashMap<>(), null, null, view);
        assertNull(next("authentication failed"));

        // The JSONObject-body overload on an unknown path passes the raw error body through as the
        // message, again with null data.
        handler.MakeConnection(ConnectionHandler.post_method, "nosuchcall", new JSONObject(), null, view);
        assertNull(next("{\"error\":\"not found\"}"));

        int closed;
        // Port 0 binds a free port and closing the socket leaves it unbound, so connecting there
        // is refused and the presenter reports the no-internet text.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        handler.BASE_URL = "http://127.0.0.1:" + closed + "/api/";
        new SaranPresenter(view, app).postSaran(new JSONObject().put("saran", "More seats"));
        assertEquals("no internet error", next("failed"));
        // One queue holds four network threads; a queue per call would start twelve here.
        assertTrue(liveNetworkDispatchers() - dispatchers <= 4);
    }

    private static long liveNetworkDispatchers() {
        // Volley's dispatcher threads are NetworkDispatcher instances, so counting live ones
        // measures the threads all started queues hold.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
