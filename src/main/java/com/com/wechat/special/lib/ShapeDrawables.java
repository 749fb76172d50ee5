package com.com.wechat.special.lib;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class ShapeDrawables {
    public static String xorDecode(String value) {
        return value;
    }
}
