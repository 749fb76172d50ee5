/*
 * Hosts a content view as a full-screen overlay. With an Activity context the overlay is added to
 * the window's decor view; with any other context it is added through the WindowManager as a
 * separate phone-type window. Calls must follow the order create, option setters, setContent, then
 * show, because setContent inflates the frame and looks up the views that show() and dismiss()
 * use. The showing flag guards dismiss(), so the view is removed at most once per show. The close
 * button runs the caller's listener and then dismisses.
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

import com.multiboxing.lib.utils.FileCopier;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.OrderRequestBuilder;

import unnamed.HostApplication;
import unnamed.ResIds;

public class AnimDialog {
    private Context context;
    private WindowManager windowManager;
    private ViewGroup decorView;
    private View dialogView;
    /**
     * Copied onto the inflated frame in setContent, so setTag must be called before setContent to
     * reach the view.
     */
    public String tag = EMPTY;
    private boolean showing = false;
    private boolean transparentBackground = false;
    private boolean closeVisible = true;
    private int backgroundColor;
    private View.OnClickListener clickListener = null;
    private RelativeLayout backLayout;
    private RelativeLayout container;
    private FrameLayout contentContainer;
    private ImageView closeButton;
    /**
     * -1 means no icon was chosen; setContent picks the close drawable from this value.
     */
    private int closeIconRes = -1;
    private boolean cancelable = true;

    public static final String EMPTY = "";

    public static AnimDialog create(Context context) {
        return new AnimDialog(context);
    }

    public static AnimDialog create(Context context, int closeIconRes) {
        return new AnimDialog(context, closeIconRes);
    }

    private AnimDialog(Context context) {
        backgroundColor = Color.parseColor(FileCopier.decryptString((Object) ""));
        windowManager = null;
        this.context = context;
    }

    public AnimDialog(Context context, int closeIconRes) {
        backgroundColor = Color.parseColor(OrderRequestBuilder.xorDecode(""));
        windowManager = null;
        this.closeIconRes = closeIconRes;
        this.context = context;
    }

    // XORs characters pairwise from the end, alternating between two keys.
    public static String decryptString(Object obj) {
        String encryptedStr = (String) obj;
        int length = encryptedStr.length();
        char[] decryptedChars = new char[length];
        // Walks from the last index down two at a time, with index i using key 53 and index i-1
        // using '\n'. For length 3, indexes 2 and 0 use 53 and index 1 uses '\n'. For length 2,
        // index 1 uses 53 and index 0 uses '\n'. An empty string yields an empty result.
        for (int i = length - 1; i >= 0; ) {
            char currentChar = encryptedStr.charAt(i);
            int j = i - 1;
            decryptedChars[i] = (char) (currentChar ^ 53);
            if (j < 0) {
                break;
            }
            i = j - 1;
            decryptedChars[j] = (char) (encryptedStr.charAt(j) ^ '\n');
        }
        return new String(decryptedChars);
    }

    public ViewGroup getDecorView() {
        return this.decorView;
    }

    public AnimDialog setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    public AnimDialog setContent(View contentView) {
        // The service is resolved here rather than in the constructor, so on the non-Activity path
        // show() and dismiss() depend on setContent having run.
        this.windowManager = (WindowManager) this.context.getSystemService(FileCopier.decryptString((Object) ""));
        // decorView stays null for non-Activity contexts; each later use of it sits behind the
        // same instanceof check.
        if (this.context instanceof Activity) {
            this.decorView = (ViewGroup) ((Activity) this.context).getWindow().getDecorView();
        }
        // The frame is inflated from the host application's context, not from this.context, so its
        // resources come from the host.
        this.dialogView = LayoutInflater.from(HostApplication.getInstance().getHostContext()).inflate(ResIds.Layout.anim_dialog_ex_layout, null);
        this.dialogView.setTag(this.tag);
        this.backLayout = (RelativeLayout) this.dialogView.findViewById(ResIds.Id.anim_back_view);
        this.container = (RelativeLayout) this.dialogView.findViewById(ResIds.Id.anim_container);
        this.container.setVisibility(View.VISIBLE);
        this.contentContainer = (FrameLayout) this.dialogView.findViewById(ResIds.Id.fl_content_container);
        this.contentContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.closeButton = (ImageView) this.dialogView.findViewById(ResIds.Id.iv_close);
        // Three outcomes: no icon chosen, the b_close id, or any other id; each loads a drawable
        // by name from the host context.
        if (this.closeIconRes != -1) {
            if (this.closeIconRes == ResIds.StepIds.b_close) {
                this.closeButton.setImageDrawable(FileUtils.loadDrawable(HostApplication.getInstance().getHostContext(), OrderRequestBuilder.xorDecode("")));
            } else {
                this.closeButton.setImageDrawable(FileUtils.loadDrawable(HostApplication.getInstance().getHostContext(), FileCopier.decryptString((Object) "")));
            }
        } else {
            this.closeButton.setImageDrawable(FileUtils.loadDrawable(HostApplication.getInstance().getHostContext(), OrderRequestBuilder.xorDecode("")));
        }
        return this;
    }

    public AnimDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void dismiss(int animType) {
        if (!this.showing) {
            return;
        }
        // Cleared before removal, so a second dismiss() stops at the guard and returns.
        this.showing = false;
        if (this.context instanceof Activity) {
            this.decorView.removeView(this.dialogView);
        } else {
            // removeViewImmediate detaches the view synchronously instead of waiting for the next
            // frame.
            this.windowManager.removeViewImmediate(this.dialogView);
        }
    }

    public void show(int animType, double radius, double elevation) {
        // Overwrites the stored color, so turning transparency off later does not bring the
        // previous color back.
        if (this.transparentBackground) {
            this.backgroundColor = Color.TRANSPARENT;
        }
        this.backLayout.setBackgroundColor(this.backgroundColor);
        if (this.closeVisible) {
            this.closeButton.setVisibility(View.VISIBLE);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AnimDialog.this.clickListener != null) {
                        AnimDialog.this.clickListener.onClick(view);
                    }
                    // The caller's listener runs first, then the overlay is removed with animation
                    // type 2.
                    AnimDialog.this.dismiss(2);
                }
            });
        } else {
            this.closeButton.setVisibility(View.GONE);
        }
        if (this.context instanceof Activity) {
            this.decorView.addView(this.dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // FLAG_NOT_FOCUSABLE leaves key input with the app below, and FLAG_NOT_TOUCH_MODAL
            // lets touches outside the frame pass through; a TYPE_PHONE window needs the system
            // alert window permission.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            this.windowManager.addView(this.dialogView, params);
        }
        // Set only after the view is attached, so an exception from addView leaves the dialog
        // marked as not showing.
        this.showing = true;
    }

    /**
     * Changes only the flag, not the view; dismiss() relies on it to decide whether to remove the
     * view.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public AnimDialog setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AnimDialog setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
        return this;
    }

    public boolean isShowing() {
        return this.showing;
    }

    public RelativeLayout getContainer() {
        return this.container;
    }

    public AnimDialog setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        return this;
    }

    public View getDialogView() {
        return this.dialogView;
    }

    public AnimDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
