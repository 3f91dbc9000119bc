/*
 * Loads a list from getTipe with a GET that sends no body and no header, and forwards the result
 * to the view. showLoading runs before the request. In the callback, a transport failure, a false
 * or missing success flag, or a parse error leads to onRequestFailed. A true flag passes the
 * parsed data array to onRequestSuccess.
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

public class LayananPresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public LayananPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public ViewInterface getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    public void getMenu() {
        viewInterface.showLoading();

        connectionHandler.MakeConnection(ConnectionHandler.get_method, "getTipe", null, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // has() guards getBoolean, so a missing success key falls to the else
                        // branch. There, a reply that also lacks message throws, and the catch
                        // reports "Json Error".
                        if(response.has("success") && response.getBoolean("success")){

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
