/*
 * Shows one shared loading dialog at 70% of the display width, with a transparent window
 * background and an optional message. Every showLoading overload passes cancelable=true to
 * showLoadingDialog, which refuses to open a second dialog while one is showing. hideLoading and
 * dismiss clear the static instance so that the next call builds a fresh dialog.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ResIds;

public class LoadingDialog extends Dialog {

    private boolean cancelable;
    private String message;
    private static LoadingDialog instance;

    public LoadingDialog(Context context, boolean cancelable, String message) {
        super(context);
        this.cancelable = cancelable;
        this.message = message;
        getContext().setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        setContentView(ResIds.Layout.customdialog_layout);
        setupWindow();

        TextView textView = (TextView) findViewById(ResIds.Id.tvLoad);
        // The text view is shown and filled only for a non-empty message; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(message)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        }
    }

    private void setupWindow() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080 px wide display gives a 756 px wide dialog.
        params.width = (int) (display.getWidth() * 0.7);
        Window window = getWindow();
        window.setAttributes(params);
        // Alpha 0 hides the decor background, so only the inflated layout is visible.
        window.getDecorView().getBackground().setAlpha(0);
    }

    public static void showLoading(Context context) {
        showLoadingDialog(context, null, true);
    }

    public static void showLoading(Context context, int resId) {
        String text = context.getResources().getString(resId);
        showLoadingDialog(context, text, true);
    }

    public static void showLoading(Context context, String message) {
        showLoadingDialog(context, message, true);
    }

    private static void showLoadingDialog(Context context, String message, boolean cancelable) {
        try {
            // Skips an Activity that is finishing. Any exception during creation or show is
            // printed, not rethrown.
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            // A call made while a dialog is showing is ignored, including its message.
            if (instance != null && instance.isShowing()) return;

            instance = new LoadingDialog(context, cancelable, message);
            instance.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the shared reference only when it points at this dialog, so dismissing an older
        // dialog keeps a newer one tracked.
        if (instance == this) {
            instance = null;
        }
    }

    public static void hideLoading(Context context) {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Drops the reference after a failed dismiss so that a later showLoading can create a
            // new dialog.
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key for non-cancelable dialogs; cancelable ones get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
