// Stand-in for the virtual-app engine's log helper (com.multiboxing.lib, not served): the members
// that the app's code calls, logging through android.util.Log.
package com.multiboxing.lib.utils;

import android.util.Log;

public class LogUtils {
    public static boolean DEBUG = false;
    public static final String TAG = "multiboxing";

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }
}
