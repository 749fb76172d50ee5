/*
 * Package-private helpers. Two of them convert dp and sp to pixels with the system display
 * metrics. The third is a one-time property check whose boolean is cached in a static field.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import com.solrolor.lib.bean.GetWxOtherfileResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import unnamed.NotificationHelper;

class DensityUtils {

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    static int dpToPx(int dp) {
        // applyDimension returns a float and the cast truncates it. At density 2.75, 3 dp gives
        // 8.25, which becomes 8 px. Resources.getSystem() reads the device metrics, not the app's
        // own configuration.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * sp转px
     *
     * @param sp sp值
     * @return px值
     */
    static int spToPx(int sp) {
        // Same as dpToPx, but it scales by the scaled density, which includes the user's font-size
        // setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private static Properties fileProps = new Properties();
    /**
     * A null value means not computed yet. Once it is set, later calls return it without repeating
     * the lookup.
     */
    private static Boolean cachedCheck = null;

    /**
     * Below API 26 checks for a key in a properties file under the system root directory,
     * otherwise looks up a value through reflection. The result is cached.
     */
    static boolean isPropertyPresent() {
        if (cachedCheck != null) {
            return cachedCheck;
        }
        // From API 26, it reflects a static method that takes one String, invokes it, and treats
        // any non-empty result as present. Any exception counts as absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class<?> targetClass = Class.forName(NotificationHelper.decode(""));
                Method targetMethod = targetClass.getDeclaredMethod(
                        GetWxOtherfileResponse.F(""), String.class);
                String result = (String) targetMethod.invoke(null, "");
                cachedCheck = !TextUtils.isEmpty(result);
            } catch (Exception ignore) {
                cachedCheck = false;
            }
            return cachedCheck;
        }
        // Below API 26, it loads a properties file under the system root directory. A read failure
        // is only logged, and the key check below still runs on whatever was loaded.
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(Environment.getRootDirectory(), GetWxOtherfileResponse.F("")));
            fileProps.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        cachedCheck = fileProps.containsKey("");
        return cachedCheck;
    }
}
