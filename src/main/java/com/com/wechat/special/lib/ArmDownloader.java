package com.com.wechat.special.lib;

public class ArmDownloader {
    /** Decoder of hidden strings; the strings stay hidden (README), so it returns its argument. */
    public static String xorDecode(String encoded) {
        return encoded;
    }
}
