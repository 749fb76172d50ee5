package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The dialogs shown when runtime permissions are refused: why they are needed (the user can be
 * asked again), or that they were refused for good (the app's settings page grants them).
 */
public class DeniedDialogHelper {
    private final Activity activity;
    private AlertDialog dialog;

    public DeniedDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showRationale() {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("使用此功能需要相关权限，请允许后重试")
                .setPositiveButton("确定", null)
                .show();
    }

    public void showDenied() {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限被拒绝")
                .setMessage("请去设置权限设置打开所需权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    // The splash's name for showRationale.
    public void showRationaleDialog() {
        showRationale();
    }

    // The splash's name for showDenied.
    public void showDeniedDialog() {
        showDenied();
    }
}
