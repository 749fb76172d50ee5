/*
 * Holds the icon, title and checked state of one menu entry, and offers a static helper that
 * rebuilds a string char by char by XOR-ing each position with one of two fixed keys.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

public class MenuItem2 {
    public Drawable icon;
    public String title;
    public boolean checked;

    /**
     * 解码混淆过的字符串：从末尾起交替与 0x50、0x30 异或
     */
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ 0x50);
            int prev = i - 1;
            // With an odd length, index 0 is reached as `i` and takes the 0x50 key, so the loop
            // must stop here instead of reading index -1; an empty string skips the loop and comes
            // back empty.
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (text.charAt(prev) ^ 0x30);
            i = prev - 1;
        }
        return new String(chars);
    }
}
