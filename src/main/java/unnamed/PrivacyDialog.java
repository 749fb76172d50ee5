/*
 * Builds a titled, non-cancelable AlertDialog whose texts all come from hostContext, and reports
 * the button pressed as an int through DialogCallback. The negative button sends 1 and the
 * positive sends 2, the same codes PermissionDialog uses. The callback is read at click time, so
 * it can be set after show.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks, on first run (splash and the older home screen), for consent to the user agreement and
 * privacy policy. The callback gets 2 when the user agrees and 1 when the user declines.
 */
public class PrivacyDialog {
    private final Context hostContext;
    private final Activity activity;
    /**
     * Not final and may stay null; with no callback, a tap just closes the dialog and reports
     * nothing.
     */
    private DialogCallback callback;

    public PrivacyDialog(Context hostContext, Activity activity) {
        this.hostContext = hostContext;
        this.activity = activity;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    // The older home screen's name for setCallback.
    public void setDialogCallback(DialogCallback callback) {
        setCallback(callback);
    }

    /** Shows the dialog; the position the overlay dialogs take does not apply to it. */
    public void show(int position) {
        new AlertDialog.Builder(activity)
                .setTitle(hostContext.getString(R.string.privacy_dialog_title))
                .setMessage(hostContext.getString(R.string.privacy_dialog_text))
                .setCancelable(false)
                .setNegativeButton(hostContext.getString(R.string.privacy_decline), answer(1))
                .setPositiveButton(hostContext.getString(R.string.privacy_agree), answer(2))
                .show();
    }

    /**
     * The result code is fixed per button and which is ignored, so the code alone tells the
     * buttons apart.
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
