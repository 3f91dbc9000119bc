/*
 * Maps one JSON object to a Flight, pulling each field from the key named by a static column
 * constant. When the key is missing or JSON null, it falls back to an empty string, or 0 for id.
 * Several fields are read from keys with other names: logo comes from "file", kota from "tujuan",
 * the flight number from "penerbangan" and date_upload from "time". The static keys are public and
 * not final, so reassigning one changes what every later constructor call reads.
 */
package com.sytavia.android.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Flight implements Serializable{
    public static String tabel = "flight";

    public static String column_id = "id";

    public static String column_judul = "title";

    public static String column_kota = "tujuan";

    public static String column_note= "note";

    /**
     * This key is read into noterbang through setNoTerbang; the class keeps no status field.
     */
    public static String column_status = "penerbangan";

    public static String column_type = "type";

    public static String column_path_image = "file";

    public static String column_date_upload = "time";

    public static String column_terminal = "terminal";

    //variabel
    private int id;

    /**
     * gambarlogo is exposed as getLogo/setLogo and noterbang as getNoTerbang/setNoTerbang.
     */
    private String judul, kota, noterbang, note, type, gambarlogo, date_upload, terminal;

    //konstruktor
    public Flight(JSONObject dataJson) throws JSONException {
        // getInt throws JSONException if id holds a non-numeric value such as "A12", and
        // construction then fails instead of storing 0.
        setId(dataJson.has(column_id) && !dataJson.isNull(column_id) ? dataJson.getInt(column_id) : 0);

        setLogo(dataJson.has(column_path_image) && !dataJson.isNull(column_path_image) ? dataJson.getString(column_path_image) : "");

        setJudul(dataJson.has(column_judul) && !dataJson.isNull(column_judul) ? dataJson.getString(column_judul) : "");

        setNoTerbang(dataJson.has(column_status) && !dataJson.isNull(column_status) ? dataJson.getString(column_status) : "");

        setKota(dataJson.has(column_kota) && !dataJson.isNull(column_kota) ? dataJson.getString(column_kota) : "");

        setNote(dataJson.has(column_note) && !dataJson.isNull(column_note) ? dataJson.getString(column_note) : "");

        setType(dataJson.has(column_type) && !dataJson.isNull(column_type) ? dataJson.getString(column_type) : "");

        setTerminal(dataJson.has(column_terminal) && !dataJson.isNull(column_terminal) ? dataJson.getString(column_terminal) : "");

        // The "time" value is stored as given, with no date parsing, so its format is whatever the
        // JSON supplied.
        setDate_upload(dataJson.has(column_date_upload) && !dataJson.isNull(column_date_upload) ? dataJson.getString(column_date_upload) : "");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return gambarlogo;
    }

    public void setLogo(String gambarlogo) {
        this.gambarlogo = gambarlogo;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getNote() {
        return note;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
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
