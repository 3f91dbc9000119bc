/*
 * Holds the server endpoints, response keys and error texts, and sends Volley requests for the
 * presenters through one shared instance and one request queue. Both MakeConnection overloads put
 * BASE_URL in front of the path and wrap the caller's JsonCallback in Volley success and error
 * listeners. They then give the request a 90-second retry policy and add it to the queue. Each
 * error is turned into one message string, so a caller tells the outcome apart by comparing that
 * string with response_message_success. A separate routine builds a TLS socket factory that trusts
 * the certificate bundled as a raw resource.
 */
package com.sytavia.android.model.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.sytavia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class ConnectionHandler {
    public String BASE_URL = "https://airport-app.example/api/";

    public String PAUDIKMAS = "https://airport-app.example/";
    public String IMAGE_NEWS_URL = "https://airport-app.example/upload/media/";
    public String IMAGE_URL = "https://airport-app.example/upload/media/";

    /**
     * Passed as the message on every successful response; presenters compare against it, ignoring
     * case, before they read the response object.
     */
    public String response_message_success = "success";
    public String response_message_error = "error";
    public String response_data = "data";
    public String response_message = "message";
    public String response_status = "status";
    public String response_pagination = "pagination";
    /**
     * Error texts handed to the callback when the error is a connection failure or an
     * authentication failure.
     */
    public String no_inet_error = "no internet error";
    public String auth_error = "authentication failed";

    /**
     * 90 seconds in milliseconds: 1000 * 90 = 90000, used as the initial timeout of each request's
     * retry policy.
     */
    public static final int CONNECTION_TIMEOUT = 1000 * 90;

    /**
     * These codes go straight to the request constructors.
     */
    public static int post_method = Request.Method.POST;
    public static int get_method = Request.Method.GET;


    private static ConnectionHandler instance;
    Context context;

    /**
     * Only the context of the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static ConnectionHandler getInstance(Context ctx) {

        if (instance == null)
            instance = new ConnectionHandler(ctx);
        return instance;
    }

    /**
     * Created once in the constructor and reused when the request queue is built.
     */
    HurlStack hurlStack;
    // One queue, made on the first request, serves every request of the app.
    RequestQueue requestQueue;

    private ConnectionHandler(Context ctx) {
        context = ctx;
        hurlStack = new HurlStack();
    }

    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        // The bundled certificate is read as X.509; a malformed file throws CertificateException
        // to the caller.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = context.getResources().openRawResource(R.raw.server);

        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();


        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with null starts an empty key store; without this step setCertificateEntry
        // throws KeyStoreException.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // The factory uses only the certificates in this store as trust anchors, so a server chain
        // must lead to the bundled certificate.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, wrappedTrustManagers, null);

        return sslContext.getSocketFactory();
    }

    // Delegates every check to the trust manager built from the bundled certificate
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first trust manager is wrapped; the cast expects an X509TrustManager and throws
        // ClassCastException otherwise.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkClientTrusted(certs, authType);
                    }

                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    /**
     * url is appended to BASE_URL, so pass a relative path such as "getdashboard". Volley delivers
     * both listeners on the main thread. The callback gets the response with
     * response_message_success, or null with an error message.
     */
    public void MakeConnection(int method, String url,
                               JSONObject parameter, Map<String, String> header,
                               final JsonCallback jsonCallback) {

        // The full URL is BASE_URL plus the relative path; parameter becomes the JSON body and
        // header goes to CustomJsonRequest.
        CustomJsonRequest jsonObjRequest = new CustomJsonRequest(method, BASE_URL + url, parameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                jsonCallback.Done(response, response_message_success);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // Connection failures map to no_inet_error and authentication failures to
                // auth_error. Any other error that has a server response passes on that response's
                // raw body, decoded with the default charset. Every remaining error maps to
                // no_inet_error again. For example, a 500 reply whose body is {"error":"x"}
                // reaches the callback as that text, with a null response.
                String message = error instanceof NetworkError || error instanceof NoConnectionError ? no_inet_error :
                        (error instanceof AuthFailureError) ?
                                auth_error : error.networkResponse != null ? new String(error.networkResponse.data) : no_inet_error;

                jsonCallback.Done(null, message);
            }
        }, header);

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context, hurlStack);
        // Each request gets the 90-second initial timeout together with Volley's default retry
        // count and backoff multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(CONNECTION_TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjRequest);

    }

    /**
     * Sends form fields and files as a multipart request, with the same URL prefix, error mapping,
     * retry policy and shared queue as the JSON overload.
     */
    public void MakeConnection(int method, String url,
                               Map<String, String> parameter, Map<String, MultipartFile> multipart, Map<String, String> header, final JsonCallback jsonCallback) {
        MultipartRequest multipartRequest = new MultipartRequest(method, BASE_URL + url, parameter,
                multipart, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                jsonCallback.Done(response, response_message_success);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String message = error instanceof NetworkError || error instanceof NoConnectionError ? no_inet_error :
                        (error instanceof AuthFailureError) ?
                                auth_error : error.networkResponse != null ? new String(error.networkResponse.data) : no_inet_error;

                jsonCallback.Done(null, message);
            }
        }, header);
        // The queue is created here too, so whichever overload runs first builds it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context, hurlStack);
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(CONNECTION_TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(multipartRequest);
    }


}
