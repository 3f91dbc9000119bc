/*
 * Holds one kota row as three strings. They are filled either from a JSON object, with "-" for
 * missing or null keys, or by the no-argument constructor as a placeholder entry.
 */
package com.sytavia.android.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class KotaEntity {
    public static String table_name = "kota";

    public static String column_id = "id";

    public static String column_nama = "nama";

    public static String column_kode = "kode";

    private String id,nama, kode;

    /**
     * Builds a placeholder with id "0" and nama and kode "pilih kota", which sets it apart from
     * parsed rows, whose default id is "-" instead.
     */
    public KotaEntity() {
        this.setId("0");
        this.setNama("pilih kota");
        this.setKode("pilih kota");
    }

    public KotaEntity(JSONObject dataJson) throws JSONException {

        setId(dataJson.has(column_id) && !dataJson.isNull(column_id) ? dataJson.getString(column_id) : "-");

        setNama(dataJson.has(column_nama) && !dataJson.isNull(column_nama) ? dataJson.getString(column_nama) : "-");

        setKode(dataJson.has(column_kode) && !dataJson.isNull(column_kode) ? dataJson.getString(column_kode) : "-");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    /**
     * toString returns nama, so code that shows the object as text displays the name, or "pilih
     * kota" for the placeholder.
     */
    @Override
    public String toString() {
        return this.getNama();
    }
}
