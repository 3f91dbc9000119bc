/*
 * Posts a help-desk message with the stored authorization header. It reports the server's reply
 * message to the view, or an error text when the reply or the transport fails.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestBookPresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public GuestBookPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public void postHelp(JSONObject jsonObject) {
        viewInterface.showLoading();
        connectionHandler.MakeConnection(ConnectionHandler.post_method, "helpdesk", jsonObject, header, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // Without an error key the reply counts as accepted and its message text
                        // is shown; a reply that lacks a message key ends as "Json Error".
                        if (!response.has("error")) {
                            viewInterface.onRequestSuccess(response.getString("message"));
                        } else
                            viewInterface.onRequestFailed(response.getString("error"));
                    } else {
                        // Messages other than success come from the connection handler, such as
                        // its no-internet or authentication text.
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
