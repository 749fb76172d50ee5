/*
 * Displays notice HTML inside an animated dialog built by AnimDialogBuilder, with the content
 * height derived from the screen width. show(int) inflates the layout and wires a close listener
 * that passes this notice's id to UserSession. It then builds the dialog on popupContext, sets the
 * height and fills the text. context is used for inflation and display metrics, while popupContext
 * hosts the dialog. dismiss() needs show() to have created dialogBuilder first.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.UserSession;

import unnamed.HostApplication;
import unnamed.ResIds;
import unnamed.StringUtils;
import unnamed.TextDecoder;

public class NoticePopup {

    private AnimDialogBuilder dialogBuilder;
    private Context context;
    private Context popupContext;
    private View noticeView;
    private String noticeText = "";
    private int noticeId;
    private boolean transparent = false;
    private boolean showClose = true;
    private View.OnClickListener clickListener = null;
    private int backgroundColor;
    private double cornerRadius = 8;
    private double elevation = 2;
    private boolean outsideTouchable = true;
    private int marginDp = 44;
    private float heightRatio = 0.75f;
    private DisplayMetrics metrics = new DisplayMetrics();
    private LinearLayout noticeLayout;

    public NoticePopup(Context context) {
        // This constructor leaves noticeText empty and noticeId at 0.
        this.backgroundColor = Color.parseColor(StringUtils.decode(""));
        this.context = context;
        this.popupContext = context;
    }

    public NoticePopup(Context context, Context popupContext, String content, int noticeId) {
        this.backgroundColor = Color.parseColor(TextDecoder.decode(""));
        this.context = context;
        this.popupContext = popupContext;
        this.noticeText = content;
        this.noticeId = noticeId;

    }

    public static String decode(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] decoded = new char[length];
        int i = length - 1;
        while (i >= 0) {
            // For a length-4 string, indices 3 and 1 are XORed with 0x06, and indices 2 and 0 with
            // 0x40.
            decoded[i] = (char) (str.charAt(i) ^ 0x06);
            if (i == 0) break;
            i--;
            decoded[i] = (char) (str.charAt(i) ^ 0x40);
            i--;
        }
        return new String(decoded);
    }

    private void adjustHeight() {
        ((WindowManager) context.getSystemService(TextDecoder.decode("")))
                .getDefaultDisplay().getMetrics(metrics);
        // Height is (screen width minus twice marginDp) divided by 0.75. If dpToPx returns 264 for
        // 88 dp, a 1080 px width gives (1080 − 264) / 0.75 = 1088 px, taller than the available
        // width.
        int height = (int) ((metrics.widthPixels - DisplayUtils.dpToPx(context, marginDp * 2)) / heightRatio);
        ViewGroup.LayoutParams params = noticeLayout.getLayoutParams();
        // Changes the existing params object in place, without calling setLayoutParams.
        params.height = height;
    }

    public void dismiss() {
        dialogBuilder.dismiss(1);
    }

    public void show(int animationType) {
        noticeView = LayoutInflater.from(context).inflate(ResIds.Layout.notice_dialog_layout, null);
        noticeLayout = (LinearLayout) noticeView.findViewById(ResIds.Id.notice_layout);
        // Closing the notice passes this popup's noticeId to UserSession.setLastNoticeId, using
        // the host application's context.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.setLastNoticeId(HostApplication.getInstance().getHostContext(), noticeId);
            }
        };

        dialogBuilder = AnimDialogBuilder.create(popupContext)
                .setTransparent(transparent)
                .setShowClose(showClose)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(clickListener)
                .setOutsideTouchable(outsideTouchable)
                .setContent(noticeView);

        // Must run after inflation, because it reads noticeLayout's layout params.
        adjustHeight();
        dialogBuilder.show(animationType, cornerRadius, elevation);
        ((TextView) noticeView.findViewById(ResIds.Id.tvNoticeText)).setText(Html.fromHtml(noticeText));
    }

}
