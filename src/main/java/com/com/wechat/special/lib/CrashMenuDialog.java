/*
 * Shows a dialog with a single action button through AnimDialogBuilder, using the b_close icon
 * variant. show() inflates the layout, applies shape backgrounds, registers this object as the
 * button's click handler, builds the dialog and sizes the options area from the screen width.
 * Pressing either the button or the close icon calls SharedPreferencesUtils.StartFirstUse on the
 * host context. The button also dismisses the dialog and opens SetCrashDetailActivity.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.bean.GetVerificationCodeResponse;

import unnamed.HostApplication;
import unnamed.ResIds;
import unnamed.StringDecoder;

public class CrashMenuDialog implements View.OnClickListener {
    private Context context;
    private AnimDialogBuilder dialog;

    private LinearLayout optionsLayout;
    private LinearLayout buttonLayout;

    private Button noCrashButton;
    private TextView titleView;

    private boolean transparent = false;
    private boolean showClose = true;
    private View.OnClickListener clickListener = null;

    private int backgroundColor;
    private double cornerRadius = 8.0d;
    private double elevation = 2.0d;
    private boolean outsideTouchable = true;

    private int horizontalMarginDp = 44;
    private float aspectRatio = 0.75f;
    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Dialog host context, set only by the two-argument constructor; show() passes it to
     * AnimDialogBuilder.
     */
    private Context activityContext;
    private View contentView;

    public CrashMenuDialog(Context context) {
        this.backgroundColor = Color.parseColor(GetVerificationCodeResponse.decryptString(""));
        this.context = context;
    }

    private void updateHeight() {
        ((WindowManager) this.context.getSystemService(GetVerificationCodeResponse.decryptString(""))).getDefaultDisplay().getMetrics(this.metrics);
        // Screen width minus twice the margin, divided by aspectRatio: 720 px at density 2 gives
        // (720 - 176) / 0.75 = 725 px after truncation.
        optionsLayout.getLayoutParams().height = (int) ((this.metrics.widthPixels - DisplayUtils.dpToPx(this.context, this.horizontalMarginDp * 2)) / this.aspectRatio);
    }

    public CrashMenuDialog(Context context, Context activityContext) {
        this.backgroundColor = Color.parseColor(StringDecoder.decryptString(""));
        this.context = context;
        this.activityContext = activityContext;
    }

    public void onClick(View view) {
        // Rapid repeated taps are filtered out first, and only the no-crash button id triggers the
        // action.
        if (!ClickGuard.isDoubleClick() && view.getId() == ResIds.Id.setting_no_crash) {
            SharedPreferencesUtils.StartFirstUse(HostApplication.getInstance().getHostContext());
            // Dismissed before the activity starts, so the overlay does not stay on top of it.
            dialog.dismiss(2);
            Intent intent = new Intent(context, SetCrashDetailActivity.class);
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void show(int animationType) {
        contentView = LayoutInflater.from(context).inflate(ResIds.Layout.crash_meun_dialog_layout, null);
        optionsLayout = (LinearLayout) contentView.findViewById(ResIds.Id.options_layout);
        buttonLayout = (LinearLayout) contentView.findViewById(ResIds.Id.optionsBtnlayout);
        buttonLayout.setBackground(ShapeDrawables.roundedFillSmall(context));
        noCrashButton = (Button) contentView.findViewById(ResIds.Id.setting_no_crash);
        noCrashButton.setOnClickListener(this);
        noCrashButton.setBackground(ShapeDrawables.strokedFillRoundedAlt(context));
        titleView = (TextView) contentView.findViewById(ResIds.Id.options_title);
        titleView.setBackground(FileUtils.loadDrawable(context, StringDecoder.decryptString("")));
        // Close-icon listener: records first use as the button does, but opens nothing.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtils.StartFirstUse(HostApplication.getInstance().getHostContext());
            }
        };
        dialog = AnimDialogBuilder.create(activityContext, ResIds.StepIds.b_close)
                .setTransparent(transparent)
                .setShowClose(showClose)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(clickListener)
                .setOutsideTouchable(outsideTouchable)
                .setContent(contentView);
        // Called after setContent and before show, so the options height is set before the first
        // layout.
        updateHeight();
        dialog.show(animationType, cornerRadius, elevation);
    }
}
