/*
 * Wraps a non-cancelable AlertDialog with two buttons and maps them to fixed result codes for a
 * DialogCallback. Texts are resolved through hostContext, while the dialog is built on activity.
 * The protected constructor lets a subclass supply another message and skip label. The callback is
 * read only when a button is clicked, so it can be set before or after show.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks, before the double-open screens launch an app, for the permission of PermissionHelper. The
 * callback gets 1 when the user skips it and 2 when the user goes to its setting.
 */
public class PermissionDialog {
    private final Context hostContext;
    private final Activity activity;
    private final String message;
    /**
     * A string resource id, not text; it is resolved through hostContext only when show runs.
     */
    private final int skipText;
    private DialogCallback callback;

    public PermissionDialog(Context hostContext, Activity activity) {
        // The message is resolved now, at construction, while the skip label waits until show.
        this(hostContext, activity, hostContext.getString(R.string.permission_dialog_text), R.string.dialog_skip);
    }

    protected PermissionDialog(Context hostContext, Activity activity, String message, int skipText) {
        this.hostContext = hostContext;
        this.activity = activity;
        this.message = message;
        this.skipText = skipText;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    // The newer screen's name for setCallback.
    public void setListener(DialogCallback callback) {
        setCallback(callback);
    }

    /** Shows the dialog; the position the overlay dialogs take does not apply to it. */
    public void show(int position) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(hostContext.getString(skipText), answer(1))
                .setPositiveButton(hostContext.getString(R.string.dialog_open_setting), answer(2))
                .show();
    }

    /**
     * Each button gets its own listener with its code fixed in, and which is ignored. With no
     * callback set, a tap just closes the dialog.
     */
    private DialogInterface.OnClickListener answer(final int result) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };
    }
}
