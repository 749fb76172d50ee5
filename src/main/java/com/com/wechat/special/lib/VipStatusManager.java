package com.com.wechat.special.lib;

import com.solrolor.lib.UserSession;

import unnamed.HostApplication;

/**
 * VIP / trial state of the cached order.
 */
public class VipStatusManager {
    private static final int DAILY_CHECK_INTERVAL = 24 * 60 * 60 * 1000;

    /** The cached order was last checked with the server more than a day ago. */
    public static boolean isDailyCheckDue() {
        return UserSession.isCheckInfoExpired(HostApplication.getInstance().getHostContext(), DAILY_CHECK_INTERVAL);
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String decodeXor(String value) {
        return value;
    }
}
