/*
 * A modal dialog in the MyUsualDialog style that asks the user to agree or cancel and reports the
 * choice through AgreeListener. onCreate inflates dialog_direct and wires three controls: agree
 * reports true, cancel reports false, and the close icon only dismisses.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.R;

public class AgreeDialog extends Dialog {
    private Context context;
    private AgreeListener listener;

    public AgreeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public AgreeDialog(Context context, AgreeListener listener) {
        super(context, R.style.MyUsualDialog);
        this.context = context;
        this.listener = listener;
    }

    private void initListeners() {
        findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void onCancelClick(View view) {
        listener.onResult(false);
        dismiss();
    }

    private void onAgreeClick(View view) {
        listener.onResult(true);
        dismiss();
    }

    private void onCloseClick(View view) {
        // No listener call here, so the caller gets no result when the dialog is closed by the
        // icon.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_direct);
        // The back key also dismisses without a result, while touches outside are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because findViewById finds the buttons only once the layout
        // is inflated.
        initListeners();
    }

    public interface AgreeListener {
        void onResult(boolean agree);
    }
}
