/*
 * StubBackend: a small stand-in for the app's backend, written from the app's presenters and
 * entities, for tests and local runs. It serves the calls of the backend API under
 * http://127.0.0.1:PORT/api/ (port chosen at start). Users, tokens, helpdesk messages, layanan
 * (aduan, saran) and replies are kept in memory; the read-only lists come from a JSON data file.
 */
package com.sytavia.android.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests reach handle, which reads a JSON or multipart body, the query string and any bearer
 * token, then passes the method and path to dispatch under the object's lock. The object dispatch
 * returns becomes the response body, with 404 when no call matches, 401 for the shared
 * UNAUTHORIZED answer, and 500 with the exception text when anything throws. Register, login,
 * resetpas and the lists from the data file need no token; the other known calls need a token from
 * login, which maps to the live user object, so later edits show through it. Ids come from
 * counters, one of them shared by aduan and saran.
 */
public class StubBackend {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JSONObject data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, List<JSONObject>> records = new HashMap<>();
    private int userSeq, helpdeskSeq, layananSeq, balasSeq;

    private StubBackend(JSONObject data) throws IOException {
        this.data = data;
        for (String kind : new String[]{"helpdesk", "aduan", "saran", "balas"}) records.put(kind, new ArrayList<>());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Loads the lists from dataFile (relative to the working directory) and starts serving. */
    public static StubBackend start(String dataFile) {
        try {
            StubBackend b = new StubBackend(new JSONObject(Files.readString(Path.of(dataFile))));
            b.server.start();
            return b;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot start the stub backend: " + e, e);
        }
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String url() {
        return root() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored user record (password included), or null. */
    public synchronized JSONObject user(String email) {
        return findUser("email", email);
    }

    /** What was stored for "helpdesk", "aduan", "saran" or "balas", oldest first. */
    public synchronized List<JSONObject> records(String kind) {
        return new ArrayList<>(records.get(kind));
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JSONObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!path.startsWith("/api/")) {
                code = 404;
                answer = message("error", "not found");
            } else {
                JSONObject in = parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                answer = dispatch(ex.getRequestMethod() + " " + path.substring(5), in, auth,
                        query(ex.getRequestURI().getRawQuery()));
                if (answer == null) {
                    code = 404;
                    answer = message("error", "not found");
                } else if (answer == UNAUTHORIZED) {
                    code = 401;
                }
            }
        } catch (Exception e) {
            code = 500;
            answer = new JSONObject();
            try { answer.put("error", e.toString()); } catch (JSONException ignored) { }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static final JSONObject UNAUTHORIZED = new JSONObject(Map.of("status", "error", "message", "Unauthenticated."));

    private synchronized JSONObject dispatch(String call, JSONObject in, String auth, Map<String, String> query)
            throws JSONException {
        switch (call) {
            case "POST register": return register(in);
            case "POST login": return login(in);
            case "POST resetpas":
                boolean known = findUser("email", in.optString("email")) != null;
                return message("success", known, "message",
                        known ? "A password reset link has been sent to your email." : "Email not found.");
            case "POST getFlightInfo": return message("data", list("flights"));
            case "POST getNewsaptp": return message("data", list("news"));
            case "POST getFasilitas": return message("data", list("facilities"));
            case "POST getOutlet": return message("data", list("outlets"));
            case "POST getAboutaptp": return message("data", list("about"));
            case "GET getKota": return message("success", true, "data", list("kota"));
            case "GET getTipe": return message("success", true, "data", list("tipe"));
        }
        JSONObject user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        boolean known = call.matches("POST (editUser|gantipassword|helpdesk|getdashboard|layanan/aduan|"
                + "layanan/saran|balas/layanan)|GET balas/getlayanan");
        if (!known) return null;
        if (user == null) return UNAUTHORIZED;
        switch (call) {
            case "POST editUser": return editUser(user, in);
            case "POST gantipassword": return changePassword(user, in);
            case "POST helpdesk": return helpdesk(user, in);
            case "POST getdashboard": return dashboard(user);
            case "POST layanan/aduan": return layanan("aduan", user, in);
            case "POST layanan/saran": return layanan("saran", user, in);
            case "GET balas/getlayanan": return replies(query.get("layanan_id"));
            default: return reply(user, in);
        }
    }

    // ---- the calls ----

    private JSONObject register(JSONObject in) throws JSONException {
        JSONObject error = new JSONObject();
        if (findUser("username", in.optString("username")) != null)
            error.put("username", "The username has already been taken.");
        if (findUser("email", in.optString("email")) != null)
            error.put("email", "The email has already been taken.");
        if (error.length() > 0) return message("error", error);
        JSONObject u = new JSONObject();
        u.put("id", ++userSeq);
        for (String key : new String[]{"username", "password", "name", "email", "hp", "alamat", "instansi", "jabatan", "kelompok"})
            u.put(key, in.optString(key));
        stamp(u, true);
        users.add(u);
        return message("success", "Registration successful, please log in.");
    }

    private JSONObject login(JSONObject in) throws JSONException {
        JSONObject u = findUser("email", in.optString("email"));
        if (u == null || !u.optString("password").equals(in.optString("password")))
            return message("status", "error", "message", "Wrong email or password.");
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), u);
        return message("success", withoutPassword(u), "0", message("token", token.toString()));
    }

    private JSONObject editUser(JSONObject user, JSONObject in) throws JSONException {
        for (String key : new String[]{"hp", "alamat", "instansi", "jabatan"})
            if (in.has(key)) user.put(key, in.optString(key));
        stamp(user, false);
        return message("status", "success", "data", withoutPassword(user));
    }

    private JSONObject changePassword(JSONObject user, JSONObject in) throws JSONException {
        if (!user.optString("password").equals(in.optString("old_password")))
            return message("success", false, "message", "The old password is wrong.");
        String fresh = in.optString("new_password");
        if (fresh.isEmpty() || !fresh.equals(in.optString("retype_password")))
            return message("success", false, "message", "The new passwords do not match.");
        user.put("password", fresh);
        stamp(user, false);
        return message("success", true, "message", "Password changed.");
    }

    private JSONObject helpdesk(JSONObject user, JSONObject in) throws JSONException {
        JSONObject r = new JSONObject();
        for (String key : new String[]{"title", "nama", "email", "message"}) {
            if (in.optString(key).trim().isEmpty()) return message("error", "The " + key + " field is required.");
            r.put(key, in.optString(key));
        }
        r.put("id", ++helpdeskSeq);
        r.put("user_id", user.getInt("id"));
        stamp(r, true);
        records.get("helpdesk").add(r);
        return message("message", "Your message has been sent.");
    }

    private JSONObject dashboard(JSONObject user) throws JSONException {
        JSONObject d = new JSONObject();
        d.put("users", users.size());
        d.put("flights", list("flights").length());
        d.put("news", list("news").length());
        d.put("facilities", list("facilities").length());
        d.put("outlets", list("outlets").length());
        for (String kind : new String[]{"helpdesk", "aduan", "saran"}) {
            int n = 0;
            for (JSONObject r : records.get(kind)) if (r.getInt("user_id") == user.getInt("id")) n++;
            d.put(kind, n);
        }
        return message("data", d);
    }

    private JSONObject layanan(String kind, JSONObject user, JSONObject in) throws JSONException {
        boolean aduan = kind.equals("aduan");
        if (in.length() == 0)
            return aduan ? message("status", "error", "message", "The request is empty.")
                    : message("error", "The request is empty.");
        JSONObject r = new JSONObject(in.toString());
        r.put("id", ++layananSeq);
        r.put("user_id", user.getInt("id"));
        stamp(r, true);
        records.get(kind).add(r);
        return aduan ? message("status", "success", "message", "Your complaint has been received.")
                : message("message", "Your suggestion has been received.");
    }

    private JSONObject replies(String layananId) throws JSONException {
        if (findLayanan(layananId) == null) return message("status", "error", "message", "Layanan not found.");
        JSONArray list = new JSONArray();
        for (JSONObject r : records.get("balas")) if (r.getString("layanan_id").equals(layananId)) list.put(r);
        return message("status", "success", "data", list);
    }

    private JSONObject reply(JSONObject user, JSONObject in) throws JSONException {
        String layananId = in.optString("layanan_id");
        if (findLayanan(layananId) == null) return message("status", "error", "message", "Layanan not found.");
        if (in.optString("reply").trim().isEmpty()) return message("status", "error", "message", "The reply is empty.");
        JSONObject r = new JSONObject();
        r.put("id", ++balasSeq);
        r.put("reply", in.optString("reply"));
        r.put("layanan_id", layananId);
        r.put("user_id", user.getInt("id"));
        stamp(r, true);
        records.get("balas").add(r);
        return replies(layananId);
    }

    // ---- helpers ----

    private JSONObject findUser(String key, String value) {
        for (JSONObject u : users) if (u.optString(key).equals(value)) return u;
        return null;
    }

    private JSONObject findLayanan(String id) {
        for (String kind : new String[]{"aduan", "saran"})
            for (JSONObject r : records.get(kind)) if (String.valueOf(r.optInt("id")).equals(id)) return r;
        return null;
    }

    private JSONArray list(String name) {
        JSONArray a = data.optJSONArray(name);
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject withoutPassword(JSONObject u) throws JSONException {
        JSONObject copy = new JSONObject(u.toString());
        copy.remove("password");
        return copy;
    }

    private static void stamp(JSONObject r, boolean created) throws JSONException {
        String now = LocalDateTime.now().format(TIME);
        if (created) r.put("created_at", now);
        r.put("updated_at", now);
    }

    /** Builds an object from alternating keys and values. */
    private static JSONObject message(Object... keysAndValues) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A JSON body, a multipart/form-data body, or {} for an empty one. */
    private static JSONObject parseBody(String contentType, byte[] body) throws JSONException {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data"))
            return parseMultipart(contentType, body);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    /**
     * Text parts become string fields; a file part becomes {filename, content_type, size}, plus
     * "text" (the content as UTF-8) when its content type is text.
     */
    private static JSONObject parseMultipart(String contentType, byte[] body) throws JSONException {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        JSONObject fields = new JSONObject();
        int at = indexOf(all, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break;
            start = indexOf(all, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 2;
            int next = indexOf(all, delimiter, start);
            if (start < 2 || next < 0) break;
            int headerEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(all, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(all, headerEnd + 4, next);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null && filename == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                String type = headers.replaceAll("(?is).*content-type:\\s*([^\r\n]+).*", "$1");
                if (type.equals(headers)) type = "application/octet-stream";
                JSONObject file = message("filename", filename, "content_type", type.trim(), "size", content.length);
                if (type.trim().startsWith("text/")) file.put("text", new String(content, StandardCharsets.UTF_8));
                fields.put(name, file);
            }
            at = next;
        }
        return fields;
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)[;\\s]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
