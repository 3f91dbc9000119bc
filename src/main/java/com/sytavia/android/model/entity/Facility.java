/*
 * Builds a Facility from one JSON object by reading each field under the key held in the matching
 * static column constant. When a key is missing or JSON null, it stores an empty string, or 0 for
 * the two integer fields. The constructor fills every field through its setter, and the getters
 * and setters only expose those fields afterward. Being Serializable, its instance fields can be
 * serialized, while the static key names are not part of that state.
 */
package com.sytavia.android.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Facility implements Serializable{
    public static String tabel = "news";

    public static String column_id = "id";

    public static String column_path_image = "file";

    public static String column_judul = "title";

    /**
     * Reads the same "title" key as column_judul, so right after construction judul and headline
     * hold identical text.
     */
    public static String column_headline = "title";

    public static String column_content = "description";

    public static String column_status = "status";

    public static String column_date_upload = "created_at";

    public static String column_reader = "reader";

    //variabel
    private int id,reader;

    /**
     * gambarfisilitas holds the value of the "file" key and is read and written through getGambar
     * and setGambar.
     */
    private String judul, headline, content, status,date_upload,gambarfisilitas;

    //konstruktor
    public Facility(JSONObject dataJson) throws JSONException {
        setId(dataJson.has(column_id) && !dataJson.isNull(column_id) ? dataJson.getInt(column_id) : 0);

        setGambar(dataJson.has(column_path_image) && !dataJson.isNull(column_path_image) ? dataJson.getString(column_path_image) : "");

        setJudul(dataJson.has(column_judul) && !dataJson.isNull(column_judul) ? dataJson.getString(column_judul) : "");

        setHeadline(dataJson.has(column_headline) && !dataJson.isNull(column_headline) ? dataJson.getString(column_headline) : "");

        setContent(dataJson.has(column_content) && !dataJson.isNull(column_content) ? dataJson.getString(column_content) : "");

        setStatus(dataJson.has(column_status) && !dataJson.isNull(column_status) ? dataJson.getString(column_status) : "");

        setDate_upload(dataJson.has(column_date_upload) && !dataJson.isNull(column_date_upload) ? dataJson.getString(column_date_upload) : "");

        // getInt throws JSONException when the value is present but not numeric, for example
        // "abc"; the constructor passes that exception to its caller instead of falling back to 0.
        setReader(dataJson.has(column_reader) && !dataJson.isNull(column_reader) ? dataJson.getInt(column_reader) : 0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGambar() {
        return gambarfisilitas;
    }

    public void setGambar(String gambarfisilitas) {
        this.gambarfisilitas = gambarfisilitas;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_upload() {
        return date_upload;
    }

    public void setDate_upload(String date_upload) {
        this.date_upload = date_upload;
    }

    public int getReader() {
        return reader;
    }

    public void setReader(int reader) {
        this.reader = reader;
    }
}
