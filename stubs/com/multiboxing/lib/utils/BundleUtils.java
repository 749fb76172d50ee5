// Stand-in for the virtual-app engine's Bundle helper: binders in a Bundle.
package com.multiboxing.lib.utils;

import android.os.Bundle;
import android.os.IBinder;

public class BundleUtils {
    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
