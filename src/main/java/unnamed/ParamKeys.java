/*
 * Subclasses supply isShown and markShown, which keep the shown flag. execute launches the screen
 * for the action string in setting and then records the item as shown. decode and decodeString
 * return their argument as is.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A permission-guide action (ConfigStrings.getAction): it opens the settings screen that a guide
 * item names and keeps, under the item's key, whether the item has been shown. Its static methods
 * are decoders of the app's hidden strings; their key is not in this copy, so each returns its
 * argument unchanged (README, "Hidden strings").
 */
public abstract class ParamKeys {
    /**
     * Only subclasses use it; nothing in this class reads it.
     */
    protected int key;
    /**
     * Package-private and passed to new Intent as an action; a null or unmatched action makes
     * startActivity throw ActivityNotFoundException.
     */
    String setting;

    public abstract boolean isShown(Context context);

    public abstract void markShown(Context context);

    public void execute(Activity activity) {
        activity.startActivity(new Intent(setting));
        // Runs only after startActivity returns, so a launch that throws leaves the item unmarked.
        markShown(activity);
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
