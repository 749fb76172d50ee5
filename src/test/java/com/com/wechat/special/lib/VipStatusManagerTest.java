/*
 * Checks how VipStatusManager reads the cached order in four cases: unpaid, after a paid order is
 * submitted, during a short trial, and for each price type. Every test starts BackendServer and
 * device info first. It then either syncs the order from the server or writes one straight to
 * UserSession through saveOrder. A fresh VipStatusManager is built after each change, so each
 * assertion sees the order as cached at that moment.
 */
package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.OrderInfoLoader;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.OrderInfoResponse;

import backend.BackendServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OrderSubmitter;

@RunWith(RobolectricTestRunner.class)
public class VipStatusManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        DeviceInfo.initDeviceInfo(context);
    }

    /** Caches an order as the sync does (endtime from mfday). */
    private void saveOrder(int priceType, long mfday) {
        OrderInfoResponse order = new OrderInfoResponse();
        order.setPricetype(priceType);
        // mfday is in seconds: 1 gives a one-second trial, 3600 one hour, and -1 an end already
        // past.
        order.setMfday(mfday);
        UserSession.saveOrderInfo(context, order);
    }

    @Test
    public void accessOnlyWhileThePaidOrdersTimeLasts() throws Exception {
        // Syncs the device's own order with no handler, leaving it unpaid as the starting point.
        new OrderInfoLoader(context, null, -1, "").run();
        VipStatusManager unpaid = new VipStatusManager(context);
        assertFalse(unpaid.hasValidAccess());
        // 已到期 ("expired") is the end-date text for an order without valid time.
        assertEquals("已到期", unpaid.getEndDateText());
        assertTrue(unpaid.getStatusText().contains("会员已到期"));

        // The server will report order pay-vip as paid with price type 3. The submit thread then
        // caches the resulting order.
        BackendServer.setPaid("pay-vip", 3);
        Thread submit = OrderSubmitter.submit(context, "", "", "pay-vip", null);
        submit.start();
        // join waits for the submit thread, so the saved order is in place before any status is
        // read.
        submit.join();
        // With false, only paid plans count, as the trial test shows, so this access comes from
        // the paid order.
        VipStatusManager paid = new VipStatusManager(context, false);
        assertTrue(paid.hasValidAccess());
        // The expected date is formatted from the cached endtime with the pattern and locale the
        // manager's text must match. 年度会员 is the label the price text carries for type 3.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(UserSession.loadOrderInfo(context).getEndtime()));
        assertEquals(end, paid.getEndDateText());
        assertTrue(paid.getStatusText().contains(end));
        assertEquals("年度会员：" + end, paid.getPriceText());
    }

    @Test
    public void trialTimeCountsDownAndEnds() throws Exception {
        // Price type 0 with one second left is a trial, which the default view counts as access.
        saveOrder(0, 1);
        assertTrue(new VipStatusManager(context).hasValidAccess());
        assertFalse("the account view counts paid plans only", new VipStatusManager(context, false).hasValidAccess());
        // The countdown reads 00:00:00 or 00:00:01, depending on how much of the second has
        // already passed.
        assertTrue(new VipStatusManager(context).getStatusText().matches("试用剩余 <font color='#FFC107'>00:00:0[01]</font>"));

        // 1100 ms is past the one-second trial, so access ends and the price type reads 0.
        Thread.sleep(1100);
        assertFalse(new VipStatusManager(context).hasValidAccess());
        assertEquals(0, new VipStatusManager(context).getPriceType());
    }

    @Test
    public void priceTypesOfferRenewalOnlyForTimeThatEndsByItself() {
        // Type 5 reads as permanent (永久有效) and is not limited. Type 1 is a subscription, also not
        // limited. Type 2 with time left is limited.
        saveOrder(5, 3600);
        assertEquals(5, new VipStatusManager(context).getPriceType());
        assertEquals("永久有效", new VipStatusManager(context).getEndDateText());
        assertFalse(new VipStatusManager(context).isLimitedPrice());
        saveOrder(1, 3600);
        assertFalse("subscription", new VipStatusManager(context).isLimitedPrice());
        saveOrder(2, 3600);
        assertTrue(new VipStatusManager(context).isLimitedPrice());
        // With the time already past, type 2 reads as price type 0, yet isLimitedPrice still
        // reports true.
        saveOrder(2, -1);
        assertEquals(0, new VipStatusManager(context).getPriceType());
        assertTrue(new VipStatusManager(context).isLimitedPrice());
    }
}
