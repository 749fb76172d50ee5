/*
 * decode and decodeString return their argument untouched. activate works differently: it looks up
 * a package's APK path on the host through DoubleOpenActivity, then passes that path with the
 * value 2 to AppUninstaller's verifyPlugin.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.DoubleOpenActivity;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings"). Also the repair of an app in the virtual space.
 */
public class StringUtils {
    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    /** The "repair" of an app in the virtual space: installs it there again from its APK on the host. */
    public static void activate(Context context, String packageName) {
        AppUninstaller.getInstance().verifyPlugin(DoubleOpenActivity.getApkPath(context, packageName), 2);
    }
}
