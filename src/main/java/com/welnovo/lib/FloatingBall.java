/*
 * A stateless class with one static method that needs no setup and can be called from any thread.
 */
package com.welnovo.lib;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class FloatingBall {
    public static String decodeXor(String value) {
        return value;
    }
}
