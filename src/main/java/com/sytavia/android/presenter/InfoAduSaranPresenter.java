/*
 * Fetches and submits records against two server endpoints, sending the inherited header with each
 * request. Both methods call showLoading first, then give MakeConnection a callback whose Done
 * picks the outcome. A transport message other than the handler's success text goes straight to
 * onRequestFailed. A body whose status equals "success" (any case) has its data parsed into a
 * JSONArray for onRequestSuccess, and any other body reports its message. Parse errors in Done
 * become the fixed "Json Error" failure.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoAduSaranPresenter extends BaseNetwork {
    /**
     * Receives the loading, success and failure calls. The callbacks read this field when Done
     * runs, so a view set later through setViewInterface gets the result.
     */
    ViewInterface viewInterface;

    public InfoAduSaranPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public ViewInterface getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    public void getData(String id) throws JSONException {
        viewInterface.showLoading();

        // The id is appended as the layanan_id query value. For example, id 7 requests
        // balas/getlayanan?layanan_id=7.
        connectionHandler.MakeConnection(ConnectionHandler.get_method, "balas/getlayanan?layanan_id=" + id, null, header, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        if(response.has("status") && response.getString("status").equalsIgnoreCase("success")){

                            // data is read as a string and parsed again, so it must hold JSON
                            // array text. An object or plain value there throws, and the view gets
                            // "Json Error".
                            viewInterface.onRequestSuccess(new JSONArray(response.getString("data")));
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

    public void submitBalasan(JSONObject data) throws JSONException {
        viewInterface.showLoading();

        // Posts the caller's object as the body, with the same header as getData. The reply is
        // checked the same way, so a successful reply also needs an array under data.
        connectionHandler.MakeConnection(ConnectionHandler.post_method, "balas/layanan", data, header, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        if(response.has("status") && response.getString("status").equalsIgnoreCase("success")){

                            viewInterface.onRequestSuccess(new JSONArray(response.getString("data")));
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
