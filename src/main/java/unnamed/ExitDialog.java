package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The second chance after the privacy terms were declined: agree after all, or leave the app.
 */
public class ExitDialog {
    private final Activity activity;
    private final ExitDialogListener listener;

    public ExitDialog(Activity activity, ExitDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("需要同意《用户协议》和《隐私政策》才能使用本应用")
                .setCancelable(false)
                .setNegativeButton("退出应用", (d, which) -> listener.onResult(false))
                .setPositiveButton("同意并继续", (d, which) -> listener.onResult(true))
                .show();
    }

    public interface ExitDialogListener {
        void onResult(boolean agreed);
    }
}
