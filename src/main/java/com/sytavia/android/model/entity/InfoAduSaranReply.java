/*
 * Builds an InfoAduSaranReply from one JSON object, reading six string fields under the keys named
 * by its static column constants and storing "-" for any key that is missing or JSON null. Every
 * field is a String, including id, layanan_id and user_id, so no numeric parsing happens and no
 * field is null after construction. Unlike InfoAduSaran, it does not implement Serializable.
 */
package com.sytavia.android.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoAduSaranReply {

    public static String table = "infoadusaranreply";

    public static String column_id = "id";

    public static String column_reply = "reply";

    /**
     * layanan_id and user_id are kept as text with "-" for a missing value, so any lookup by them
     * must compare strings and allow for that placeholder.
     */
    public static String column_layanan_id = "layanan_id";

    public static String column_user_id = "user_id";

    public static String column_created_at = "created_at";

    public static String column_updated_at = "updated_at";

    private String id;
    private String reply;
    private String layanan_id;
    private String user_id;
    private String created_at;
    private String updated_at;

    public InfoAduSaranReply(JSONObject dataJson) throws JSONException {

        setId(dataJson.has(column_id) && !dataJson.isNull(column_id) ? dataJson.getString(column_id) : "-");

        setReply(dataJson.has(column_reply) && !dataJson.isNull(column_reply) ? dataJson.getString(column_reply) : "-");

        setLayanan_id(dataJson.has(column_layanan_id) && !dataJson.isNull(column_layanan_id) ? dataJson.getString(column_layanan_id) : "-");

        setUser_id(dataJson.has(column_user_id) && !dataJson.isNull(column_user_id) ? dataJson.getString(column_user_id) : "-");

        // created_at and updated_at are stored exactly as received, without date parsing; for
        // example a null updated_at becomes "-".
        setCreated_at(dataJson.has(column_created_at) && !dataJson.isNull(column_created_at) ? dataJson.getString(column_created_at) : "-");

        setUpdated_at(dataJson.has(column_updated_at) && !dataJson.isNull(column_updated_at) ? dataJson.getString(column_updated_at) : "-");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getLayanan_id() {
        return layanan_id;
    }

    public void setLayanan_id(String layanan_id) {
        this.layanan_id = layanan_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
