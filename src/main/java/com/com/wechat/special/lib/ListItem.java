/*
 * A plain mutable holder that the adapter reads for each row; ItemManager.selectItem keeps
 * selected set on at most one item.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

/**
 * One special-effect pack in the beauty panel. {@code needsDownload} marks a pack that is not
 * downloaded yet, {@code grayed} one that is downloading, {@code progress} its download progress in %.
 */
public class ListItem {
    /**
     * Shown as is; a null icon leaves the image empty.
     */
    public Drawable icon;
    /**
     * Only shown while grayed is set.
     */
    public int progress;
    public boolean grayed;
    public boolean needsDownload;
    public boolean selected;

    /**
     * Decoder of the app's hidden strings. Its key is not in this copy, so it returns its argument
     * unchanged (README, "Hidden strings").
     */
    public static String xorDecode(String value) {
        return value;
    }
}
