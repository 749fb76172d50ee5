package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

/**
 * One special-effect pack in the beauty panel. {@code authorized} marks a pack that is not
 * downloaded yet, {@code grayed} one that is downloading, {@code type} its download progress in %.
 */
public class ListItem {
    public Drawable icon;
    public int type;
    public boolean grayed;
    public boolean authorized;
    public boolean selected;

    /**
     * Decoder of the app's hidden strings. Its key is not in this copy, so it returns its argument
     * unchanged (README, "Hidden strings").
     */
    public static String xorDecode(String value) {
        return value;
    }
}
