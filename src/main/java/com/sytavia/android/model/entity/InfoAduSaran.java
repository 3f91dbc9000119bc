/*
 * Turns one JSON object into an InfoAduSaran record holding contact and identity details, service
 * choices, request text and the bls/tgp entries. The constructor reads each field in turn through
 * its setter, using the key stored in the matching static column constant, and a key that is
 * missing or JSON null gets a default instead of failing. Most defaults are "-", but klp_pelanggan
 * and jns_layanan default to "1" and id_kota and id_tipe to 1. All fields other than id_kota,
 * id_tipe and tipe are kept as strings.
 */
package com.sytavia.android.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoAduSaran implements Serializable {

    /**
     * Public, non-final static key names: any code that reassigns one changes the key read by
     * every InfoAduSaran built afterward, since the constructor looks them up on each call.
     */
    public static String tabel = "informasi";

    /**
     * id is read as a string, while id_kota and id_tipe are read as numbers; a missing id becomes
     * "-", so callers comparing ids must expect that placeholder.
     */
    public static String column_id = "id";

    public static String column_email = "email";

    public static String column_user_id = "user_id";

    public static String column_nama = "nama";

    public static String column_nik = "nik";

    public static String column_nuptk = "nuptk";

    public static String column_nip = "nip";

    public static String column_npsn = "npsn";

    public static String column_instansi = "instansi";

    public static String column_jabatan = "jabatan";

    public static String column_alamat = "alamat";

    /**
     * hp, telp and fax are stored as strings, so when the JSON supplies them as text any leading
     * zero or plus sign is kept.
     */
    public static String column_hp = "hp";

    public static String column_telp = "telp";

    public static String column_fax = "fax";

    /**
     * klp_pelanggan and jns_layanan are the only string fields whose fallback is "1" rather than
     * "-".
     */
    public static String column_klp_pelanggan = "klp_pelanggan";

    public static String column_jns_layanan = "jns_layanan";

    public static String column_maksud = "maksud";

    /**
     * The JSON key here is "tipedatang" without an underscore, while the field and accessors are
     * named tipe_datang.
     */
    public static String column_tipe_datang = "tipedatang";

    /**
     * status is plain text defaulting to "-"; nothing here checks it against a fixed set of
     * values.
     */
    public static String column_status = "status";

    public static String column_info_rinci = "info_rinci";

    public static String column_info_tujuan = "info_tujuan";

    public static String column_info_caradapat = "info_caradapat";

    /**
     * adusaran_judul and adusaran_rinci are read as-is; an empty string in the JSON stays empty,
     * since only missing or null keys get "-".
     */
    public static String column_adusaran_judul = "adusaran_judul";

    public static String column_adusaran_rinci = "adusaran_rinci";

    /**
     * bls1/tgp1, bls2/tgp2 and bls3 are read independently, so any of them may be "-" while others
     * hold text; there is no tgp3 key.
     */
    public static String column_bls1 = "bls1";

    public static String column_tgp1 = "tgp1";

    public static String column_bls2 = "bls2";

    public static String column_tgp2 = "tgp2";

    public static String column_bls3 = "bls3";

    public static String column_tgl_layanan = "tgl_layanan";

    public static String column_logtime = "logtime";

    /**
     * id_kota and id_tipe are the only keys this class reads with getInt.
     */
    public static String column_id_kota = "id_kota";

    public static String column_id_tipe = "id_tipe";

    /**
     * Every String field holds either the JSON text or the constructor's placeholder, so none is
     * null after construction unless a setter is later passed null.
     */
    private String id, email, user_id;
    private String nama;
    private String nik;
    private String nuptk;
    private String nip;
    private String npsn;
    private String instansi;
    private String jabatan;
    private String alamat;
    private String hp;
    private String telp;
    private String fax;
    private String klp_pelanggan;
    private String jns_layanan;
    private String maksud;
    private String tipe_datang;
    private String status;
    private String info_rinci;
    private String info_tujuan;
    private String info_caradapat;
    private String adusaran_judul;
    private String adusaran_rinci;
    private String bls1;
    private String tgp1;
    private String bls2;
    private String tgp2;
    private String bls3;
    private String tgl_layanan;
    private String logtime;
    /**
     * id_kota and id_tipe default to 1 when absent; for example an object with "id_kota": null
     * yields getId_kota() == 1.
     */
    private int id_kota;
    private int id_tipe;
    /**
     * tipe has no column constant and is not touched by the constructor, so it stays at Java's
     * default 0 until setTipe is called.
     */
    private int tipe;

    public InfoAduSaran(JSONObject dataJson) throws JSONException {

        // Each line follows one pattern: has() and !isNull() must both pass before getString is
        // tried, otherwise the placeholder is stored, so a key present with JSON null also gives
        // "-".
        setId(dataJson.has(column_id) && !dataJson.isNull(column_id) ? dataJson.getString(column_id) : "-");

        setEmail(dataJson.has(column_email) && !dataJson.isNull(column_email) ? dataJson.getString(column_email) : "-");

        setUser_id(dataJson.has(column_user_id) && !dataJson.isNull(column_user_id) ? dataJson.getString(column_user_id) : "-");

        setNama(dataJson.has(column_nama) && !dataJson.isNull(column_nama) ? dataJson.getString(column_nama) : "-");

        setNik(dataJson.has(column_nik) && !dataJson.isNull(column_nik) ? dataJson.getString(column_nik) : "-");

        setNuptk(dataJson.has(column_nuptk) && !dataJson.isNull(column_nuptk) ? dataJson.getString(column_nuptk) : "-");

        setNip(dataJson.has(column_nip) && !dataJson.isNull(column_nip) ? dataJson.getString(column_nip) : "-");

        setNpsn(dataJson.has(column_npsn) && !dataJson.isNull(column_npsn) ? dataJson.getString(column_npsn) : "-");

        setInstansi(dataJson.has(column_instansi) && !dataJson.isNull(column_instansi) ? dataJson.getString(column_instansi) : "-");

        setJabatan(dataJson.has(column_jabatan) && !dataJson.isNull(column_jabatan) ? dataJson.getString(column_jabatan) : "-");

        setAlamat(dataJson.has(column_alamat) && !dataJson.isNull(column_alamat) ? dataJson.getString(column_alamat) : "-");

        setHp(dataJson.has(column_hp) && !dataJson.isNull(column_hp) ? dataJson.getString(column_hp) : "-");

        setTelp(dataJson.has(column_telp) && !dataJson.isNull(column_telp) ? dataJson.getString(column_telp) : "-");

        setFax(dataJson.has(column_fax) && !dataJson.isNull(column_fax) ? dataJson.getString(column_fax) : "-");

        // Example: {"klp_pelanggan": null} stores "1", while a missing "nama" stores "-".
        setKlp_pelanggan(dataJson.has(column_klp_pelanggan) && !dataJson.isNull(column_klp_pelanggan) ? dataJson.getString(column_klp_pelanggan) : "1");

        setJns_layanan(dataJson.has(column_jns_layanan) && !dataJson.isNull(column_jns_layanan) ? dataJson.getString(column_jns_layanan) : "1");

        setMaksud(dataJson.has(column_maksud) && !dataJson.isNull(column_maksud) ? dataJson.getString(column_maksud) : "-");

        setTipe_datang(dataJson.has(column_tipe_datang) && !dataJson.isNull(column_tipe_datang) ? dataJson.getString(column_tipe_datang) : "-");

        setStatus(dataJson.has(column_status) && !dataJson.isNull(column_status) ? dataJson.getString(column_status) : "-");

        setInfo_rinci(dataJson.has(column_info_rinci) && !dataJson.isNull(column_info_rinci) ? dataJson.getString(column_info_rinci) : "-");

        setInfo_tujuan(dataJson.has(column_info_tujuan) && !dataJson.isNull(column_info_tujuan) ? dataJson.getString(column_info_tujuan) : "-");

        setInfo_caradapat(dataJson.has(column_info_caradapat) && !dataJson.isNull(column_info_caradapat) ? dataJson.getString(column_info_caradapat) : "-");

        setAdusaran_judul(dataJson.has(column_adusaran_judul) && !dataJson.isNull(column_adusaran_judul) ? dataJson.getString(column_adusaran_judul) : "-");

        setAdusaran_rinci(dataJson.has(column_adusaran_rinci) && !dataJson.isNull(column_adusaran_rinci) ? dataJson.getString(column_adusaran_rinci) : "-");

        setBls1(dataJson.has(column_bls1) && !dataJson.isNull(column_bls1) ? dataJson.getString(column_bls1) : "-");

        setTgp1(dataJson.has(column_tgp1) && !dataJson.isNull(column_tgp1) ? dataJson.getString(column_tgp1) : "-");

        setBls2(dataJson.has(column_bls2) && !dataJson.isNull(column_bls2) ? dataJson.getString(column_bls2) : "-");

        setTgp2(dataJson.has(column_tgp2) && !dataJson.isNull(column_tgp2) ? dataJson.getString(column_tgp2) : "-");

        setBls3(dataJson.has(column_bls3) && !dataJson.isNull(column_bls3) ? dataJson.getString(column_bls3) : "-");

        // tgl_layanan and logtime are kept as raw strings with no date parsing, so their format is
        // whatever the JSON held, or "-" when absent.
        setTgl_layanan(dataJson.has(column_tgl_layanan) && !dataJson.isNull(column_tgl_layanan) ? dataJson.getString(column_tgl_layanan) : "-");

        setLogtime(dataJson.has(column_logtime) && !dataJson.isNull(column_logtime) ? dataJson.getString(column_logtime) : "-");

        // getInt throws JSONException when id_kota holds something non-numeric such as "abc"; the
        // constructor does not catch it, so the whole object fails to build rather than falling
        // back to 1.
        setId_kota(dataJson.has(column_id_kota) && !dataJson.isNull(column_id_kota) ? dataJson.getInt(column_id_kota) : 1);

        // Same rule as id_kota: a value of 3 or "3" gives 3, and a missing or null key gives 1.
        setId_tipe(dataJson.has(column_id_tipe) && !dataJson.isNull(column_id_tipe) ? dataJson.getInt(column_id_tipe) : 1);

    }

    /**
     * Returns the id as read, or "-" if the JSON lacked it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getNuptk() {
        return nuptk;
    }

    public void setNuptk(String nuptk) {
        this.nuptk = nuptk;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getNpsn() {
        return npsn;
    }

    public void setNpsn(String npsn) {
        this.npsn = npsn;
    }

    public String getInstansi() {
        return instansi;
    }

    public void setInstansi(String instansi) {
        this.instansi = instansi;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getTelp() {
        return telp;
    }

    public void setTelp(String telp) {
        this.telp = telp;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getKlp_pelanggan() {
        return klp_pelanggan;
    }

    public void setKlp_pelanggan(String klp_pelanggan) {
        this.klp_pelanggan = klp_pelanggan;
    }

    public String getJns_layanan() {
        return jns_layanan;
    }

    public void setJns_layanan(String jns_layanan) {
        this.jns_layanan = jns_layanan;
    }

    public String getMaksud() {
        return maksud;
    }

    public void setMaksud(String maksud) {
        this.maksud = maksud;
    }

    public String getTipe_datang() {
        return tipe_datang;
    }

    public void setTipe_datang(String tipe_datang) {
        this.tipe_datang = tipe_datang;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo_rinci() {
        return info_rinci;
    }

    public void setInfo_rinci(String info_rinci) {
        this.info_rinci = info_rinci;
    }

    public String getInfo_tujuan() {
        return info_tujuan;
    }

    public void setInfo_tujuan(String info_tujuan) {
        this.info_tujuan = info_tujuan;
    }

    public String getInfo_caradapat() {
        return info_caradapat;
    }

    public void setInfo_caradapat(String info_caradapat) {
        this.info_caradapat = info_caradapat;
    }

    public String getAdusaran_judul() {
        return adusaran_judul;
    }

    public void setAdusaran_judul(String adusaran_judul) {
        this.adusaran_judul = adusaran_judul;
    }

    public String getAdusaran_rinci() {
        return adusaran_rinci;
    }

    public void setAdusaran_rinci(String adusaran_rinci) {
        this.adusaran_rinci = adusaran_rinci;
    }

    public String getBls1() {
        return bls1;
    }

    public void setBls1(String bls1) {
        this.bls1 = bls1;
    }

    public String getTgp1() {
        return tgp1;
    }

    public void setTgp1(String tgp1) {
        this.tgp1 = tgp1;
    }

    public String getBls2() {
        return bls2;
    }

    public void setBls2(String bls2) {
        this.bls2 = bls2;
    }

    public String getTgp2() {
        return tgp2;
    }

    public void setTgp2(String tgp2) {
        this.tgp2 = tgp2;
    }

    public String getBls3() {
        return bls3;
    }

    public void setBls3(String bls3) {
        this.bls3 = bls3;
    }

    public String getTgl_layanan() {
        return tgl_layanan;
    }

    public void setTgl_layanan(String tgl_layanan) {
        this.tgl_layanan = tgl_layanan;
    }

    public String getLogtime() {
        return logtime;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }

    /**
     * getTipe returns 0 for every object built from JSON, because only setTipe writes this field.
     */
    public int getTipe() {
        return tipe;
    }

    public void setTipe(int tipe) {
        this.tipe = tipe;
    }

    /**
     * Returns the parsed id_kota, or 1 when the key was missing or null.
     */
    public int getId_kota() {
        return id_kota;
    }

    public void setId_kota(int id_kota) {
        this.id_kota = id_kota;
    }

    public int getId_tipe() {
        return id_tipe;
    }

    public void setId_tipe(int id_tipe) {
        this.id_tipe = id_tipe;
    }
}
