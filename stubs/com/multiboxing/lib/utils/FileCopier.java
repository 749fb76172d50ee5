// Stand-in for the virtual-app engine's file helper: copies a file. Its string decoders, which the
// app's code calls, return their argument unchanged (hidden strings stay hidden; README).
package com.multiboxing.lib.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileCopier {
    /** Copies src to dst; false when it cannot (the callers check the copy's hash). */
    public static boolean copy(String src, String dst) {
        try {
            Files.copy(Paths.get(src), Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            LogUtils.d(LogUtils.TAG, "copy failed: " + e);
            return false;
        }
    }

    public static String decodeString(Object encoded) {
        return (String) encoded;
    }

    public static String decryptString(Object encoded) {
        return (String) encoded;
    }

    public static String xorDecode(Object encoded) {
        return (String) encoded;
    }
}
