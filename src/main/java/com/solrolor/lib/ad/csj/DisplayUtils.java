/*
 * Static helpers for screen metrics, dp and px conversion, hiding system UI, removing and resizing
 * views, and several reflective or package-manager probes. The probes get their class, method and
 * feature names at run time from ScreenUtils.decode and XorStringDecoder.decode, call them through
 * reflection and turn failures into a default of 0 or false. Size helpers read DisplayMetrics
 * either from resources or from the display's real size, and the two can differ. None of the
 * methods keep state between calls.
 */
package com.solrolor.lib.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.com.wechat.special.lib.ScreenUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.XorStringDecoder;

public class DisplayUtils {


    /**
     * Passed as a raw value to setSystemUiVisibility on API levels 12 to 18.
     */
    public final static int UI_LOW_PROFILE = 8;
    
    /**
     * Equals 32; it is the int argument passed to the reflective call in isFlagEnabled.
     */
    public static final int PERMISSION_FLAG = 1 << 5;
    
    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Uses the application context's resource metrics, so the value does not depend on which
        // activity's context is passed.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 按名称获取尺寸资源的像素值，找不到时返回 0
     *
     * @param context
     * @return
     */
    public static float getResourceDimension(Context context) {
        // getIdentifier returns 0 for an unknown name, so a failed lookup yields 0; the int pixel
        // size is widened to float on return.
        int result = 0;
        int resourceId = context.getApplicationContext().getResources().getIdentifier(XorStringDecoder.decode(""), ScreenUtils.decode("") ,XorStringDecoder.decode(""));
        if (resourceId > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; e.g. 50 dp at density 2.75 gives 137.5
        // + 0.5 = 138 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // A zero density would make the division produce infinity; e.g. 138 px at density 2.75
        // gives 50.18 + 0.5, truncated to 50 dp.
        if (scale <= 0) {
            scale = 1;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 隐藏系统UI
     *
     * @param activity
     */
    public static void hideSystemUi(Activity activity) {
        if (activity == null) return;

        try {
            // API 12 to 18 get only the low-profile value, API 19 and up get immersive full-screen
            // flags, and API 11 or lower is left unchanged.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(UI_LOW_PROFILE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(uiOptions);

                // Translucent navigation lets content draw behind the navigation bar, matching the
                // LAYOUT_HIDE_NAVIGATION flag set above.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mapped name goes straight to hasSystemFeature, even when mapFeatureName returns an empty
     * string.
     */
    public static boolean hasFeature(Context context) {
        String source = ScreenUtils.decode("");
        String featureName = mapFeatureName(source);
        return context.getPackageManager().hasSystemFeature(featureName);
    }

    public static String mapFeatureName(String vendor) {
        // Null or empty input gives an empty string; otherwise the first marker found picks which
        // replacement is substituted, and input matching neither marker also gives an empty
        // string.
        if (TextUtils.isEmpty(vendor)) return "";
        String replace2, replace1;
        {
            replace1 = ScreenUtils.decode("");
            replace2 = XorStringDecoder.decode("");
        }
        String systemFeature;
        if (vendor.contains(ScreenUtils.decode(""))) {
            systemFeature = vendor.replace(XorStringDecoder.decode(""), replace1);
        } else if (vendor.contains(ScreenUtils.decode(""))) {
            systemFeature = vendor.replace(XorStringDecoder.decode(""), replace2);
        } else {
            systemFeature = "";
        }
        return systemFeature;
    }

    /**
     * 从父布局中移除 view
     *
     * @param view
     */
    public static void removeFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup (including no parent), leaves nothing
        // to do.
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(view);
        }
    }

    /**
     * Any Exception from Class.forName, ClassNotFoundException included, is treated as the class
     * being absent.
     */
    public static boolean isClassPresent() {
        boolean present;
        try {
            Class<?> aClass = Class.forName(XorStringDecoder.decode(""));
            present = aClass != null;
        } catch (Exception ignored) {
            present = false;
        }
        return present;
    }


    /**
     * Makes the reflective call only when isClassPresent is true, invoking a (String, int) method
     * with key and 0 and returning its int result. It returns 0 when the class check fails or one
     * of the caught reflection exceptions is printed; the Class object passed as receiver is
     * ignored if the method is static.
     */
    public static int invokeIntMethod(final String key, Activity activity) {
        int ret = 0;
        if (isClassPresent()) {
            try {
                Class<?> aClass = activity.getClassLoader().loadClass(ScreenUtils.decode(""));
                Method method = aClass.getMethod(XorStringDecoder.decode(""), String.class, int.class);
                ret = (int) method.invoke(aClass, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Any Throwable, including a missing class or method or a result that is not a boolean, yields
     * false.
     */
    public static boolean checkReflectiveFlag(Context context) {
        boolean ret = false;

        try {
            ClassLoader classLoader = context.getClassLoader();

            Class<?> aClass = classLoader.loadClass(ScreenUtils.decode(""));
            Method method = aClass.getMethod(XorStringDecoder.decode(""));
            ret = (boolean) method.invoke(aClass);

        } catch (Throwable e) {
        }

        return ret;
    }


    /**
     * Same pattern as checkReflectiveFlag, but the method takes an int and receives
     * PERMISSION_FLAG; any failure yields false.
     */
    public static boolean isFlagEnabled(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            String className = ScreenUtils.decode("");
            String methodName = XorStringDecoder.decode("");
            Class<?> cls = classLoader.loadClass(className);
            Method method = cls.getMethod(methodName, int.class);
            return (boolean) method.invoke(cls, PERMISSION_FLAG);
        } catch (Throwable e) {
        }

        return false;
    }


    /**
     * Returns {width, height} in pixels, or {0, 0} for a null context. From API 17 getRealMetrics
     * gives the full display size; older versions fall back to getMetrics.
     */
    public static int[] getRealScreenSize(Context context) {
        int[] screenSize = {0, 0};
        if (context == null) {
            return screenSize;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(ScreenUtils.decode(""));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }

        screenSize[0] = displayMetrics.widthPixels;
        screenSize[1] = displayMetrics.heightPixels;
        return screenSize;
    }

    /**
     * Same lookup as getRealScreenSize without the null-context check, returning only the height.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(ScreenUtils.decode(""));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }

        return displayMetrics.heightPixels;
    }

    /**
     * Only FrameLayout, RelativeLayout and LinearLayout parents are handled, and any other parent
     * or none leaves the view untouched. Each cast assumes the view's layout params match its
     * parent's type, as they do once the parent has added the view.
     */
    public static void setViewSize(View fullView, int width, int height) {
        if (fullView.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) fullView.getLayoutParams();
            layoutParam.width = width;
            layoutParam.height = height;
            fullView.setLayoutParams(layoutParam);
            fullView.requestLayout();
        } else if (fullView.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fullView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            fullView.setLayoutParams(layoutParams);
            fullView.requestLayout();
        } else if (fullView.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fullView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            fullView.setLayoutParams(layoutParams);
            fullView.requestLayout();
        }
    }

}
