/*
 * Wraps a JSON object with an id and an nm_tipe, both kept as strings.
 */
package com.sytavia.android.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TipeEntity implements Serializable {

    public static String table_name = "tipeform";

    public static String column_id = "id";
    public static String column_nm_tipe = "nm_tipe";

    private String id;
    private String nm_tipe;

    /**
     * A missing or JSON-null key becomes "-", so a stored "-" looks the same as an absent key.
     */
    public TipeEntity(JSONObject jo) throws JSONException {
        setId(jo.has(column_id) && !jo.isNull(column_id) ? jo.getString(column_id) : "-");
        setNm_tipe(jo.has(column_nm_tipe) && !jo.isNull(column_nm_tipe) ? jo.getString(column_nm_tipe) : "-");
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNm_tipe() {
        return nm_tipe;
    }

    public void setNm_tipe(String nm_tipe) {
        this.nm_tipe = nm_tipe;
    }
}
