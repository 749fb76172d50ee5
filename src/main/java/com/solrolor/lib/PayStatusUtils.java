/*
 * Keeps a copy of the paid order on the device. refreshPayState copies the cached
 * OrderInfoResponse into a PayData under one storage key, and loadPayData reads it back. Both use
 * the host application's context, so the host must be set up before either is called.
 */
package com.solrolor.lib;

import android.content.Context;

import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.HostApplication;

/**
 * The local backup of the paid order, sent with order requests (bakid / baktime) so that the
 * server can check the order it holds against it.
 */
public class PayStatusUtils {
    /**
     * Save and load share this key, so renaming it leaves older backups unread.
     */
    private static final String payDataKey = "paydata";

    public static PayData loadPayData() {
        Context context = HostApplication.getInstance().getHostContext();
        return (PayData) UserSession.loadObject(context, payDataKey, PayData.class);
    }

    /** Backs up the cached order when its price type is above minPriceType (0: any paid plan). */
    public static void refreshPayState(int minPriceType) {
        Context context = HostApplication.getInstance().getHostContext();
        OrderInfoResponse orderInfo = UserSession.loadOrderInfo(context);
        // The comparison is strict: with minPriceType 1, a type-1 order is skipped and a type-4
        // order is saved. A missing cached order saves nothing and leaves any older backup as it
        // was.
        if (orderInfo != null && orderInfo.getPricetype() > minPriceType) {
            PayData payData = new PayData();
            payData.uniqueId = DeviceInfo.uniqueId;
            payData.priceType = orderInfo.getPricetype();
            // The order's end time is stored as the paid-up time.
            payData.payTime = orderInfo.getEndtime();
            UserSession.saveObject(context, payData, payDataKey);
        }
    }
}
