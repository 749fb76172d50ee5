/*
 * Request body for the payment check. It carries the app identity (package, version code,
 * channel), the account (uid and token), the prepay id of the order being checked, and device
 * identity fields. Every field is set through setters and only serialised out, since there are no
 * getters.
 */
package com.solrolor.lib.bean;

/**
 * 查询订单是否已支付
 */
public class GetIsPayRequest {
    private String packagename;
    private int vercode;
    private String channelid;
    private String uid;
    private String token;
    /**
     * Names the order whose paid state GetIsPayResponse reports.
     */
    private String prepayId;
    private String pkey;
    private String imei;
    private String androidid;
    private String androidvername;
    private String brand;
    private String model;
    private String uniqueid;

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    /**
     * Unlike the int chanleid in several other requests, the channel id is a String here, so an
     * int channel must be converted first.
     */
    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setAndroidvername(String androidvername) {
        this.androidvername = androidvername;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    /** Decoders of hidden strings: the key is not in this copy, so they return their argument. */
    public static String F(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
