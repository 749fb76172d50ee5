/*
 * Request body asking for a verification code for username, along with app and device identity and
 * a pkey. LoginRequest extends it and adds the received code, so any field added here is also sent
 * when logging in.
 */
package com.solrolor.lib.bean;

/**
 * 请求验证码
 */
public class GetVerificationCodeRequest {
    private String androidid;
    private String packagename;
    private int vercode;
    private String uniqueid;
    private String imei;
    private int chanleid;
    private String model;
    private String pkey;
    /**
     * The account the code goes to, and through LoginRequest the account that logs in.
     */
    private String username;

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** Decoders of hidden strings: the key is not in this copy, so they return their argument. */
    public static String decode(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }
}
