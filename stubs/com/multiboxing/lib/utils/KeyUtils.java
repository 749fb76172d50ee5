// Stand-in for the virtual-app engine's key decoder: returns its argument unchanged (hidden strings
// stay hidden; README).
package com.multiboxing.lib.utils;

public class KeyUtils {
    public static String getKey(String encoded) {
        return encoded;
    }
}
