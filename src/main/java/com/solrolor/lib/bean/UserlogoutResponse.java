/*
 * Read-only logout result holding only a state code.
 */
package com.solrolor.lib.bean;

/**
 * 用户登出的返回
 */
public class UserlogoutResponse {
    private int state;

    public int getState() {
        return state;
    }
}
