/*
 * Gives each presenter subclass the shared connection handler and an authorization header, built
 * once in the constructor from the user record saved in shared preferences.
 */
package com.sytavia.android.model.network;

import android.content.Context;

import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNetwork {
    protected Context context;
    protected ConnectionHandler connectionHandler;
    protected Map<String, String> header;
    protected User user;

    public BaseNetwork(Context ctx) {
        connectionHandler = ConnectionHandler.getInstance(ctx);
        context = ctx;
        try {
            // If the saved text is not valid JSON, the exception is only printed and user stays
            // null, so the header map is left empty rather than null.
            user = new User(new JSONObject(SharedPreferenceHelper.getPreference(ctx, User.table)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        header = new HashMap<>();
        if (user != null)
            header.put("Authorization", "Bearer " + user.getToken());
    }
}
