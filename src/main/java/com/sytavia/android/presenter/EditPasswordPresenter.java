/*
 * Sends a password change with the stored authorization header and reports the server's message to
 * the view as success or failure. The callback reads the view field when the reply arrives, so a
 * view set afterwards through the setter receives the result.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPasswordPresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public EditPasswordPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public ViewInterface getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    /**
     * Posts the JSON body to gantipassword exactly as the caller built it.
     */
    public void updateProfile(JSONObject jsonObject) throws JSONException {
        viewInterface.showLoading();
        connectionHandler.MakeConnection(ConnectionHandler.post_method, "gantipassword",
                jsonObject, header, new JsonCallback() {
                    @Override
                    public void Done(JSONObject response, String message) {
                        try {
                            if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                                // A missing success key or a false value takes the failure branch.
                                // A value that is neither a boolean nor the string "true" or
                                // "false" throws and ends as "Json Error". Both branches need a
                                // message key, or they also end as "Json Error".
                                if (response.has("success") && response.getBoolean("success"))
                                    viewInterface.onRequestSuccess(response.getString("message"));
                                else
                                    viewInterface.onRequestFailed(response.getString("message"));
                            } else {
                                // Transport failures forward the connection handler's text, which
                                // may be the raw server body.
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
