/*
 * Loads outlets from getOutlet with a POST that has no body and no header, and hands the view a
 * list of Outlet objects. loading is shown first. A non-success transport message or an error key
 * in the reply goes to onRequestFailed. Otherwise each element of the data array is wrapped in an
 * Outlet.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.entity.Outlet;
import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutletPresenter extends BaseNetwork{
    ViewInterface viewInterface;


    public OutletPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }
    public void getOutlet(){
        viewInterface.showLoading();

            connectionHandler.MakeConnection(ConnectionHandler.post_method, "getOutlet", null, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // Only the presence of error is tested, so a reply with neither error nor
                        // data throws on getString("data") and reports "Json Error".
                        if (response.has("error")) {
                            viewInterface.onRequestFailed(response.getString("error"));
                        } else {
                            JSONArray outlets = new JSONArray(response.getString("data"));
                            ArrayList<Outlet> outletArrayList = new ArrayList<>();

                            // Items are added in array order. A single element that is not an
                            // object throws and discards the whole list, while an empty array
                            // passes an empty list to onRequestSuccess.
                            for (int i = 0; i < outlets.length(); i++) {
                                outletArrayList.add(new Outlet(outlets.getJSONObject(i)));
                            }
                            viewInterface.onRequestSuccess(outletArrayList);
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
