/*
 * Shows short toasts through one shared Toast and one stored Context. init must run before any
 * show call so that context is set; show then creates the Toast on first use and reuses it
 * afterwards, replacing its text. The int overload resolves a string resource through the stored
 * context and delegates to the String overload.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Helper class to display toasts
 */
public class ToastHelper {
    private static Context context;
    private static Toast toast;

    public static void init(Context context) {
        // Stores the application context rather than the caller's context, so a static field does
        // not keep an Activity alive.
        ToastHelper.context = context.getApplicationContext();
    }

    public static void show(String message) {
        // Only the first call creates the Toast; later calls reuse it, so rapid calls update the
        // shown text rather than queueing toasts.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void show(int resId) {
        // Relies on init having set context before this call.
        show(context.getString(resId));
    }
}
