/*
 * Sends login credentials and, on success, saves the user record with its token to shared
 * preferences before notifying the view. doLogin builds the request body from its four arguments,
 * shows loading, and posts to login without a header. The callback fails only when status equals
 * the handler's error text. Any other reply is read as a success payload whose parts are merged
 * and saved, so a reply missing those parts ends in "Json Error".
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BaseNetwork {

    ViewInterface viewInterface;

    public LoginPresenter(ViewInterface viewInterface, Context myContext) {
        super(myContext);
        this.viewInterface = viewInterface;
    }

    public ViewInterface getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    public void doLogin(String id, String password, String fcmId, String deviceUniqueIdentifier) throws JSONException {
        viewInterface.showLoading();
        JSONObject data = new JSONObject();
        data.put("email", id);
        data.put("password", password);
        data.put("fcm_id", fcmId);
        data.put("imei", deviceUniqueIdentifier);

        connectionHandler.MakeConnection(ConnectionHandler.post_method, "login", data, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // Only an explicit error status fails here. A reply with no status key
                        // goes straight to the success branch.
                        if(response.has("status") && response.getString("status").equalsIgnoreCase(connectionHandler.response_message_error)){
                            viewInterface.onRequestFailed(response.getString("message"));
                        } else {
                            // The user object sits under the success key and the token under key
                            // "0", each stored as JSON text and parsed again. The token is copied
                            // into the user object so that one saved string holds both.
                            JSONObject userJson = new JSONObject(response.getString("success"));
                            JSONObject tokenHolder = new JSONObject(response.getString("0"));
                            userJson.put("token", tokenHolder.getString("token"));
                            // The record is saved before onRequestSuccess, so the view can already
                            // read the stored user when it is notified.
                            SharedPreferenceHelper.setPreference(context, User.table, userJson.toString());
                            viewInterface.onRequestSuccess("Berhasil Login");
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
