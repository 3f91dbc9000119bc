/*
 * Loads the facility list from the server without an authorization header. It gives the view a
 * list of Facility objects built from the data array, or an error text.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.entity.Facility;
import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacilityPresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public FacilityPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }
    public void getFacilityList() {
        viewInterface.showLoading();
        // No body and no header map are passed, so the stored token is not used for this request.
        connectionHandler.MakeConnection(ConnectionHandler.post_method, "getFasilitas", null, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    // response is read only after this check, since it is null on failure.
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // An error key marks a failure on the server side even when the transport
                        // succeeded.
                        if (!response.has("error")) {
                            // For example, a data array of three objects yields a list of three
                            // Facility entries in the same order; an empty array gives an empty
                            // list.
                            JSONArray dataA = new JSONArray(response.getString("data"));
                            ArrayList<Facility> data = new ArrayList<>();
                            for (int i = 0; i < dataA.length(); i++) {
                                data.add(new Facility(dataA.getJSONObject(i)));
                            }
                            viewInterface.onRequestSuccess(data);

                        } else
                            viewInterface.onRequestFailed(response.getString("error"));
                    } else {
                        viewInterface.onRequestFailed(message);
                    }
                } catch (JSONException e) {
                    // Any JSONException while reading the reply, including a missing data key,
                    // ends here.
                    viewInterface.onRequestFailed("Json Error");
                    e.printStackTrace();
                }
            }
        });
    }

}
