/*
 * Asks the server to reset a password. The given email is wrapped in a one-field body and posted
 * to resetpas without a header. The callback uses the success flag to route the reply's message to
 * onRequestSuccess or onRequestFailed. A non-success transport message is passed on unchanged, and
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

public class ResetPassPresenter extends BaseNetwork {

    ViewInterface viewInterface;

    public ResetPassPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public ViewInterface getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    public void doReset(String email) throws JSONException {
        viewInterface.showLoading();

        JSONObject data = new JSONObject();
        data.put("email", email);

        connectionHandler.MakeConnection(ConnectionHandler.post_method, "resetpas", data, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // success is read without a has check, so a reply that lacks it throws and
                        // the view gets "Json Error". The message key is shown for both outcomes.
                        if(!response.getBoolean("success")){
                            viewInterface.onRequestFailed(response.getString("message"));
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
