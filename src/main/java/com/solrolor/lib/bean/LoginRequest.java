/*
 * Login body: every field of the code request plus mcode, the code the user entered.
 */
package com.solrolor.lib.bean;

/**
 * 验证码登录
 */
public class LoginRequest extends GetVerificationCodeRequest {
    private String mcode;

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }
}
