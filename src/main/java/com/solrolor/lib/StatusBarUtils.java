/*
 * Static helpers that color the status bar and switch its icons and text to dark across Android
 * versions. setStatusBarLightMode tries two reflective paths in turn: first a two-int method on
 * the window, then a bit in a WindowManager.LayoutParams field. The class, field and method names
 * for both come from ObjectDecoder.xorDecode and RecordStore.decodeString. When both fail on API
 * 23+, it falls back to SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. setStatusBarColor works on its own and
 * uses darkenColor only on API 21. The class keeps no state.
 */
package com.solrolor.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.ObjectDecoder;
import unnamed.RecordStore;

public class StatusBarUtils {

    /**
     * 设置色值的时候用来模拟色值叠加
     *
     * @param baseColor 基础色
     * @param alpha     叠加的暗度，0 表示不变
     */
    private static int darkenColor(@ColorInt int baseColor, int alpha) {
        // With alpha 0 the input comes back untouched, including its own alpha channel. Any other
        // alpha makes the result fully opaque.
        if (alpha == 0) {
            return baseColor;
        }
        // Example: with alpha 50 the factor is 1 - 50/255 ≈ 0.804, so a red of 128 becomes 102.9 +
        // 0.5 = 103.4, which the cast truncates to 103.
        float factor = 1 - alpha / 255f;
        int red = baseColor >> 16 & 0xff;
        int green = baseColor >> 8 & 0xff;
        int blue = baseColor & 0xff;
        // Adding 0.5 before the int cast rounds each channel to the nearest value instead of
        // always down.
        red = (int) (red * factor + 0.5);
        green = (int) (green * factor + 0.5);
        blue = (int) (blue * factor + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * 状态栏透明且字体反色.
     * @return 返回的int 值0没改变，1反射窗口方法方式，2反射布局参数字段方式，3 6.0以上的手机。
     */
    public static int setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            // Order matters here: the method-based path wins, the field-based path runs only if it
            // fails, and the system flag is the last resort.
            if (setStatusBarDarkModeByWindowMethod(activity, true)) {
                return 1;

            }
            if (setStatusBarDarkModeByLayoutField(activity.getWindow(), true)) {
                return 2;
            }
            //6.0以上原生支持的可以直接调用亮色系
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set. LAYOUT_FULLSCREEN lets
                // content draw under the bar, and LIGHT_STATUS_BAR makes its icons dark.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        // Returns 0 below KitKat, and on API 19–22 when both reflective paths fail.
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //允许使用 fitsSysteWindows 属性设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色，5.0 上加深
            statusColor = darkenColor(statusColor, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 ? 50 : 0);
            // Only API 21 gets alpha 50, which scales each channel by about 0.80. API 22 and later
            // pass 0, so the color is set exactly as given.
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19–20 there is no status bar color call, so the bar is only made translucent
            // and statusColor is unused.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 通过反射调用窗口方法切换状态栏字体颜色,dark为true黑色，false白色
     */
    public static boolean setStatusBarDarkModeByWindowMethod(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If any class, field or method lookup fails, it throws into the empty catch and
                // result stays false.
                Class flagClass = Class.forName(ObjectDecoder.xorDecode((Object) ""));
                Field field = flagClass.getField(RecordStore.decodeString(""));
                // For a static field, getInt ignores its argument, so passing flagClass reads the
                // class constant.
                darkModeFlag = field.getInt(flagClass);
                Method flagMethod = clazz.getMethod(ObjectDecoder.xorDecode((Object) ""), int.class, int.class);
                if (dark) {
                    // The dark case passes the flag as both arguments, while the light case passes
                    // 0 with the flag as the second.
                    flagMethod.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    flagMethod.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // result is set before the API 23 step, so true means the reflective invoke
                // succeeded.
                result = true;

                //6.0以上同时使用系统API
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Setting 0 clears every system UI flag on the decor view, not only the
                        // light-status-bar flag.
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * 通过反射修改窗口布局参数的标志位切换状态栏字体颜色
     */
    public static boolean setStatusBarDarkModeByLayoutField(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field bitField = WindowManager.LayoutParams.class.getDeclaredField(ObjectDecoder.xorDecode((Object) ""));
                Field flagsField = WindowManager.LayoutParams.class.getDeclaredField(RecordStore.decodeString(""));
                bitField.setAccessible(true);
                flagsField.setAccessible(true);
                // bit is read from a static field with a null receiver; value is read from this
                // window's own lp.
                int bit = bitField.getInt(null);
                int value = flagsField.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                flagsField.setInt(lp, value);
                // Editing lp alone does not update the window; setAttributes is what applies the
                // changed flags.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        // False for a null window or when any reflective step throws.
        return result;
    }

}
