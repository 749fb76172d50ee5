/*
 * Read-only response whose isad value tells whether an ad is given.
 */
package com.solrolor.lib.bean;

/**
 * 开屏广告: isad 0 表示没有广告
 */
public class GetSplashADResponse {
    private int isad;

    public int getIsad() {
        return isad;
    }
}
