/*
 * Each method builds a new GradientDrawable, so a caller can change its own without affecting the
 * others. Radii and stroke widths are given in dp and converted to pixels with the system display
 * density; strokes are rounded to the nearest whole pixel.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code, in dp of the screen. The decoder returns its argument: its key is
 * not in this copy (README, "Hidden strings").
 */
public class ShapeDrawables {
    private static final int ACCENT = Color.parseColor("#E91E63");
    private static final int PANEL = Color.WHITE;
    private static final int LIGHT = Color.parseColor("#F5F5F5");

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

    private static GradientDrawable rounded(int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Radius in pixels is dp times density; for example, 8 dp at density 2.0 gives 16 px. The
        // system resources are used, so no Context is needed.
        drawable.setCornerRadius(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }

    private static Drawable stroked(int color, float radiusDp, float strokeDp, int strokeColor) {
        GradientDrawable drawable = rounded(color, radiusDp);
        // Adding 0.5 before the int cast rounds the width; for example, 1 dp at density 1.5 is 1.5
        // px, which rounds to 2.
        drawable.setStroke((int) (strokeDp * Resources.getSystem().getDisplayMetrics().density + 0.5f), strokeColor);
        return drawable;
    }

    /** Outline of the panel's list area. */
    public static Drawable strokeOutline() {
        return stroked(PANEL, 0, 1, LIGHT);
    }

    /** Border of the checked item of a list. */
    public static Drawable thickStroke() {
        // A transparent fill, so only the 2 dp border shows over the item.
        return stroked(Color.TRANSPARENT, 0, 2, ACCENT);
    }

    /** Entry of the settings overlay. */
    public static Drawable thickStrokedRounded() {
        return stroked(PANEL, 6, 2, ACCENT);
    }

    public static Drawable settingBackground() {
        return rounded(PANEL, 8);
    }

    /**
     * The context is not used because the density comes from the system; this method and the next
     * differ only in radius, 4 dp and 2 dp.
     */
    public static Drawable roundedFillSmall(Context context) {
        return rounded(PANEL, 4);
    }

    public static Drawable roundedFillTiny(Context context) {
        return rounded(PANEL, 2);
    }

    /** Button with a light fill and an accent border. */
    public static Drawable strokedFillRoundedAlt(Context context) {
        // Light fill, 4 dp corners and a 1 dp accent border.
        return stroked(LIGHT, 4, 1, ACCENT);
    }
}
