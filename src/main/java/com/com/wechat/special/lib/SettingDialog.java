/*
 * Shows the settings popup with four text entries, each opening another dialog. `show` inflates
 * the layout, attaches this object as the listener to all four entries, styles them in
 * `updateViews` and may hide three of them based on stored order info. It then builds the popup
 * through `AnimDialogBuilder` and sizes the layout from the screen width. Clicks pass both
 * contexts on, so nested dialogs attach to the same popup context.
 */
package com.com.wechat.special.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.AppConfig;
import unnamed.ParamKeys;
import unnamed.ProcessUtils;
import unnamed.ResIds;

/**
 * All views are held in fields set by `show`, so `onClick` and `dismiss` rely on `show` having run
 * first.
 */
public class SettingDialog implements View.OnClickListener {
    private Context context;
    private Context popupContext;
    private View contentView;
    private AnimDialogBuilder popupWindow;
    private LinearLayout settingLayout;
    private LinearLayout subSettingLayout;

    private TextView vipView;
    private TextView helpView;
    private TextView contactView;
    private TextView shareView;

    private boolean transparent = false;
    private boolean showClose = true;
    private View.OnClickListener dismissListener = null;
    /**
     * 弹框背景的颜色值
     */
    private int backgroundColor;
    /**
     * 圆角半径
     */
    private double radius = 8;
    /**
     * 偏移量
     */
    private double offset = 2;
    /**
     * 点击外部可否关闭
     */
    private boolean outsideTouchable = false;

    private int marginDp = 44;
    private float heightRatio = 0.75f;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * The single-context form uses one context both to inflate views and to host the popup.
     */
    public SettingDialog(Context context) {
        backgroundColor = Color.parseColor(ProcessUtils.xorDecode(""));
        this.context = context;
        this.popupContext = context;
    }

    public SettingDialog(Context context, Context popupContext) {
        backgroundColor = Color.parseColor(ParamKeys.decode(""));
        this.context = context;
        this.popupContext = popupContext;
    }

    /**
     * Depends on all four entry fields and `subSettingLayout` being assigned, so it is called from
     * `show` after the lookups.
     */
    @SuppressLint("NewApi")
    private void updateViews() {
        vipView.setBackground(ShapeDrawables.thickStrokedRounded());
        helpView.setBackground(ShapeDrawables.thickStrokedRounded());
        contactView.setBackground(ShapeDrawables.thickStrokedRounded());
        shareView.setBackground(ShapeDrawables.thickStrokedRounded());
        subSettingLayout.setBackground(ShapeDrawables.settingBackground());

        OrderInfoResponse orderInfo = UserSession.loadOrderInfo(this.context);
        // Hides vip, help and share only when order info exists, its free flag is 0 and
        // `AppConfig.hideVipWhenFree` is set; contact stays visible in every case, and a null
        // order info leaves all four shown.
        if (orderInfo != null && orderInfo.getIsFree() == 0 && AppConfig.hideVipWhenFree) {
            vipView.setVisibility(View.GONE);
            helpView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Same sizing as `OptionsDialog.adjustOptionsHeight`: (screen width minus 88 dp) / 0.75,
     * written to the layout params before the popup is shown.
     */
    private void adjustSettingHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(ParamKeys.decode(""));
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int marginsPx = DisplayUtils.dpToPx(context, 2 * marginDp);
        int height = (int) ((screenWidth - marginsPx) / heightRatio);

        ViewGroup.LayoutParams params = settingLayout.getLayoutParams();
        params.height = height;
    }

    @Override
    public void onClick(View v) {
        // Stops repeated clicks from opening several stacked dialogs.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (v.getId() == ResIds.id.vip) {
            // Each entry opens a new dialog with animation type -13 and leaves this popup open
            // underneath.
            new VipPayDialog(this.context, this.popupContext).showDialog(-13);
        } else if (v.getId() == ResIds.id.help) {
            new AdDialog(this.context, this.popupContext).show(-13);
        } else if (v.getId() == ResIds.id.contact) {
            new AboutDialog(this.context, this.popupContext).show(-13);
        } else if (v.getId() == ResIds.id.setshare) {
            new OptionsDialog(this.context, this.popupContext).show(-13);
        }
    }

    /**
     * `popupWindow` is null until `show` runs, so calling this first throws a
     * NullPointerException.
     */
    public void dismiss() {
        popupWindow.dismiss(1);
    }

    public void show(int animationType) {
        // Every call re-inflates the layout and replaces all view fields and the popup.
        contentView = LayoutInflater.from(context).inflate(ResIds.layout.setting_dialog_layout, null);
        settingLayout = contentView.findViewById(ResIds.id.setting_layout);
        subSettingLayout = contentView.findViewById(ResIds.id.sub_setting_layout);
        vipView = contentView.findViewById(ResIds.id.vip);
        vipView.setOnClickListener(this);
        helpView = contentView.findViewById(ResIds.id.help);
        helpView.setOnClickListener(this);
        contactView = contentView.findViewById(ResIds.id.contact);
        contactView.setOnClickListener(this);
        shareView = contentView.findViewById(ResIds.id.setshare);
        shareView.setOnClickListener(this);

        updateViews();

        popupWindow = AnimDialogBuilder.create(popupContext, ResIds.StepIds.b_close).setTransparent(transparent)
                .setShowClose(showClose)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(dismissListener)
                .setOutsideTouchable(outsideTouchable)
                .setContent(contentView);
        // Run after the content is set and before `show`, so the height is applied on first
        // layout.
        adjustSettingHeight();
        popupWindow.show(animationType, radius, offset);
    }
}
