package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells which permissions the app is about to ask for; the user goes on or skips them.
 */
public class ConsentDialog {
    private final Activity activity;
    private final String[] permissions;
    private final ConsentDialogListener listener;

    public ConsentDialog(Activity activity, String[] permissions, ConsentDialogListener listener) {
        this.activity = activity;
        this.permissions = permissions;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setItems(permissions, null)
                .setCancelable(false)
                .setNegativeButton("暂不", (d, which) -> listener.onResult(false))
                .setPositiveButton("继续", (d, which) -> listener.onResult(true))
                .show();
    }

    public interface ConsentDialogListener {
        void onResult(boolean agreed);
    }
}
