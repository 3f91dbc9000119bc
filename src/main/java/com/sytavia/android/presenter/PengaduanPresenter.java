/*
 * Makes two requests. getCity GETs getKota without a header and, when the success flag is true,
 * passes the whole reply object to the view. postPengaduan posts the caller's data to
 * layanan/aduan with the inherited header and, on a "success" status, passes only the reply's
 * message string. Both show loading first, pass a non-success transport message on as is, use the
 * reply's message on a server failure and turn parse errors into "Json Error". So onRequestSuccess
 * gets a JSONObject or a String, depending on which call finished.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class PengaduanPresenter extends BaseNetwork {

    ViewInterface viewInterface;

    public PengaduanPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public void getCity(){
        viewInterface.showLoading();

        connectionHandler.MakeConnection(ConnectionHandler.get_method, "getKota", null, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        if(response.has("success") && response.getBoolean("success")){
                            // The reply is not unpacked here, so the view must pull the city data
                            // out of the object itself.
                            viewInterface.onRequestSuccess(response);
                        } else {
                            viewInterface.onRequestFailed(response.getString("message"));
                        }
                    } else {
                        viewInterface.onRequestFailed(message);
                    }
                } catch (JSONException e) {
                    viewInterface.onRequestFailed("Json Error");
                    e.printStackTrace();
                }
            }
        });
    }

    public void postPengaduan(JSONObject data){
        viewInterface.showLoading();

        connectionHandler.MakeConnection(ConnectionHandler.post_method, "layanan/aduan", data, header, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        if(response.has("status") && response.getString("status").equalsIgnoreCase("success")){
                            // The same message key is used for both outcomes; the status decides
                            // which view callback receives it.
                            viewInterface.onRequestSuccess(response.getString("message"));
                        } else {
                            viewInterface.onRequestFailed(response.getString("message"));
                        }
                    } else {
                        viewInterface.onRequestFailed(message);
                    }
                } catch (JSONException e) {
                    viewInterface.onRequestFailed("Json Error");
                    e.printStackTrace();
                }
            }
        });
    }
}
