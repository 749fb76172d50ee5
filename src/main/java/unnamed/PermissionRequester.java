/*
 * request collects the per-permission results from SplashTask.requestEach into one list and
 * reduces them to a single callback. Never-ask-again wins over rationale, and only an all-granted
 * list reaches onGranted. start is another name for request. The nested PermissionCallback takes
 * no labels, unlike the top-level one, and both kinds of denial fall back to onDenied.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;

/**
 * Asks for runtime permissions (through SplashTask) and tells the callback once for all of them.
 * Its static methods are decoders of the app's hidden strings; their key is not in this copy, so
 * each returns its argument unchanged (README, "Hidden strings").
 */
public class PermissionRequester {
    private Activity activity;
    private String[] permissions;
    private PermissionCallback callback;

    public PermissionRequester(Activity activity, String[] permissions, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    /** Asks for the permissions not yet granted. */
    @SuppressLint("CheckResult")
    public void request() {
        // toList gathers every result before the lambda runs once. The value returned by subscribe
        // is dropped, which the CheckResult suppression allows.
        new SplashTask(activity).requestEach(permissions).toList().subscribe(results -> {
            boolean rationale = false;
            boolean neverAskAgain = false;
            // Example: one granted, one denied with shouldShowRationale true and one denied with
            // it false set both flags, and onNeverAskAgain wins.
            for (PermissionResult result : results) {
                if (!result.granted) {
                    if (result.shouldShowRationale) {
                        rationale = true;
                    } else {
                        neverAskAgain = true;
                    }
                }
            }
            if (neverAskAgain) {
                callback.onNeverAskAgain();
            } else if (rationale) {
                callback.onRationale();
            } else {
                callback.onGranted();
            }
        });
    }

    public void start() {
        request();
    }

    public interface PermissionCallback {
        void onGranted();

        /** A permission was denied; both kinds of denial come here unless handled apart. */
        void onDenied();

        /** Denied, and the system will ask again. */
        default void onRationale() {
            onDenied();
        }

        /** Denied for good: the system asks no more. */
        default void onNeverAskAgain() {
            onDenied();
        }
    }

    public static String decode(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
