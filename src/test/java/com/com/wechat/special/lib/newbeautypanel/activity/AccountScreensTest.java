/*
 * Drives the login, user centre and about screens against BackendServer and the UserSession cache.
 * setUp syncs the device's order first, so every test starts from an unpaid device order.
 * cacheAccount then writes an account and lifts that order to a paid plan, and loggedIn reads the
 * account back. Background work is awaited with idleUntil on a condition, or with a short sleep
 * where nothing is meant to happen.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import static com.video.beauty.MainThread.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.com.wechat.special.lib.VipStatusManager;
import com.garreza.common.SharedPreferencesUtils;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.OrderInfoLoader;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.video.beauty.R;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        DeviceInfo.initDeviceInfo(context);
        new OrderInfoLoader(context, null, -1, "").run();
    }

    /**
     * A null account covers both never logged in and logged out.
     */
    private boolean loggedIn() {
        LoginResponse account = UserSession.loadAccount(context);
        return account != null && account.isAlive();
    }

    /** An account logged in with a paid plan (3) of a month left. */
    private void cacheAccount(String name) {
        LoginResponse account = new LoginResponse();
        account.setUid("10001");
        account.setToken("token");
        account.setUsername(name);
        UserSession.saveAccount(context, account);
        // Starts from the order synced in setUp and changes only the price type and remaining
        // time, so the other fields stay as the server sent them.
        OrderInfoResponse order = UserSession.loadOrderInfo(context);
        order.setPricetype(3);
        // 30 * 24 * 3600 = 2,592,000 seconds, which is 30 days.
        order.setMfday(30 * 24 * 3600);
        UserSession.saveOrderInfo(context, order);
    }

    @Test
    public void weChatLoginNeedsTheAgreementThenLogsInToTheServer() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // First tap, made while the agreement box is still unchecked.
        login.findViewById(R.id.iv_wxlogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle and the 500 ms sleep give a wrongly started login time to save an account. So
        // the null check shows the tap was refused.
        Thread.sleep(500);
        assertNull(UserSession.loadAccount(context));

        ((CheckBox) login.findViewById(R.id.cb_read)).setChecked(true);
        login.findViewById(R.id.iv_wxlogin).performClick();
        // Waits until the login thread has cached an account that reports itself alive.
        idleUntil(this::loggedIn);
        // The weixin_ prefix shows the username came from the WeChat login path.
        assertTrue(UserSession.loadAccount(context).getUsername().startsWith("weixin_"));
    }

    @Test
    public void userCentreShowsTheAccountAndItsVipTimeAndSetsDirectMode() {
        cacheAccount("张三");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("张三", ((TextView) centre.findViewById(R.id.tv_account_name)).getText().toString());
        // The time text must match what VipStatusManager derives from the same cached order.
        assertEquals(new VipStatusManager(context).getEndDateText(), ((TextView) centre.findViewById(R.id.tv_account_time)).getText().toString());
        // The member badge shows because the cached plan is paid with time left.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_ismember).getVisibility());

        CheckBox direct = centre.findViewById(R.id.cb_direct);
        // The direct-mode flag starts off before the box is clicked.
        assertFalse(SharedPreferencesUtils.IsRunning(context));
        // The box is marked pressed before the click, as a real touch would leave it.
        direct.setPressed(true);
        direct.performClick();
        assertTrue(SharedPreferencesUtils.IsRunning(context));
    }

    @Test
    public void aboutShowsTheVersionAndLogoutClearsTheAccountResyncsTheOrderAndReportsSuccess() throws Exception {
        cacheAccount("张三");
        NewAboutActivity about = Robolectric.buildActivity(NewAboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());  // the manifest's
        View logout = about.findViewById(R.id.tv_loginout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // The account is cleared at once, before the background resync ends.
        assertFalse(loggedIn());
        assertEquals(View.GONE, logout.getVisibility());
        // The toast marks the end of the order resync started by logout.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());  // the loading spinner is gone
        // the device's own order, unpaid, replaces the account's
        assertEquals(0, new VipStatusManager(context).getPriceType());
        // Logging out keeps the about screen open.
        assertFalse(about.isFinishing());
    }
}
