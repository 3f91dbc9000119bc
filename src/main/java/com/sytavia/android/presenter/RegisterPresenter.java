/*
 * Posts the caller's registration object to register without a header, after showing loading. If
 * the reply has a success key, its text goes to onRequestSuccess. Otherwise the field messages
 * under error are joined into one failure string. A non-success transport message is passed on
 * unchanged, and parse errors become "Json Error".
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BaseNetwork {

    ViewInterface viewInterface;

    public RegisterPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public ViewInterface getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    public void doRegister(JSONObject data) throws JSONException {
        viewInterface.showLoading();

        connectionHandler.MakeConnection(ConnectionHandler.post_method, "register", data, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // Any success key counts, whatever its value, and its string goes to the
                        // view unchanged.
                        if(response.has("success")){
                            viewInterface.onRequestSuccess(response.getString("success"));
                        } else {
                            // Without success, error must hold JSON object text. Its username and
                            // email messages are joined with no separator, so "taken" and
                            // "invalid" give "takeninvalid". An error with neither key sends an
                            // empty string to onRequestFailed.
                            JSONObject error = new JSONObject(response.getString("error"));
                            String msg = "";
                            msg += error.has("username") ? error.getString("username") : "";
                            msg += error.has("email") ? error.getString("email") : "";
                            viewInterface.onRequestFailed(msg);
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
