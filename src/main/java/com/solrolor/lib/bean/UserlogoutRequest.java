/*
 * Logout body: app package, version code, a String channel id, and the token and uid of the
 * session being ended.
 */
package com.solrolor.lib.bean;

/**
 * 用户登出
 */
public class UserlogoutRequest {
    private String packagename;
    private int vercode;
    private String chanleid;
    private String token;
    private String uid;

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public void setChanleid(String chanleid) {
        this.chanleid = chanleid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
