// Stand-in for the virtual-app engine's string decoder: returns its argument unchanged (hidden
// strings stay hidden; README).
package com.multiboxing.lib.utils;

public class StringDecoder {
    public static String decodeString(Object encoded) {
        return (String) encoded;
    }
}
