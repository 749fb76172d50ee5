/*
 * Converts between dp and px using the display density, rounding by adding 0.5 before the int
 * cast; the overloads without a context use the host application's context.
 */
package com.com.wechat.special.lib;

import android.content.Context;

import unnamed.HostApplication;

public class DisplayUtils {
    public static float screenHeightDp;
    public static int screenHeightPx;
    public static int screenWidthPx;
    public static float screenWidthDp;
    public static int statusBarHeight;
    public static float fontScale;

    public static int dpToPx(float dp) {
        return dpToPx(HostApplication.getInstance().getHostContext(), dp);
    }

    public static int pxToDp(Context context, float px) {
        // Example: 300 px at density 2.75 gives 109.09 + 0.5, truncated to 109. The rounding holds
        // only for non-negative input, since the cast truncates toward zero.
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    // XORs characters pairwise from the end, alternating between two keys.
    public static String decryptString(Object obj) {
        String encryptedStr = (String) obj;
        int length = encryptedStr.length();
        char[] decryptedChars = new char[length];
        // The last index uses key '[', the one before it uses 24, and the pattern repeats down to
        // index 0.
        for (int i = length - 1; i >= 0; ) {
            char currentChar = encryptedStr.charAt(i);
            int j = i - 1;
            decryptedChars[i] = (char) (currentChar ^ '[');
            if (j < 0) {
                break;
            }
            i = j - 1;
            decryptedChars[j] = (char) (encryptedStr.charAt(j) ^ 24);
        }
        return new String(decryptedChars);
    }

    public static int pxToDp(float px) {
        return pxToDp(HostApplication.getInstance().getHostContext(), px);
    }

    public static int dpToPx(Context context, float dp) {
        // Example: 44 dp at density 2.75 gives 121.0 + 0.5, truncated to 121.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }
}
