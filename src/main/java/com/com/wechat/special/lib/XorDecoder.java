/*
 * One static method with no state; callers get back exactly the string they pass in, null
 * included.
 */
package com.com.wechat.special.lib;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class XorDecoder {
    public static String decodeXorString(String value) {
        return value;
    }
}
