/*
 * Turns an installed package's icon into a Bitmap. It uses the adaptive icon path on Android O and
 * later and the plain application icon before that, and falls back to the host application's own
 * icon when the first load gives null.
 */
package com.wechat.special.app;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import unnamed.HostApplication;

public class AppIconLoader {

    /**
     * 加载应用图标失败时加载默认图标
     * @param packageManager packageManager
     * @param packageName packageName
     * @return Bitmap
     */

    public static Bitmap loadAppIcon(PackageManager packageManager, String packageName) {
        Bitmap bitmap = loadIconBitmap(packageManager, packageName);
        // A null from the first try, including one caused by a caught exception, retries with the
        // host's package name; a second null is returned as is.
        if (bitmap == null) {
            bitmap = loadIconBitmap(packageManager, HostApplication.getInstance().getPackageName());
        }
        return bitmap;
    }

    /**
     * 根据应用包名加载应用icon
     * @param packageManager packageManager
     * @param packageName packageName
     * @return Bitmap
     */

    private static Bitmap loadIconBitmap(PackageManager packageManager, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return AdaptiveIconLoader.loadAdaptiveIcon(packageManager, packageName);
            } else {
                try {
                    Drawable applicationIcon = packageManager.getApplicationIcon(packageName);
                    // An icon that is not a BitmapDrawable fails this cast, is caught below and
                    // yields null.
                    return ((BitmapDrawable) applicationIcon).getBitmap();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
