package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks to confirm an account action (logout, unregister): OK calls the confirm listener, cancel the
 * cancel listener. Also a decoder of the app's hidden strings: its key is not in this copy, so those
 * methods return their argument unchanged (README, "Hidden strings").
 */
public class ConfirmDialog {
    public interface OnConfirmListener {
        void onConfirm(android.view.View view);
    }

    public interface OnCancelListener {
        void onCancel(android.view.View view);
    }

    // NewAboutActivity's names for the same listeners.
    public interface ConfirmListener extends OnConfirmListener {
    }

    public interface CancelListener extends OnCancelListener {
    }

    private final Context activityContext;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;

    public ConfirmDialog(Context context, Context activityContext, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.activityContext = activityContext;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /** Like the other overlays, takes an animation type; the dialog shows with the default one. */
    public void show(int animationType) {
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    confirmListener.onConfirm(dialog[0].getButton(which));
                } else {
                    cancelListener.onCancel(dialog[0].getButton(which));
                }
            }
        };
        dialog[0] = new AlertDialog.Builder(activityContext)
                .setMessage(R.string.confirm_message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }
}
