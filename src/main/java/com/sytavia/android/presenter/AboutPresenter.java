/*
 * Loads the about-page entries from the server and hands them to the view as a list of About
 * objects. getAbout shows the loading state and posts the request. Its callback then reports
 * either the parsed list or an error text through the same view interface.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.entity.About;
import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutPresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public AboutPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    /**
     * Posts to "getAboutaptp" with no body and no Authorization header. Each element of the "data"
     * array becomes an About, and an empty array yields an empty list.
     */
    public void getAbout() {
        viewInterface.showLoading();
        connectionHandler.MakeConnection(ConnectionHandler.post_method, "getAboutaptp", null, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                // A JSONException from any read below ends in onRequestFailed with "Json Error".
                try {
                    // response is read only after this check, since it is null on failure.
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // A reply with an error key is a failure on the server side even though
                        // the transport succeeded; its text goes to the view.
                        if (!response.has("error")) {
                            // The data value is read as a string and then parsed, so it works
                            // whether the server sends an array or the array's string form.
                            JSONArray dataA = new JSONArray(response.getString("data"));
                            ArrayList<About> data = new ArrayList<>();
                            for (int i = 0; i < dataA.length(); i++) {
                                data.add(new About(dataA.getJSONObject(i)));
                            }
                            viewInterface.onRequestSuccess(data);

                        } else
                            viewInterface.onRequestFailed(response.getString("error"));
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
