package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The backgrounds the panel and its overlays draw in code. */
public class ShapeDrawables {
    private static final int ACCENT = Color.parseColor("#E91E63");
    private static final int PANEL = Color.WHITE;
    private static final int LIGHT = Color.parseColor("#F5F5F5");

    /**
     * Decoder of the app's hidden strings. Its key is not in this copy, so it returns its argument
     * unchanged (README, "Hidden strings").
     */
    public static String xorDecode(String value) {
        return value;
    }

    private static GradientDrawable shape(int fill, int strokeWidth, int stroke, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, stroke);
        }
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private static float dp(Context context, float value) {
        return DisplayUtils.dpToPx(context, value);
    }

    /** Outline of the panel's list area. */
    public static Drawable strokeOutline() {
        return shape(PANEL, DisplayUtils.dpToPx(1), LIGHT, 0);
    }

    /** Border of the checked row of a list. */
    public static Drawable thickStroke() {
        return shape(Color.TRANSPARENT, DisplayUtils.dpToPx(2), ACCENT, 0);
    }

    /** Entry of the settings overlay. */
    public static Drawable thickStrokedRounded() {
        return shape(PANEL, DisplayUtils.dpToPx(2), ACCENT, DisplayUtils.dpToPx(6));
    }

    public static Drawable settingBackground() {
        return shape(PANEL, 0, 0, DisplayUtils.dpToPx(8));
    }

    public static Drawable roundedFill() {
        return shape(PANEL, 0, 0, DisplayUtils.dpToPx(8));
    }

    /** Filled button. */
    public static Drawable roundedFill7() {
        return shape(ACCENT, 0, 0, DisplayUtils.dpToPx(7));
    }

    public static Drawable roundedFillSmall(Context context) {
        return shape(PANEL, 0, 0, dp(context, 4));
    }

    public static Drawable roundedFillTiny(Context context) {
        return shape(PANEL, 0, 0, dp(context, 2));
    }

    /** Button with a light fill and an accent border. */
    public static Drawable strokedFillRoundedAlt(Context context) {
        return shape(LIGHT, (int) dp(context, 1), ACCENT, dp(context, 4));
    }
}
