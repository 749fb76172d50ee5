package com.solrolor.lib.bean;

public class BaseResponse {
    private String rect;

    public String getRect() {
        return rect;
    }

    public void setRect(String rect) {
        this.rect = rect;
    }

    // XORs characters from the end in pairs: the last of each pair with 50, the one before it with 7.
    public static String decodeXorString(Object value) {
        // A non-String argument throws ClassCastException, and null throws NullPointerException at
        // length().
        String src = (String) value;
        char[] chars = new char[src.length()];
        for (int i = src.length() - 1; i >= 0; i -= 2) {
            chars[i] = (char) (src.charAt(i) ^ 50);
            // Odd lengths stop here after XORing index 0 with 50; a length of 3 uses 50, 7, 50
            // from left to right.
            if (i - 1 < 0) {
                break;
            }
            chars[i - 1] = (char) (src.charAt(i - 1) ^ 7);
        }

        return new String(chars);
    }
}
