package com.sytavia.android.model.network;

import org.json.JSONObject;

/**
 * On failure response is null and message holds the error text.
 */
public interface JsonCallback {
    void Done(JSONObject response, String message);
}
