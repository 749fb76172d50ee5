/*
 * getPermissionState checks Settings.canDrawOverlays against the host context, and getStatus maps
 * that result onto the older enum names. requestPermission opens the system page for this package
 * with startActivityForResult. The calling screen must then call getPermissionState again in
 * onActivityResult to learn the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission the double-open screens ask for before they launch an app: drawing over other
 * apps, which the beauty panel needs to float over the app. The screens come back to their check
 * through onActivityResult (request code 9999).
 */
public class PermissionHelper {
    public enum State { REQUIRED, GRANTED }

    // The older screen's names for the same state.
    public enum PermissionState { NEEDED, GRANTED }

    public static State getPermissionState() {
        // Below API 23 (M) no runtime check exists, so GRANTED is returned. The short-circuit also
        // keeps canDrawOverlays, an API 23 method, from being called there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(HostApplication.getInstance().getHostContext())) {
            return State.GRANTED;
        }
        return State.REQUIRED;
    }

    public static PermissionState getStatus() {
        // REQUIRED maps to NEEDED, and every other state maps to GRANTED.
        return getPermissionState() == State.REQUIRED ? PermissionState.NEEDED : PermissionState.GRANTED;
    }

    /** Opens the system setting of the permission for this app. */
    public static void requestPermission(Activity activity) {
        // The package: URI opens the settings page for this app rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        // 9999 is the request code the screens match in onActivityResult; changing it here means
        // changing it there too.
        activity.startActivityForResult(intent, 9999);
    }

    /** Decoder of hidden strings; the strings stay hidden (README), so it returns its argument. */
    public static String decode(String encoded) {
        return encoded;
    }

    public static String decodeString(String encoded) {
        return encoded;
    }
}
