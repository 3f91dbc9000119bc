/*
 * Sends edited profile fields with the stored authorization header. It gives the view the updated
 * user object from the reply, or the server's message on failure. The view field is read when the
 * reply arrives, so the setter decides who receives the result.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfilePresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public EditProfilePresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public ViewInterface getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    public void updateProfile(JSONObject jsonObject) throws JSONException {
        viewInterface.showLoading();
        connectionHandler.MakeConnection(ConnectionHandler.post_method, "editUser",
                jsonObject, header, new JsonCallback() {
                    @Override
                    public void Done(JSONObject response, String message) {
                        try {
                            if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                                // Success means a status value equal to "success", ignoring case.
                                // For example, status "SUCCESS" with data {"name":"a"} hands the
                                // view that object, while status "failed" passes on the message
                                // value.
                                if (response.has("status") && response.getString("status").equalsIgnoreCase("success"))
                                    viewInterface.onRequestSuccess(new JSONObject(response.getString("data")));
                                else
                                    viewInterface.onRequestFailed(response.getString("message"));
                            } else {
                                // Transport failures pass on the connection handler's text, such
                                // as its authentication failure message.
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
