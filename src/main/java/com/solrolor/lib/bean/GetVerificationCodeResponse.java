/*
 * Read-only response holding the state of the code request. Its static helper returns its argument
 * unchanged.
 */
package com.solrolor.lib.bean;

/**
 * 请求验证码的返回: state 0 表示已发出
 */
public class GetVerificationCodeResponse {
    private int state;

    public int getState() {
        return state;
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String decryptString(String value) {
        return value;
    }
}
