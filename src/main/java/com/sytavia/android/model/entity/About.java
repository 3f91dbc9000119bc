/*
 * Wraps one JSON object in an About holding two strings, content and type, read from the keys
 * named by the static column fields; a key that is missing or JSON null leaves an empty string, so
 * neither getter returns null after construction.
 */
package com.sytavia.android.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class About implements Serializable{
    public static String tabel = "about";

    public static String column_type = "type";

    public static String column_content = "content";

    //variabel
    private int id;

    private String content, type;

    //konstruktor
    public About(JSONObject datajson) throws JSONException {

        setContent(datajson.has(column_content) && !datajson.isNull(column_content) ? datajson.getString(column_content) : "");
        setType(datajson.has(column_type) && !datajson.isNull(column_type) ? datajson.getString(column_type) : "");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
