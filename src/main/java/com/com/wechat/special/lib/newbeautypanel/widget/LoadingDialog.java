/*
 * A loading dialog. onCreate inflates dialog_loading and looks up the message and icon views.
 * showLoading then shows the dialog, spins the icon with the rotate_anim animation and sets the
 * message. Back and outside touches both dismiss it.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.R;

public class LoadingDialog extends Dialog {
    private Context context;
    private TextView contentText;
    private ImageView loadingIcon;

    public LoadingDialog(Context context) {
        super(context, R.style.MyUsualDialog);
        this.context = context;
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void findViews() {
        contentText = findViewById(R.id.tv_content);
        loadingIcon = findViewById(R.id.iv_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViews();
    }

    public void showLoading(String text) {
        try {
            // show() must come first, since the first show runs onCreate, which fills loadingIcon
            // and contentText. The lines below would hit null views without it.
            show();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            // A linear interpolator keeps the rotation speed constant instead of the default
            // ease-in and ease-out.
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            loadingIcon.startAnimation(animation);
            contentText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
