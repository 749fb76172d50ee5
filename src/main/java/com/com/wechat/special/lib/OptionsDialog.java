/*
 * Builds and shows a popup of three icon buttons: one opens a crash-detail screen, and two flip
 * integer flags kept in shared preferences. `show` inflates the layout, wires this object as the
 * click listener, paints each toggle icon from the stored flag, hands the view to an
 * `AnimDialogBuilder` and sizes the options area from the screen width. `onClick` then reads each
 * flag, writes its opposite (0 or 1) and swaps the matching icon so the picture tracks the stored
 * value. `show` must run before any click, because the icon fields are only assigned there.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garreza.common.PluginCommonData;
import com.garreza.common.SharedPreferencesUtils;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.AppContextHelper;

import unnamed.ApkStore;
import unnamed.ResIds;
import unnamed.StringDecoder;

/**
 * Only `show` creates the views, so one instance holds the views of its latest `show` call.
 */
public class OptionsDialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private AnimDialogBuilder popupWindow;
    private LinearLayout optionsLayout;
    private ImageView closeIcon;
    private LinearLayout optionsView;
    private ImageView stopFrameIcon;
    private ImageView newTextureIcon;
    private ImageView crashIcon;
    /**
     * These four values go straight into the builder in `show`; nothing in this class changes them
     * after construction.
     */
    private boolean transparent = false;
    private boolean showClose = true;
    private View.OnClickListener dismissListener = null;
    private boolean skipCheck;

    private Context popupContext;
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
    private boolean outsideTouchable = true;

    /**
     * Used in `adjustOptionsHeight`: the margin is counted twice (left and right), and the
     * remaining width is divided by the ratio to get the height.
     */
    private int marginDp = 44;
    private float heightRatio = 0.75f;

    /**
     * Reused buffer that `adjustOptionsHeight` fills with the default display's metrics.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * With one context, the same context inflates the content and hosts the popup.
     */
    public OptionsDialog(Context context) {
        backgroundColor = Color.parseColor(ApkStore.xorDecode((Object) ""));
        this.context = context;
        this.popupContext = context;
    }

    /**
     * Lets the dialog inflate and start activities with one context while the popup window is
     * attached through another.
     */
    public OptionsDialog(Context context, Context popupContext) {
        backgroundColor = Color.parseColor(StringDecoder.decode(""));
        this.context = context;
        this.popupContext = popupContext;
    }

    /**
     * Example: a 1080 px wide screen at density 3 gives margins of 88 dp = 264 px, so the height
     * is (1080 - 264) / 0.75 = 1088 px. Only the layout params field is set, so this must run
     * before the popup is shown for the height to take effect.
     */
    private void adjustOptionsHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(ApkStore.xorDecode((Object) ""));
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int marginsPx = DisplayUtils.dpToPx(context, 2 * marginDp);
        int height = (int) ((screenWidth - marginsPx) / heightRatio);

        ViewGroup.LayoutParams params = optionsLayout.getLayoutParams();
        params.height = height;
    }

    @Override
    public void onClick(View v) {
        // Drops a click that `ClickGuard` judges to come too soon after the one before it.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        // The back id does nothing here; closing is left to the popup's own close handling.
        if (v.getId() == ResIds.id.back) {
            return;
        } else if (v.getId() == ResIds.id.crash) {
            Intent intent = new Intent(context, SetCrashDetailActivity.class);
            // Needed because `context` may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } else if (v.getId() == ResIds.id.stop_frame) {
            // A stored value above 0 counts as on; the default comes from
            // `PluginCommonData.OpenSkip` when nothing is stored yet.
            int stopFrame = (int) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringDecoder.decode(""), PluginCommonData.OpenSkip);
            // Toggle: on is written back as 0 and anything else as 1, and the icon is swapped to
            // match the newly written value.
            if (stopFrame > 0) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), ApkStore.xorDecode((Object) ""), 0);
                stopFrameIcon.setImageDrawable(FileUtils.loadDrawable(context, StringDecoder.decode("")));
            } else {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), ApkStore.xorDecode((Object) ""), 1);
                stopFrameIcon.setImageDrawable(FileUtils.loadDrawable(context, StringDecoder.decode("")));
            }
            return;
        } else if (v.getId() == ResIds.id.use_new_texture) {
            // Same toggle as the stop-frame branch, defaulting to
            // `PluginCommonData.UseNewTexture`.
            int newTexture = (int) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), ApkStore.xorDecode((Object) ""), PluginCommonData.UseNewTexture);
            if (newTexture > 0) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), StringDecoder.decode(""), 0);
                newTextureIcon.setImageDrawable(FileUtils.loadDrawable(context, ApkStore.xorDecode((Object) "")));
            } else {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), StringDecoder.decode(""), 1);
                newTextureIcon.setImageDrawable(FileUtils.loadDrawable(context, ApkStore.xorDecode((Object) "")));
            }
            return;
        }
    }

    public void show(int animationType) {
        // Inflated with no parent, so the view tree is fresh on every call and the old fields are
        // replaced.
        contentView = LayoutInflater.from(context).inflate(ResIds.layout.options_dialog_layout, null);
        optionsLayout = contentView.findViewById(ResIds.id.options_layout);
        optionsView = contentView.findViewById(ResIds.id.options_view);
        optionsView.setBackground(ShapeDrawables.roundedFillTiny(context));
        crashIcon = contentView.findViewById(ResIds.id.crash);
        crashIcon.setImageDrawable(FileUtils.loadDrawable(context, StringDecoder.decode("")));
        crashIcon.setOnClickListener(this);
        stopFrameIcon = contentView.findViewById(ResIds.id.stop_frame);
        stopFrameIcon.setOnClickListener(this);
        // Sets the starting icon from the stored flag so the button shows the current state before
        // any click.
        int stopFrame = (int) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), ApkStore.xorDecode((Object) ""), PluginCommonData.OpenSkip);
        if (stopFrame > 0) {
            stopFrameIcon.setImageDrawable(FileUtils.loadDrawable(context, StringDecoder.decode("")));
        } else {
            stopFrameIcon.setImageDrawable(FileUtils.loadDrawable(context, ApkStore.xorDecode((Object) "")));
        }
        newTextureIcon = contentView.findViewById(ResIds.id.use_new_texture);
        newTextureIcon.setOnClickListener(this);
        int newTexture = (int) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringDecoder.decode(""), PluginCommonData.UseNewTexture);
        if (newTexture > 0) {
            newTextureIcon.setImageDrawable(FileUtils.loadDrawable(context, ApkStore.xorDecode((Object) "")));
        } else {
            newTextureIcon.setImageDrawable(FileUtils.loadDrawable(context, StringDecoder.decode("")));
        }
        // The builder gets the content view only after all listeners and icons are in place.
        popupWindow = AnimDialogBuilder.create(popupContext, ResIds.StepIds.b_close).setTransparent(transparent)
                .setShowClose(showClose)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(dismissListener)
                .setOutsideTouchable(outsideTouchable)
                .setContent(contentView);
        // Runs after the content is attached to the builder and before `show`, so the new height
        // is in the params when the popup is laid out.
        adjustOptionsHeight();
        popupWindow.show(animationType, radius, offset);
    }
}
