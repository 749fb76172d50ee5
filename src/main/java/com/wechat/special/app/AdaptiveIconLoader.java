/*
 * Returns a package's icon as a Bitmap. A BitmapDrawable's own bitmap is returned directly, and
 * any other drawable is drawn onto a new ARGB_8888 bitmap. It throws NameNotFoundException when
 * the package is not installed.
 */
package com.wechat.special.app;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws a package's icon into a Bitmap. From API 26 an icon may be an adaptive icon (no
 * BitmapDrawable), so it is rendered at its own size.
 */
public class AdaptiveIconLoader {
    private static final int DEFAULT_SIZE = 192;

    public static Bitmap loadAdaptiveIcon(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        Drawable icon = packageManager.getApplicationIcon(packageName);
        // The bitmap returned here is the drawable's own object, not a copy.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, so 192 is used for that side instead.
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : DEFAULT_SIZE;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable with empty bounds draws nothing.
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}
