/*
 * Turns one JSON object into a user record by reading a fixed set of keys, named by the public
 * static column_* strings, into private fields through their setters. A missing or JSON-null key
 * raises no error. The two int fields fall back to 0, seven text fields fall back to readable
 * labels, and the rest fall back to "-". Only the constructor reads JSON. After that, the getters
 * and setters store and return values without checks, and the class has no method that writes a
 * user back to JSON.
 */
package com.sytavia.android.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public static String table = "user";

    /**
     * Each key string is public static and not final. Reassigning one changes the key that every
     * later constructor looks up. A field's name need not match its key, as column_api_token
     * reading the key token shows.
     */
    public static String column_id = "id";
    public static String column_department_id = "department_id";
    public static String column_name = "name";
    public static String column_username = "username";
    public static String column_email = "email";
    public static String column_hp = "hp";
    public static String column_alamat = "alamat";
    public static String column_instansi = "instansi";
    public static String column_designation = "designation";
    public static String column_nip = "nip";
    public static String column_jabatan = "jabatan";
    public static String column_lvladmin = "lvladmin";
    public static String column_subbag = "subbag";
    public static String column_lvlsupervisi = "lvlsupervisi";
    public static String column_pamong = "pamong";
    public static String column_pengawas = "pengawas";
    public static String column_psd = "psd";
    public static String column_karyawan = "karyawan";
    public static String column_program = "program";
    public static String column_lvlult = "lvlult";
    public static String column_kelompok = "kelompok";
    public static String column_sik = "sik";
    public static String column_wiyata = "wiyata";
    public static String column_kapokja = "kapokja";
    public static String column_created_at = "created_at";
    public static String column_updated_at = "updated_at";
    public static String column_avatar = "avatar";
    public static String column_device_token = "device_token";
    public static String column_api_token = "token";

    /**
     * id and department_id are read with getInt. A missing key gives 0, which reads back the same
     * as a real 0 sent by the server.
     */
    private int id;
    private int department_id;
    /**
     * Text fields keep the JSON string as received; nothing is trimmed or validated.
     */
    private String name;
    private String username;
    private String email;
    private String hp;
    private String alamat;
    private String instansi;
    private String designation;
    private String nip;
    private String jabatan;
    private String lvladmin;
    private String subbag;
    private String lvlsupervisi;
    private String pamong;
    private String pengawas;
    private String psd;
    private String karyawan;
    private String program;
    private String lvlult;
    private String kelompok;
    private String sik;
    private String wiyata;
    private String kapokja;
    private String created_at;
    private String updated_at;
    private String avatar;
    /**
     * The token field is filled from the key token, while device_token has its own key.
     */
    private String device_token;
    private String token;

    /**
     * The setters run in a different order from the field declarations, but each touches only its
     * own field, so the order has no effect on the result. Example: {"id": "12", "name": null}
     * gives id 12, because getInt parses numeric strings. It gives name "Nama Anda", email
     * "Email", nip "-" and department_id 0.
     */
    public User(JSONObject jo) throws  JSONException{
        // A value getInt cannot turn into an int, such as a non-numeric string, makes the
        // constructor throw JSONException, and no User is created.
        setId(jo.has(column_id) && !jo.isNull(column_id) ? jo.getInt(column_id) : 0);
        setDepartment_id(jo.has(column_department_id) && !jo.isNull(column_department_id) ? jo.getInt(column_department_id) : 0);
        // name, username, email, hp, alamat, instansi and jabatan fall back to label text, so a
        // missing value reads back as that label instead of "-".
        setName(jo.has(column_name) && !jo.isNull(column_name) ? jo.getString(column_name) : "Nama Anda");
        setUsername(jo.has(column_username) && !jo.isNull(column_username) ? jo.getString(column_username) : "Username");
        setEmail(jo.has(column_email) && !jo.isNull(column_email) ? jo.getString(column_email) : "Email");
        setHP(jo.has(column_hp) && !jo.isNull(column_hp) ? jo.getString(column_hp) : "No. HP");
        setAlamat(jo.has(column_alamat) && !jo.isNull(column_alamat) ? jo.getString(column_alamat) : "Alamat");
        setInstansi(jo.has(column_instansi) && !jo.isNull(column_instansi) ? jo.getString(column_instansi) : "Instansi");
        // From here on, every text field falls back to "-" except jabatan on the next line.
        setDesignation(jo.has(column_designation) && !jo.isNull(column_designation) ? jo.getString(column_designation) : "-");
        setNip(jo.has(column_nip) && !jo.isNull(column_nip) ? jo.getString(column_nip) : "-");
        setJabatan(jo.has(column_jabatan) && !jo.isNull(column_jabatan) ? jo.getString(column_jabatan) : "Jabatan");
        setLvladmin(jo.has(column_lvladmin) && !jo.isNull(column_lvladmin) ? jo.getString(column_lvladmin) : "-");
        setLvlsupervisi(jo.has(column_lvlsupervisi) && !jo.isNull(column_lvlsupervisi) ? jo.getString(column_lvlsupervisi) : "-");
        setLvlult(jo.has(column_lvlult) && !jo.isNull(column_lvlult) ? jo.getString(column_lvlult) : "-");
        setKapokja(jo.has(column_kapokja) && !jo.isNull(column_kapokja) ? jo.getString(column_kapokja) : "-");
        setKaryawan(jo.has(column_karyawan) && !jo.isNull(column_karyawan) ? jo.getString(column_karyawan) : "-");
        setPengawas(jo.has(column_pengawas) && !jo.isNull(column_pengawas) ? jo.getString(column_pengawas) : "-");
        setPamong(jo.has(column_pamong) && !jo.isNull(column_pamong) ? jo.getString(column_pamong) : "-");
        setProgram(jo.has(column_program) && !jo.isNull(column_program) ? jo.getString(column_program) : "-");
        setKelompok(jo.has(column_kelompok) && !jo.isNull(column_kelompok) ? jo.getString(column_kelompok) : "-");
        setSik(jo.has(column_sik) && !jo.isNull(column_sik) ? jo.getString(column_sik) : "-");
        setPsd(jo.has(column_psd) && !jo.isNull(column_psd) ? jo.getString(column_psd) : "-");
        setSubbag(jo.has(column_subbag) && !jo.isNull(column_subbag) ? jo.getString(column_subbag) : "-");
        setWiyata(jo.has(column_wiyata) && !jo.isNull(column_wiyata) ? jo.getString(column_wiyata) : "-");
        // Timestamps stay as raw strings with no date parsing, so their format is whatever the
        // JSON held.
        setCreated_at(jo.has(column_created_at) && !jo.isNull(column_created_at) ? jo.getString(column_created_at) : "-");
        setUpdated_at(jo.has(column_updated_at) && !jo.isNull(column_updated_at) ? jo.getString(column_updated_at) : "-");
        setDevice_token(jo.has(column_device_token) && !jo.isNull(column_device_token) ? jo.getString(column_device_token) : "-");
        setAvatar(jo.has(column_avatar) && !jo.isNull(column_avatar) ? jo.getString(column_avatar) : "-");
        // A "-" here means the token key was absent or null, unless the server itself sent "-".
        setToken(jo.has(column_api_token) && !jo.isNull(column_api_token) ? jo.getString(column_api_token) : "-");
    }

    /**
     * Getters return the stored value as is, including any 0, label or "-" default chosen by the
     * constructor.
     */
    public int getId() {
        return id;
    }
    public void setId(int id) { this.id = id; }

    public int getDepartment_id() {
        return department_id;
    }
    public void setDepartment_id(int department_id) { this.department_id = department_id; }

    public String getName() {
        return name;
    }
    public void setName(String name) { this.name = name; }

    public String getUsername() {
        return username;
    }
    public void setUsername(String username) { this.username = username; }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) { this.email = email; }

    /**
     * The getter is spelled getHp while the setter is setHP. Both act on the same hp field.
     */
    public String getHp() {
        return hp;
    }
    public void setHP(String hp) { this.hp = hp; }

    public String getAlamat() {
        return alamat;
    }
    public void setAlamat(String alamat) { this.alamat = alamat; }

    public String getInstansi() {
        return instansi;
    }
    public void setInstansi(String instansi) { this.instansi = instansi; }

    public String getDesignation() {
        return designation;
    }
    public void setDesignation(String designation) { this.designation = designation; }

    public String getNip() {
        return nip;
    }
    public void setNip(String nip) { this.nip = nip; }

    public String getJabatan() {
        return jabatan;
    }
    public void setJabatan(String jabatan) { this.jabatan = jabatan; }

    public String getLvladmin() {
        return lvladmin;
    }
    public void setLvladmin(String lvladmin) { this.lvladmin = lvladmin; }

    public String getLvlsupervisi() {
        return lvlsupervisi;
    }
    public void setLvlsupervisi(String lvlsupervisi) { this.lvlsupervisi = lvlsupervisi; }

    public String getLvlult() {
        return lvlult;
    }
    public void setLvlult(String lvlult) { this.lvlult = lvlult; }

    public String getKapokja() {
        return kapokja;
    }
    public void setKapokja(String kapokja) { this.kapokja = kapokja; }

    public String getKaryawan() {
        return karyawan;
    }
    public void setKaryawan(String karyawan) { this.karyawan = karyawan; }

    public String getPengawas() {
        return pengawas;
    }
    public void setPengawas(String pengawas) { this.pengawas = pengawas; }

    public String getPamong() {
        return pamong;
    }
    public void setPamong(String pamong) { this.pamong = pamong; }

    public String getProgram() {
        return program;
    }
    public void setProgram(String program) { this.program = program; }

    public String getKelompok() {
        return kelompok;
    }
    public void setKelompok(String kelompok) { this.kelompok = kelompok; }

    public String getSik() {
        return sik;
    }
    public void setSik(String sik) { this.sik = sik; }

    public String getPsd() {
        return psd;
    }
    public void setPsd(String psd) { this.psd = psd; }

    public String getSubbag() {
        return subbag;
    }
    public void setSubbag(String subbag) { this.subbag = subbag; }

    public String getWiyata() {
        return wiyata;
    }
    public void setWiyata(String wiyata) { this.wiyata = wiyata; }

    public String getCreated_at() {
        return created_at;
    }
    /**
     * Setters overwrite the field directly and do not restore a default when given null.
     */
    public void setCreated_at(String created_at) { this.created_at = created_at; }

    public String getUpdated_at() {
        return updated_at;
    }
    public void setUpdated_at(String updated_at) { this.updated_at = updated_at; }

    public String getAvatar() {
        return avatar;
    }
    /**
     * avatar holds the string from the avatar key, or "-" when that key is missing or null.
     */
    public void setAvatar(String avatar) { this.avatar = avatar; }

    public String getDevice_token() {
        return device_token;
    }
    public void setDevice_token(String device_token) { this.device_token = device_token; }

    /**
     * Returns whatever the constructor or setToken last stored.
     */
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
