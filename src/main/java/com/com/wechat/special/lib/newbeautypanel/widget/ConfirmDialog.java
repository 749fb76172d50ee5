/*
 * A confirm-or-cancel dialog in the MyUsualDialog style that inflates dialog_fix and reports the
 * choice through ConfirmListener. Confirm passes true and cancel passes false, and both then
 * dismiss.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.R;

public class ConfirmDialog extends Dialog {
    private Context context;
    private ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, R.style.MyUsualDialog);
        this.context = context;
        this.listener = listener;
    }

    private void initListeners() {
        findViewById(R.id.tv_agree).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View view) {
        // The null check lets the theme-only constructor, which sets no listener, still close
        // cleanly.
        if (listener != null) {
            listener.onResult(true);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onResult(false);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fix);
        // The back key dismisses without reaching the listener, so a caller waiting for onResult
        // may get nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Runs after setContentView so the buttons exist.
        initListeners();
    }

    public interface ConfirmListener {
        void onResult(boolean agree);
    }
}
