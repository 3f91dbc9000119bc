/*
 * Builds an outlet record from one JSON object and holds its values for the rest of the app. The
 * static column_* strings name the JSON keys the constructor reads. Each value is copied into a
 * private field through its setter, with 0 or an empty string when the key is absent or JSON null.
 * After construction, the getters and setters store and return the values unchanged.
 */
package com.sytavia.android.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Outlet implements Serializable {
    public static String tabel = "outlet";

    /**
     * Key names are public static and not final, so reassigning one changes which JSON key every
     * later Outlet constructor looks up.
     */
    public static String column_id = "id";
    public static String column_path_image = "file";
    public static String column_judul = "description";
    /**
     * The value under the key name lands in noterbang via setNoTerbang, and description lands in
     * judul. Getter names follow the fields, not the keys.
     */
    public static String column_status = "name";
    public static String column_kota = "tujuan";
    public static String column_note = "note";
    public static String column_terminal = "terminal";
    public static String column_date_upload = "time";

    private int id;

    private String gambarlogo;
    private String judul;
    private String kota;
    private String note;
    private String noterbang;
    private String terminal;
    private String date_upload;

    /**
     * Example: {"id": 5, "file": null} gives id 5 and an empty logo, and every other field is also
     * empty. A non-numeric id makes getInt throw JSONException.
     */
    public Outlet(JSONObject jo) throws JSONException {
        setId(jo.has(column_id) && !jo.isNull(column_id) ? jo.getInt(column_id) : 0);
        setLogo(jo.has(column_path_image) && !jo.isNull(column_path_image) ? jo.getString(column_path_image) : "");
        setJudul(jo.has(column_judul) && !jo.isNull(column_judul) ? jo.getString(column_judul) : "");
        setNoTerbang(jo.has(column_status) && !jo.isNull(column_status) ? jo.getString(column_status) : "");
        setKota(jo.has(column_kota) && !jo.isNull(column_kota) ? jo.getString(column_kota) : "");
        setNote(jo.has(column_note) && !jo.isNull(column_note) ? jo.getString(column_note) : "");
        setTerminal(jo.has(column_terminal) && !jo.isNull(column_terminal) ? jo.getString(column_terminal) : "");
        setDate_upload(jo.has(column_date_upload) && !jo.isNull(column_date_upload) ? jo.getString(column_date_upload) : "");
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getLogo() { return gambarlogo; }
    public void setLogo(String logo) { this.gambarlogo = logo; }

    public String getJudul() { return judul; }
    public void setJudul(String judul) { this.judul = judul; }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getNoTerbang() {
        return noterbang;
    }

    public void setNoTerbang(String noterbang) {
        this.noterbang = noterbang;
    }

    public String getDate_upload() {
        return date_upload;
    }

    public void setDate_upload(String date_upload) {
        this.date_upload = date_upload;
    }
}
