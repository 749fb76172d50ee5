/*
 * Read-only result of the payment check: a state code and the ispay flag.
 */
package com.solrolor.lib.bean;

/**
 * 是否已支付: ispay 1 表示已支付
 */
public class GetIsPayResponse {
    private int state;
    private int ispay;

    public int getState() {
        return state;
    }

    public int getIspay() {
        return ispay;
    }
}
