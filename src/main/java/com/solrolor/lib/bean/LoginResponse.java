/*
 * Login result: a state code, the account (uid, token, name, avatar URL) and the account's order.
 * The setters let a stored copy be changed in place, and isAlive decides whether that copy still
 * counts as logged in.
 */
package com.solrolor.lib.bean;

/**
 * 登录返回: 账号与该账号的订单
 */
public class LoginResponse {
    private int state;
    private String uid;
    private String token;
    private String username;
    private String headurl;
    private OrderInfoResponse orderInfo;

    public int getState() {
        return state;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public OrderInfoResponse getOrderInfo() {
        return orderInfo;
    }

    /** 已登录: 账号带有 uid 和 token (clearLoginToken 清空两者) */
    public boolean isAlive() {
        // All four checks must pass. An empty uid or a null token gives false, so clearing either
        // one logs the user out.
        return uid != null && !uid.isEmpty() && token != null && !token.isEmpty();
    }
}
