/*
 * Posts the caller's data to layanan/saran with the inherited header, after showing loading. An
 * error key in the reply leads to onRequestFailed with that text, and any other reply passes its
 * message string to onRequestSuccess. A non-success transport message is passed on unchanged, and
 * parse errors become "Json Error".
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class SaranPresenter extends BaseNetwork {

    ViewInterface viewInterface;

    public SaranPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public void postSaran(JSONObject data){
        viewInterface.showLoading();

        connectionHandler.MakeConnection(ConnectionHandler.post_method, "layanan/saran", data, header, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // Success is the absence of error. A reply without error must still
                        // contain message, or getString throws and the view gets "Json Error".
                        if(response.has("error")){
                            viewInterface.onRequestFailed(response.getString("error"));
                        } else {
                            viewInterface.onRequestSuccess(response.getString("message"));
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
