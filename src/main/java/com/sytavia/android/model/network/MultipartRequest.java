/*
 * Builds a multipart/form-data body in memory and decodes the server's answer as JSON. Volley asks
 * getBodyContentType and getBody for what to send; both use the one boundary made when the request
 * is created, so the header and the body delimiters agree. getBody writes every text field part
 * first, then every file part, then the closing delimiter. parseNetworkResponse turns the answer
 * bytes into a JSONObject or a ParseError, and deliverResponse passes a success to the listener.
 */
package com.sytavia.android.model.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends text fields and file parts as multipart/form-data with the given headers, and hands the
 * answer on as a JSONObject. A null map stands for no fields, files or headers.
 */
public class MultipartRequest extends Request<JSONObject> {
    private static final String LINE_END = "\r\n";
    /**
     * The boundary is made once per request from the clock in milliseconds, so the content type
     * header and each delimiter in getBody carry the same value, for example "multipart-1700".
     */
    private final String boundary = "multipart-" + System.currentTimeMillis();
    private Map<String, String> fields;
    private Map<String, MultipartFile> files;
    private Response.Listener<JSONObject> listener;
    private Map<String, String> headers;

    public MultipartRequest(int method, String url, Map<String, String> fields, Map<String, MultipartFile> files,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                            Map<String, String> headers) {
        super(method, url, errorListener);
        // Replacing a null map with an empty one lets getBody loop without null checks; with no
        // fields and no files the body is only the closing delimiter.
        this.fields = fields != null ? fields : Collections.<String, String>emptyMap();
        this.files = files != null ? files : Collections.<String, MultipartFile>emptyMap();
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces Volley's default headers entirely; it is not merged with them.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Field order follows the map's iteration order. The field name="A" gives
        // "--multipart-1700", CRLF, the Content-Disposition line, a blank line, then "A" and CRLF.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            write(body, "--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END + LINE_END
                    + field.getValue() + LINE_END);
        }
        for (Map.Entry<String, MultipartFile> file : files.entrySet()) {
            write(body, "--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                    + file.getValue().getFileName() + "\"" + LINE_END
                    + "Content-Type: " + file.getValue().getContentType() + LINE_END + LINE_END);
            // The file's bytes go in as they are, not through write, so binary content is not
            // re-encoded; the CRLF after them ends the part before the next delimiter.
            byte[] content = file.getValue().getContent();
            body.write(content, 0, content.length);
            write(body, LINE_END);
        }
        // The closing delimiter has "--" after the boundary, which marks the last part as ended.
        write(body, "--" + boundary + "--" + LINE_END);
        return body.toByteArray();
    }

    private void write(ByteArrayOutputStream body, String text) {
        // Text parts, including non-ASCII names and values, are written as UTF-8 bytes.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        body.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the answer's Content-Type header, utf-8 when none is given; a
            // body that is not a JSON object, or an unknown charset, becomes a ParseError for the
            // error listener.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
