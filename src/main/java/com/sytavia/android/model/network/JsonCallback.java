package com.sytavia.android.model.network;

import org.json.JSONObject;

/**
 * On failure r is null and message holds the error text.
 */
public interface JsonCallback {
    void Done(JSONObject r, String message);
}
