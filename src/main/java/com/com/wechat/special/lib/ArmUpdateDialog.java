/*
 * Builds a dialog from a layout whose text names the app and the target bit width, and whose
 * button starts the download. Each press creates a new ArmDownloader subclass that shows progress
 * and errors on the button through runOnUiThread, because the downloader's callbacks arrive on
 * other threads. A second link opens the customer-service screen from the host's context.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrolor.lib.CustomerServiceActivity;
import com.video.beauty.R;

import unnamed.HostApplication;
import unnamed.ResIds;

/**
 * Offers the build of an app for the other ABI (mode 1: 64-bit, 2: 32-bit). Its button downloads
 * it through ArmDownloader, showing the progress; the handler then gets what=1 with the APK's
 * path, or what=2.
 */
public class ArmUpdateDialog {
    private final Activity activity;
    private final Handler handler;
    private final String packageName;
    private final int mode;
    private Dialog dialog;
    private ArmDownloader downloader;

    public ArmUpdateDialog(Activity activity, Handler handler, String packageName, int mode) {
        this.activity = activity;
        this.handler = handler;
        this.packageName = packageName;
        this.mode = mode;
    }

    /** Shows the dialog; the animation type the overlay dialogs take does not apply to it. */
    public void show(int animationType) {
        View view = LayoutInflater.from(activity).inflate(ResIds.Layout.updatearm64_diaglog_layout, null);
        TextView text = view.findViewById(ResIds.Id.tvUpdateArmText1);
        // Mode 1 puts 64 into the text and any other mode puts 32; the app label is looked up for
        // packageName.
        text.setText(activity.getString(R.string.arm_update_text, UpdateDialog.getAppLabel(activity, packageName), mode == 1 ? 64 : 32));
        final TextView button = view.findViewById(ResIds.Id.btnDownloadArm);
        button.setOnClickListener(v -> {
            // Disabled so a second tap cannot start a parallel download; onError enables it again
            // for a retry.
            button.setEnabled(false);
            downloader = new ArmDownloader(activity, handler, packageName, mode) {
                @Override
                public void onProgress(int callId, int percent) {
                    // Progress arrives on the download thread, so the text change is posted to the
                    // UI thread; for example, percent 42 shows the progress string filled with 42.
                    activity.runOnUiThread(() -> button.setText(activity.getString(R.string.arm_update_progress, percent)));
                }

                @Override
                public void onError(int callId) {
                    activity.runOnUiThread(() -> {
                        button.setEnabled(true);
                        button.setText(R.string.arm_update_retry);
                    });
                    // After the button is reset, the base method still sends what=2 to the
                    // handler.
                    super.onError(callId);
                }
            };
            downloader.fetchResponseAsync();
        });
        view.findViewById(ResIds.Id.updatearm64_kefu).setOnClickListener(v -> {
            // Started from the host application's context rather than the activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HostApplication.getInstance().getHostContext().startActivity(intent);
        });
        dialog = new Dialog(activity, R.style.MyUsualDialog);
        dialog.setContentView(view);
        // Back presses do not close it; in this class only release dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void cancelDownload() {
        if (downloader != null) {
            downloader.cancel();
        }
    }

    public void release() {
        // Stops any running download first, then closes the dialog; each step is skipped when show
        // or a tap never created its object.
        cancelDownload();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
