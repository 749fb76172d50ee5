/*
 * Holds constants shared by the dialogs: a style flag, eight negative result codes from -11 to
 * -18, and corner-radius and elevation defaults equal to AboutDialog's. It also has a character
 * decoder and two range checks.
 */
package com.com.wechat.special.lib;

public class DialogUtils {
    public static final int STYLE_FLAT = 0x1;
    public static final int CODE_ERROR = -11;
    public static final int CODE_TOO_LARGE = -12;
    public static final int CODE_TOO_SMALL = -13;
    public static final int CODE_INVALID_LENGTH = -14;
    public static final int CODE_NEGATIVE = -15;
    public static final int CODE_ZERO = -16;
    public static final int CODE_NULL = -17;
    public static final int CODE_EMPTY = -18;
    public static final double CORNER_RADIUS_DEFAULT = 8.0D;
    public static final double ELEVATION_DEFAULT = 2.0D;
    public static final int SCALE_DEFAULT = 2;

    // Walks from the last character, alternating XOR keys 0x39 and 0x0E.
    public static String decodeText(Object obj) {
        // A null argument throws NullPointerException at length(), and a non-String throws
        // ClassCastException.
        String str = (String) obj;
        int length = str.length();
        char[] chars = new char[length];
        int i = length - 1;
        // The key depends on distance from the end. For a length-4 input, index 3 uses 57, 2 uses
        // 14, 1 uses 57 and 0 uses 14.
        while (i >= 0) {
            chars[i] = (char) (str.charAt(i) ^ 57);
            i--;
            if (i < 0) {
                break;
            }
            chars[i] = (char) (str.charAt(i) ^ 14);
            i--;
        }
        return new String(chars);
    }

    public static boolean isErrorCode(int code) {
        // True only for the eight codes from -11 to -18.
        return code == CODE_ERROR ||
               code == CODE_TOO_LARGE ||
               code == CODE_TOO_SMALL ||
               code == CODE_INVALID_LENGTH ||
               code == CODE_NEGATIVE ||
               code == CODE_ZERO ||
               code == CODE_NULL ||
               code == CODE_EMPTY;
    }

    public static boolean isValidAngle(int angle) {
        // Both bounds are included, so 0 and 360 pass and -1 and 361 fail.
        return angle >= 0 && angle <= 360;
    }
}
