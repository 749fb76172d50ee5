/*
 * Order lookup by account: every OrderInfoRequest field plus uid and token, so the order is tied
 * to the logged-in user.
 */
package com.solrolor.lib.bean;

/**
 * 获取订单信息 (按账号)
 */
public class OrderInfoAppUserRequest extends OrderInfoRequest {
    private String uid;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String decode(String value) {
        return value;
    }
}
