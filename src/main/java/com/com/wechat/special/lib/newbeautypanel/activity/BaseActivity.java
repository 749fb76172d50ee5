/*
 * Supplies shared setup for the screens that extend it: status-bar styling helpers and a single
 * tracked loading dialog. onCreate stores the instance in currentActivity, which the show methods
 * pass to LoadingDialog, so they must run after super.onCreate. Each show call first dismisses the
 * previous dialog and then replaces the field, so at most one dialog is referenced at a time.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.com.wechat.special.lib.newbeautypanel.widget.LoadingDialog;

import unnamed.ImmersionBar;
import unnamed.ObjectTextDecoder;
import unnamed.ResIds;

public abstract class BaseActivity extends Activity {

    /**
     * Set to this in onCreate and null before it; subclasses use it as the Context inside
     * anonymous listeners and callbacks.
     */
    public BaseActivity currentActivity;

    /**
     * On Lollipop (API 21) and later, colors the status bar with the action_bar color resource;
     * earlier versions are left unchanged. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set or
     * setStatusBarColor has no effect.
     */
    protected void initStatusBarColor(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ResIds.Color.action_bar));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
    }

    /**
     * Replaces any current dialog with a new one showing loadingStr. The isFinishing check skips
     * creating a dialog for a closing screen, where attaching a new window is not allowed. The
     * owner activity is recorded so dismissLoading can check it later.
     */
    public void showLoading(String loadingStr) {
        dismissLoading();
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(currentActivity);
            loadingDialog.showLoading(loadingStr);
            loadingDialog.setOwnerActivity(this);
        }
    }


    /**
     * 沉浸式状态栏
     */
    protected void setupImmersionBar() {
        // Makes the bars transparent with dark status-bar icons, and fitsSystemWindows pads the
        // content so it is not drawn under the bar.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont().fitsSystemWindows(true).init();
    }



    /**
     * 设置透明的状态栏，适配Android 4.4版本系统
     */
    protected void setTransparentStatusBar() {
        // Below KitKat (API 19) there is no translucent status bar, so nothing is changed.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the transparent bar;
            // LIGHT_STATUS_BAR requests dark icons, which Android applies only from API 23.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // API 19 and 20 lack setStatusBarColor, so the translucent-status window flag is set
            // instead.
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
    }

    /**
     * 正在加载提示框
     */
    private LoadingDialog loadingDialog;


    /**
     * Same sequence as showLoading, but with a fixed message taken from ObjectTextDecoder.
     */
    public void showDefaultLoading() {
        dismissLoading();
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(currentActivity);
            loadingDialog.showLoading(ObjectTextDecoder.decode((Object) ""));
            loadingDialog.setOwnerActivity(this);
        }
    }

    /**
     * 隐藏正在加载提示框
     */
    public void dismissLoading() {
        // Dismisses only when the recorded owner exists and is not finishing; otherwise the dialog
        // is left alone. Any exception is printed and swallowed, so callers never see a failure
        // here.
        try {
            if (loadingDialog != null) {
                Activity activity = loadingDialog.getOwnerActivity();
                if (activity != null && !activity.isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
