/*
 * Builds a News item from one JSON object, reading each field under the key held in the matching
 * static column constant. When the key is missing or JSON null, it stores an empty string, or 0
 * for the integer id and reader. Its keys and defaults match those of Facility; here the id is
 * exposed as getIdNews/setIdNews and the "file" value as imagePath.
 */
package com.sytavia.android.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class News implements Serializable {
    public static String tabel = "news";

    public static String column_id = "id";

    public static String column_path_image = "file";

    public static String column_judul = "title";

    /**
     * Same "title" key as column_judul, so headline equals judul right after construction.
     */
    public static String column_headline = "title";

    public static String column_content = "description";

    public static String column_status = "status";

    public static String column_date_upload = "created_at";

    public static String column_reader = "reader";

    private int id,reader;

    private String judul, headline, content, status,date_upload,imagePath;

    public News(JSONObject dataJson) throws JSONException {
        // getInt throws JSONException for a non-numeric id such as "x1", and the constructor lets
        // it propagate instead of storing 0; a value of 7 or "7" both give 7.
        setIdNews(dataJson.has(column_id) && !dataJson.isNull(column_id) ? dataJson.getInt(column_id) : 0);

        setImagePath(dataJson.has(column_path_image) && !dataJson.isNull(column_path_image) ? dataJson.getString(column_path_image) : "");

        setJudul(dataJson.has(column_judul) && !dataJson.isNull(column_judul) ? dataJson.getString(column_judul) : "");

        setHeadline(dataJson.has(column_headline) && !dataJson.isNull(column_headline) ? dataJson.getString(column_headline) : "");

        setContent(dataJson.has(column_content) && !dataJson.isNull(column_content) ? dataJson.getString(column_content) : "");

        setStatus(dataJson.has(column_status) && !dataJson.isNull(column_status) ? dataJson.getString(column_status) : "");

        // created_at is kept as the raw string, with no date parsing.
        setDate_upload(dataJson.has(column_date_upload) && !dataJson.isNull(column_date_upload) ? dataJson.getString(column_date_upload) : "");

        // reader falls back to 0 when absent, for example {"reader": null} gives getReader() == 0.
        setReader(dataJson.has(column_reader) && !dataJson.isNull(column_reader) ? dataJson.getInt(column_reader) : 0);
    }

    public int getIdNews() {
        return id;
    }

    public void setIdNews(int id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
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
