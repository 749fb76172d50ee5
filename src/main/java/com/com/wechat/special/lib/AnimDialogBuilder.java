/*
 * Wraps a caller's content view in a full-screen overlay and attaches it in one of two ways. For
 * an Activity context it goes into the decor view; for any other context it is added through
 * WindowManager as a TYPE_PHONE window. Calls must come in order: create, the setters,
 * setContent() (which inflates the frame and picks the close icon), show(), then dismiss(). The
 * showing flag makes dismiss() do nothing unless the view is attached. Both show() and dismiss()
 * use the same instanceof Activity test, so a view is removed the way it was added.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnovo.lib.FileUtils;

import unnamed.HostApplication;
import unnamed.ResIds;

public class AnimDialogBuilder {
    public static final String SPECIAL_TAG = "specialDiaglogTag";
    public static final String VIP_TAG = "vipDialogTag";
    public static final String OTHER_TAG = "otherDiaglogTag";

    private Context context;
    /**
     * Starts equal to OTHER_TAG. setContent() copies it onto the view, so a setTag() call after
     * setContent() no longer reaches the view.
     */
    public String tag = "otherDiaglogTag";
    private boolean showing = false;
    private ViewGroup rootView;
    private WindowManager windowManager;
    /**
     * -1 means no style was given; the private constructor leaves it at -1.
     */
    private int styleId;
    private RelativeLayout animContainer;
    private RelativeLayout backView;
    private View dialogView;
    private ImageView closeButton;
    private FrameLayout contentContainer;
    private int backgroundColor;
    private boolean transparent = false;
    private boolean showClose = true;
    private View.OnClickListener closeListener = null;
    private boolean outsideTouchable = true;

    /**
     * Any styleId is accepted; setContent() compares it only with -1 and ResIds.StepIds.b_close.
     */
    public AnimDialogBuilder(Context context, int styleId) {
        this.backgroundColor = Color.parseColor(
                VipStatusManager.decodeXor(""));
        this.outsideTouchable = true;
        this.styleId = -1;
        this.windowManager = null;
        this.styleId = styleId;
        this.context = context;
    }

    private AnimDialogBuilder(Context context) {
        this.backgroundColor = Color.parseColor(
                com.multiboxing.lib.utils.FileCopier.decodeString((Object) ""));
        this.outsideTouchable = true;
        this.styleId = -1;
        this.windowManager = null;
        this.context = context;
    }

    public static AnimDialogBuilder create(Context context) {
        return new AnimDialogBuilder(context);
    }

    public static AnimDialogBuilder create(Context context, int styleId) {
        return new AnimDialogBuilder(context, styleId);
    }

    public View getView() {
        return dialogView;
    }

    public AnimDialogBuilder setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    /**
     * Gets the WindowManager on every call. rootView is set only for an Activity, and
     * show()/dismiss() read it only on that path. The frame is inflated from the host
     * application's context, not from this.context.
     */
    public AnimDialogBuilder setContent(View contentView) {
        windowManager = (WindowManager) context.getSystemService(
                com.multiboxing.lib.utils.FileCopier.decodeString((Object) ""));

        if (context instanceof Activity) {
            rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }

        dialogView = LayoutInflater.from(HostApplication.getInstance().getHostContext()).
                inflate(ResIds.Layout.anim_dialog_layout, null);
        dialogView.setTag(tag);

        backView = (RelativeLayout) dialogView.findViewById(ResIds.Id.anim_back_view);
        animContainer = (RelativeLayout) dialogView.findViewById(ResIds.Id.anim_container);
        animContainer.setVisibility(View.VISIBLE);

        contentContainer = (FrameLayout) dialogView.findViewById(ResIds.Id.fl_content_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content fills the width and wraps its height. ViewGroup.addView throws
        // IllegalStateException if contentView already has a parent.
        contentContainer.addView(contentView, layoutParams);

        closeButton = (ImageView) dialogView.findViewById(ResIds.Id.iv_close);
        // styleId -1 and b_close both get the icon decoded through VipStatusManager. Every other
        // styleId gets the one decoded through FileCopier.
        if (styleId != -1) {
            if (styleId != ResIds.StepIds.b_close) {
                closeButton.setImageDrawable(
                        FileUtils.loadDrawable(HostApplication.getInstance().getHostContext(),
                                com.multiboxing.lib.utils.FileCopier.decodeString((Object) "")));
            } else {
                closeButton.setImageDrawable(
                        FileUtils.loadDrawable(HostApplication.getInstance().getHostContext(),
                                VipStatusManager.decodeXor("")));
            }
        } else {
            closeButton.setImageDrawable(
                    FileUtils.loadDrawable(HostApplication.getInstance().getHostContext(),
                            VipStatusManager.decodeXor("")));
        }

        return this;
    }

    public AnimDialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public AnimDialogBuilder setShowClose(boolean show) {
        this.showClose = show;
        return this;
    }

    public void dismiss(int animationStyle) {
        // Returns early when the overlay is not showing, so a second dismiss, or a dismiss before
        // show, does nothing.
        if (!showing) {
            return;
        }
        showing = false;
        if (context instanceof Activity) {
            rootView.removeView(dialogView);
        } else {
            // Removes the window synchronously, unlike WindowManager.removeView.
            windowManager.removeViewImmediate(dialogView);
        }
    }

    /**
     * Needs setContent() first, because backView, closeButton and dialogView all come from it.
     */
    public void show(int animationStyle, double cornerRadius, double elevation) {
        if (transparent) {
            // Overwrites the stored colour, so it stays transparent even if transparency is turned
            // off later.
            backgroundColor = Color.TRANSPARENT;
        }
        backView.setBackgroundColor(backgroundColor);

        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickView) {
                    // The caller's listener runs before the overlay is removed.
                    if (closeListener != null) {
                        closeListener.onClick(clickView);
                    }
                    dismiss(2);
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // Nothing checks the showing flag here, so calling show() twice without a dismiss adds the
        // same view again, and addView throws because the view already has a parent.
        if (context instanceof Activity) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(dialogView, params);
        } else {
            // The window covers the whole screen and never takes focus. NOT_TOUCH_MODAL sends
            // touches outside its bounds to the windows behind, and TRANSLUCENT keeps the alpha of
            // the background colour. On Android, TYPE_PHONE needs overlay permission.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.CENTER;
            windowManager.addView(dialogView, layoutParams);
        }

        // Set only after attaching succeeds, so a throwing addView leaves the flag false.
        showing = true;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public AnimDialogBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnimDialogBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    /**
     * Changes the flag without attaching or detaching anything. Setting it to true while nothing
     * is attached makes the next dismiss() try to remove a view that is not there.
     */
    public void setShowing(boolean isShowing) {
        this.showing = isShowing;
    }

    public boolean isShowing() {
        return showing;
    }

    public RelativeLayout getAnimContainer() {
        return animContainer;
    }

    public AnimDialogBuilder setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }
}
