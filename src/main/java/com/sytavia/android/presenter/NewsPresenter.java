/*
 * Fetches news from getNewsaptp with a POST that has no body and no header, and gives the view a
 * list of News objects. If the reply has an error key, the callback passes the server's text to
 * onRequestFailed. Otherwise it parses the data array, wraps each element and passes the list to
 * onRequestSuccess.
 */
package com.sytavia.android.presenter;

import android.content.Context;

import com.sytavia.android.model.entity.News;
import com.sytavia.android.model.network.BaseNetwork;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.model.network.JsonCallback;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPresenter extends BaseNetwork {
    ViewInterface viewInterface;

    public NewsPresenter(ViewInterface viewInterface, Context context) {
        super(context);
        this.viewInterface = viewInterface;
    }

    public void getNewsList() {
        viewInterface.showLoading();

        connectionHandler.MakeConnection(ConnectionHandler.post_method, "getNewsaptp", null, null, new JsonCallback() {
            @Override
            public void Done(JSONObject response, String message) {
                try {
                    if (message.equalsIgnoreCase(connectionHandler.response_message_success)) {
                        // Having an error key at all means failure, whatever its value. No status
                        // or success flag is checked.
                        if(response.has("error")){
                            viewInterface.onRequestFailed(response.getString("error"));
                        } else {
                            JSONArray news = new JSONArray(response.getString("data"));
                            ArrayList<News> newsArrayList = new ArrayList<>();

                            // Every element must be a JSON object. One element of another kind
                            // makes getJSONObject throw, and the whole list is dropped in favour
                            // of "Json Error". An empty array gives an empty list to
                            // onRequestSuccess.
                            for (int i = 0; i < news.length(); i++) {
                                newsArrayList.add(new News(news.getJSONObject(i)));
                            }
                            viewInterface.onRequestSuccess(newsArrayList);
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
