/*
 * Drives the VIP purchase screens: the plan list and pay methods NewVipActivity builds from the
 * cached order, unpaid and paid payments, the older PayActivity, and NewWebActivity. setUp syncs
 * the device's unpaid order, so each test starts without access. A paid payment needs the same
 * order id marked paid on both sides: PaySdk for the payment result, and BackendServer for the
 * order it returns and its price type. After a paid submission the screen finishes, and the tests
 * wait for that.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import static com.video.beauty.MainThread.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.VipStatusManager;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.OrderInfoLoader;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayActivity;
import com.video.beauty.R;

import backend.BackendServer;
import billing.PaySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        DeviceInfo.initDeviceInfo(context);
        new OrderInfoLoader(context, null, -1, "").run();
    }

    /**
     * Builds a new screen on every call, so it reads the cache as it stands at that moment.
     */
    private NewVipActivity openVip() {
        return Robolectric.buildActivity(NewVipActivity.class).setup().get();
    }

    @Test
    public void plansOfTheCachedOrderAndPayMethodsOfTheServersPaytype() {
        NewVipActivity vip = openVip();
        RecyclerView plans = vip.findViewById(R.id.rv_price);
        // Three plans; the second is labelled 季度会员 (quarterly), and the first is preselected.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("季度会员", ((TextView) plans.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(plans.getChildAt(0).isSelected());
        // paytype 4: both, Alipay first and chosen
        LinearLayout methods = vip.findViewById(R.id.ll_pay_contain);
        // assertSame checks that the Alipay view itself is the first child, not just a view with
        // the same text.
        assertSame(vip.findViewById(R.id.tv_zfb), methods.getChildAt(0));
        assertTrue(methods.getChildAt(0).isSelected());
        // Choosing WeChat deselects Alipay, so only one method is selected at a time.
        vip.findViewById(R.id.tv_wx).performClick();
        assertTrue(vip.findViewById(R.id.tv_wx).isSelected());
        assertFalse(vip.findViewById(R.id.tv_zfb).isSelected());

        OrderInfoResponse order = UserSession.loadOrderInfo(context);
        // Paytype 2 leaves WeChat as the only method. A new screen is opened because the methods
        // are laid out from the order when the screen is created.
        order.setPaytype(2);
        UserSession.saveOrderInfo(context, order);
        methods = openVip().findViewById(R.id.ll_pay_contain);
        assertEquals(1, methods.getChildCount());
        assertEquals(R.id.tv_wx, methods.getChildAt(0).getId());
    }

    @Test
    public void anUnpaidPaymentShowsTheFailureAndLeavesTheVipStatus() {
        String before = new VipStatusManager(context).getStatusText();
        NewVipActivity vip = openVip();
        vip.findViewById(R.id.tv_pay).performClick();
        // Pay is tapped with nothing marked paid; idling runs the work it posts on the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(""));
        // The loading dialog is closed once the payment fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(vip.isFinishing());
        // Status text and access stay as before, because a failed payment caches no new order.
        assertEquals(before, new VipStatusManager(context).getStatusText());
        assertFalse(new VipStatusManager(context).hasValidAccess());
    }

    @Test
    public void aPaidPaymentIsSubmittedAndGivesTheNewEndDate() throws Exception {
        NewVipActivity vip = openVip();
        RecyclerView plans = vip.findViewById(R.id.rv_price);
        // The third plan is chosen; the server will report it as price type 3.
        plans.getChildAt(2).performClick();
        PaySdk.setPaid("vip-screen-order");
        BackendServer.setPaid("vip-screen-order", 3);
        vip.findViewById(R.id.tv_pay).performClick();
        // Waits until the screen finishes, which happens once the paid order has been submitted.
        idleUntil(vip::isFinishing);
        // false counts paid plans only, so the type and date come from the new order.
        VipStatusManager status = new VipStatusManager(context, false);
        assertEquals(3, status.getPriceType());
        assertNotEquals("已到期", status.getEndDateText());
    }

    @Test
    public void theOlderPayScreenSubmitsAPaidPayment() throws Exception {
        // its extras' keys are hidden (blank): an int under the blank key is pay mode and product
        Intent intent = new Intent(context, PayActivity.class).putExtra("", 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        PaySdk.setPaid("pay-screen-order");
        // The server returns price type 1 for this order, and the status reads that type after the
        // screen finishes.
        BackendServer.setPaid("pay-screen-order", 1);
        pay.findViewById(R.id.btnPay).performClick();
        idleUntil(pay::isFinishing);
        assertEquals(1, new VipStatusManager(context).getPriceType());
    }

    @Test
    public void theWebPageOpensTheGivenUrl() {
        NewVipActivity vip = openVip();
        // The agreement link opens NewWebActivity.
        vip.findViewById(R.id.tv_hyxy).performClick();
        assertEquals(NewWebActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        NewWebActivity.start(vip, "使用教程", "http://api.server.example/help");
        // The page is built from the intent that NewWebActivity.start sent, so its extras are
        // exactly what start put in.
        NewWebActivity web = Robolectric.buildActivity(NewWebActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // The WebView was asked to load the URL given to start.
        assertEquals("http://api.server.example/help", shadowOf(page).getLastLoadedUrl());
        // title and url go under the same hidden (blank) extra key: the url is what the title shows
        assertEquals("http://api.server.example/help", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
