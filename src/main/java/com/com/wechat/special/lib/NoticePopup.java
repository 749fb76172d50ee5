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
    private int targetId;
    private boolean outsideCancelable = false;
    private boolean cancelable = true;
    private View.OnClickListener clickListener = null;
    private int backgroundColor;
    private double cornerRadius = 0x8;
    private double shadowRadius = 0x2;
    private boolean shadowEnabled = true;
    private int heightDp = 0x2c;
    private float scale = 0.75f;
    private DisplayMetrics metrics = new DisplayMetrics();
    private LinearLayout noticeLayout;

    public NoticePopup(Context context) {
        this.backgroundColor = Color.parseColor(StringUtils.decode(""));
        this.context = context;
        this.popupContext = context;
    }

    public NoticePopup(Context context, Context targetContext, String content, int id) {
        this.backgroundColor = Color.parseColor(TextDecoder.decode(""));
        this.context = context;
        this.popupContext = targetContext;
        this.noticeText = content;
        this.targetId = id;

    }

    public static String decode(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] decoded = new char[length];
        int i = length - 1;
        while (i >= 0) {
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
        int px = (int) ((metrics.widthPixels - DisplayUtils.dpToPx(context, heightDp * 2)) / scale);
        ViewGroup.LayoutParams params = noticeLayout.getLayoutParams();
        params.height = px;
    }

    public void dismiss() {
        dialogBuilder.dismiss(1);
    }

    public void show(int offsetY) {
        noticeView = LayoutInflater.from(context).inflate(ResIds.Layout.notice_dialog_layout, null);
        noticeLayout = (LinearLayout) noticeView.findViewById(ResIds.Id.notice_layout);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.setLastNoticeId(HostApplication.getInstance().getHostContext(), targetId);
            }
        };

        dialogBuilder = AnimDialogBuilder.create(popupContext)
                .setTransparent(outsideCancelable)
                .setShowClose(cancelable)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(clickListener)
                .setOutsideTouchable(shadowEnabled)
                .setContent(noticeView);

        adjustHeight();
        dialogBuilder.show(offsetY, cornerRadius, shadowRadius);
        ((TextView) noticeView.findViewById(ResIds.Id.tvNoticeText)).setText(Html.fromHtml(noticeText));
    }

}
