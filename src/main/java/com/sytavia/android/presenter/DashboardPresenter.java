/*
 * Fetches the dashboard with the caller's JSON body and the stored authorization header, then
 * gives the view the data object or an error text.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardPresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public DashboardPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public void getData(JSONObject jsonObject) {
        viewInterface.showLoading();
        // The header from BaseNetwork is sent, so it carries the bearer token only if a user
        // record was parsed at construction.
        connectionHandler.MakeConnection(ConnectionHandler.post_method, "getdashboard", jsonObject, header, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        if (!response.has("error")) {
                            // data is read as a string and parsed into an object; a missing key or
                            // a value that is not an object ends as "Json Error".
                            JSONObject data = new JSONObject(response.getString("data"));
                            viewInterface.onRequestSuccess(data);
                        } else
                            viewInterface.onRequestFailed(response.getString("error"));
                    } else {
                        // Transport failures pass on the message from the connection handler, such
                        // as its no-internet text.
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
