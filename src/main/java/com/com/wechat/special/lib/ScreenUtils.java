/*
 * Static helpers for screen geometry and screenshots on Android. Size methods query the default
 * display through the window manager: `getRealSize` for the full physical size, `getMetrics` for
 * the app-usable size. The two capture methods copy the decor view's drawing cache into a new
 * bitmap cropped to those sizes. Status and navigation bar heights come from reflection or from
 * `NavigationBarUtils`, each with a fallback value.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.solrolor.lib.bean.OrderInfoAppUserRequest;

import java.lang.reflect.Field;

import unnamed.NavigationBarUtils;
import unnamed.StringDecoder;

public class ScreenUtils {
    /**
     * Throwing here blocks creation of instances, including through reflection, so the class can
     * only be used through its static methods.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    /**
     * 获取屏幕高度，单位：px
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        Point point = new Point();
        // `getRealSize` includes system bars such as the navigation bar, unlike `getMetrics` in
        // `getScreenHeight`.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * 数值除以屏幕密度后取整
     */
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 100 px at density 3 gives
        // 33.33 + 0.5, which truncates to 33.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 解码混淆过的字符串：从末尾起交替与 0x40、0x46 异或
     */
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        // Same backward walk as `MenuItem2.decode` but with keys 0x40 and 0x46; for an odd length,
        // index 0 takes 0x40.
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ 0x40);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (text.charAt(prev) ^ 0x46);
            i = prev - 1;
        }
        return new String(chars);
    }

    /**
     * 获取屏幕宽度，单位：px
     */
    public static int getScreenWidth(Context context) {
        WindowManager window = (WindowManager) context
                .getSystemService(OrderInfoAppUserRequest.decode(""));
        DisplayMetrics metrics = new DisplayMetrics();
        window.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 数值乘以屏幕密度后取整
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 44 dp at density 2.75 gives 121.0 + 0.5 = 121.5, which truncates to 121 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Get screen without status bar
     * @return Bitmap
     */
    public static Bitmap captureScreenWithoutStatusBar(Activity context){
        // 获取屏幕
        View decorView = context.getWindow().getDecorView();
        // Turns on and builds the drawing cache so `getDrawingCache` returns a bitmap of the
        // current window content.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();
        //获取状态栏高度
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height; it is 0 when
        // nothing covers the top of the window.
        int statusBarHeight = frame.top;
        // 去掉状态栏
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight, getScreenWidth(context),
                getScreenHeight(context) - statusBarHeight);
        // The cache is released only after the cropped bitmap is taken from it.
        decorView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Capture full screen
     * @return Bitmap
     */
    public static Bitmap captureFullScreen(Activity context) {
        //获取应用截屏
        View decorView = context.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();
        // Same capture as above but with no top offset, cropped to the `getMetrics` width and
        // height.
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, getScreenWidth(context), getScreenHeight(context));
        decorView.destroyDrawingCache();
        return bitmap;
    }
    /**
     * 获取屏幕宽度
     */
    public static int getRealScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(OrderInfoAppUserRequest.decode(""));
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
    /**
     * 获取通知栏高度，失败时返回 -1
     */
    public static int getStatusBarHeight(Context context) {
        // Stays -1 whenever any step of the reflection below throws.
        int result = -1;
        try {
            // Loads a class by name, reads one public field from an instance of it, and parses the
            // field's text as a resource id, which is then resolved to a pixel size.
            Class<?> dimenClass = Class.forName(OrderInfoAppUserRequest.decode(""));
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField(StringDecoder.decode(""));
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     *  判断是否有导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        // Below API 17 this always reports no navigation bar, without asking `NavigationBarUtils`.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        } else {
            return NavigationBarUtils.hasNavigationBar(activity);
        }
    }
    /**
     * 获取导航条的高度
     */
    public static int getNavigationBarHeight(Activity activity){
        // Returns 0 when there is no bar, so callers can subtract the result without a check.
        if (!hasNavigationBar(activity))
            return 0;
        return NavigationBarUtils.navigationBarHeight(activity);
    }

    /**
     * get screen height
     * @return pixels
     */
    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
