/*
 * Reads the cached order once in the constructor and answers every question from that snapshot, so
 * only a new instance sees a later save. Each method checks whether time is left before using the
 * order, and that check also covers a missing order. The texts are built for display: end dates,
 * plan names from payinfo, and a live trial countdown.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.text.TextUtils;

import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.HostApplication;

/**
 * VIP / trial state of the cached order. The order's time runs until its endtime
 * (UserSession.saveOrderInfo: the sync's time + mfday seconds); pricetype names the plan paid for
 * (0 none, i.e. trial time; 1 and 4 subscriptions, 5 lifetime).
 */
public class VipStatusManager {
    /**
     * One day in milliseconds, 86,400,000, which fits in an int.
     */
    private static final int DAILY_CHECK_INTERVAL = 24 * 60 * 60 * 1000;
    private static final int PRICE_TYPE_LIFETIME = 5;

    private final OrderInfoResponse order;
    /** Trial time (no plan paid) counts as access; the account view (false) counts paid plans only. */
    private final boolean countTrial;

    public VipStatusManager(Context context) {
        this(context, true);
    }

    public VipStatusManager(Context context, boolean countTrial) {
        this.order = UserSession.loadOrderInfo(context);
        this.countTrial = countTrial;
    }

    /** The cached order was last checked with the server more than a day ago. */
    public static boolean isDailyCheckDue() {
        return UserSession.isCheckInfoExpired(HostApplication.getInstance().getHostContext(), DAILY_CHECK_INTERVAL);
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String decodeXor(String value) {
        return value;
    }

    private boolean isTimeLeft() {
        // Compares endtime as epoch milliseconds with the device clock; a null order counts as no
        // time left.
        return order != null && order.getEndtime() > System.currentTimeMillis();
    }

    public boolean hasValidAccess() {
        // Short-circuit evaluation guarantees order is non-null on the right; with countTrial
        // false, trial time (pricetype 0) gives no access.
        return isTimeLeft() && (countTrial || order.getPricetype() > 0);
    }

    /** The server asks for a logged-in account (before paying) while orders are kept per account. */
    public boolean isImLogin() {
        // Needs both the build-wide accountMode flag and an imlogin of 1 on the order; any other
        // value, or no order, gives false.
        return AppConfig.accountMode && order != null && order.getImlogin() == 1;
    }

    /** The plan whose time runs now, 0 when none. */
    public int getPriceType() {
        // When the time has run out this reports 0, even if the order names a paid plan.
        return isTimeLeft() ? order.getPricetype() : 0;
    }

    public String getEndDateText() {
        if (!isTimeLeft()) {
            return "已到期";
        }
        // Lifetime plans show a fixed text instead of their stored end.
        if (order.getPricetype() == PRICE_TYPE_LIFETIME) {
            return "永久有效";
        }
        // Formats endtime in the device's default time zone as year-month-day hour:minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.getEndtime()));
    }

    /** The plan's name (from the order's payinfo) and its end. */
    public String getPriceText() {
        if (!isTimeLeft()) {
            // Tells a missing cached order apart from one whose time has run out.
            return order == null ? "未开通会员" : "会员已到期";
        }
        String name = order.getPricetype() == 0 ? "试用" : "会员";
        if (order.getPayinfo() != null) {
            for (OrderInfoResponse.PayinfoBean plan : order.getPayinfo()) {
                // Later matches overwrite earlier ones, so the last named plan of that type wins;
                // without a match, the default trial or member word stays.
                if (plan.getType() == order.getPricetype() && !TextUtils.isEmpty(plan.getName())) {
                    name = plan.getName();
                }
            }
        }
        // Joined to the end text with a full-width colon.
        return name + "：" + getEndDateText();
    }

    /** The time ends and is not renewed by itself (no lifetime plan, no subscription): renewal is offered. */
    public boolean isLimitedPrice() {
        int type = getPriceType();
        // Also true when no time is left, because getPriceType then returns 0.
        return type != 1 && type != 4 && type != PRICE_TYPE_LIFETIME;
    }

    /** HTML line of the home screen, shown every second: trial time counts down. */
    public String getStatusText() {
        if (!isTimeLeft()) {
            return "<font color='#FF5252'>" + (order == null ? "未开通会员" : "会员已到期") + "</font>，开通会员后使用";
        }
        if (order.getPricetype() == PRICE_TYPE_LIFETIME) {
            return "<font color='#FFC107'>永久会员</font>";
        }
        if (order.getPricetype() > 0) {
            return "会员有效期至 <font color='#FFC107'>" + getEndDateText() + "</font>";
        }
        // Seconds left, truncated; only trial time reaches this point.
        long left = (order.getEndtime() - System.currentTimeMillis()) / 1000;
        // Hours are taken mod 24 because whole days are shown separately; for example, 90,061 s
        // left gives 1 day and 01:01:01.
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600 % 24, left / 60 % 60, left % 60);
        // The day count appears only from 86,400 s on; less time shows just the clock.
        return "试用剩余 <font color='#FFC107'>" + (left >= 86400 ? left / 86400 + "天" : "") + time + "</font>";
    }
}
