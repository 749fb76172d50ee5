/*
 * Carries the fields sent when saving a user's order, as mutable state behind plain getters and
 * setters. It also adds one static helper that reverses a two-key character XOR. uid and token
 * start as empty strings, the other string fields start as null and the int fields start as 0.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 保存用户下单信息
 */

public class SaveOrderRequest {

    private String uniqueid;
    private int type;
    private String uid="";
    /**
     * Public as well as having accessors, so code can write it directly and bypass setToken.
     */
    public String token="";
    /**
     * package is a Java keyword, so the value lives in packageX, and Gson reads and writes it
     * under the JSON key "package".
     */
    @SerializedName("package")
    private String packageX;
    private String md5;
    private String imei;
    private String model;
    private String brand;
    private String machinemac;
    private int chanleid;
    private int appvercode;
    private String ver;
    private String svername;

    public String getSvername() {
        return svername;
    }

    public void setSvername(String svername) {
        this.svername = svername;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMachinemac() {
        return machinemac;
    }

    public void setMachinemac(String machinemac) {
        this.machinemac = machinemac;
    }

    public int getChanleid() {
        return chanleid;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public int getAppvercode() {
        return appvercode;
    }

    public void setAppvercode(int appvercode) {
        this.appvercode = appvercode;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Walks the string from its last character backwards in pairs, XORing the later character of
     * each pair with 77 and the earlier one with 93. For a length-3 input, index 2 gets 77, index
     * 1 gets 93, and index 0 gets 77. Each position always gets the same key, so applying the
     * method twice returns the original text.
     */
    public static String xorDecode(Object object) {
        // A non-String argument throws ClassCastException here, and a null argument throws
        // NullPointerException at the length call below.
        String str = (String) object;
        char[] chars = new char[str.length()];
        for (int i = chars.length - 1; i >= 0; i--) {
            char a = str.charAt(i);
            chars[i] = (char) ((a) ^ (77));
            // Stops when the odd leftover at index 0 has just been handled, so the loop never
            // reads index -1.
            if (i - 1 < 0) {
                break;
            }
            i--;
            chars[i] = (char) ((a = str.charAt(i)) ^ (93));
        }
        return new String(chars);
    }
}
