package com.com.wechat.special.lib;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code, in dp of the screen. The decoder returns its argument: its key is
 * not in this copy (README, "Hidden strings").
 */
public class ShapeDrawables {
    public static String xorDecode(String value) {
        return value;
    }

    /** A button: blue, corners of 7 dp. */
    public static Drawable roundedFill7() {
        return rounded(0xFF1976D2, 7);
    }

    /** A dialog's panel: white, corners of 8 dp. */
    public static Drawable roundedFill() {
        return rounded(0xFFFFFFFF, 8);
    }

    private static Drawable rounded(int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }
}
