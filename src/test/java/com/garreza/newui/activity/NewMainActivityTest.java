/*
 * Drives the home screen under Robolectric against the local test backend. Each test clicks a
 * view, runs the main looper, and then checks the activity that was started, the dialog or toast
 * that was shown, or the flags stored in shared preferences. setUp starts the backend before
 * building the screen, so the calls the screen makes at creation reach it. Tests enter either
 * through the click helper or through the launcher helper. The launcher route goes through the
 * splash screen, so the home screen is reached as it would be after a cold start.
 */
package com.garreza.newui.activity;

import static com.video.beauty.MainThread.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.com.wechat.special.lib.ClickGuard;
import com.com.wechat.special.lib.newbeautypanel.activity.NewVipActivity;
import com.com.wechat.special.lib.newbeautypanel.activity.NewWebActivity;
import com.garreza.common.SharedPreferencesUtils;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.NewDoubleOpenActivity;
import com.solrolor.lib.OrderInfoLoader;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.video.beauty.R;
import com.wechat.special.app.AppListProvider;

import backend.BackendServer;
import billing.PaySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PermissionRequester2;
import unnamed.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /**
     * Grants, preferences and the saved order all go through this context, which is the same one
     * the screens read from.
     */
    private final Application host = RuntimeEnvironment.getApplication();
    private NewMainActivity home;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // setup() runs create, start and resume and makes the screen visible, so its click
        // listeners are in place before any test clicks.
        home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /**
     * Returns the next activity the home screen started after the click, or null if it started
     * none.
     */
    private Intent click(int id) {
        // The guard is reset before every click, so each click in a test starts from the same
        // guard state whatever came before it.
        ClickGuard.reset();
        home.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the intent also consumes it, so two clicks in a row each return their own
        // target.
        return shadowOf(home).getNextStartedActivity();
    }

    /** A new process started through the launcher, as far as the home screen. */
    private NewMainActivity startFromTheLauncher() throws InterruptedException {
        // Clearing the static id means the next start has to set it again, as a fresh process
        // would, while the stored settings are left as they were.
        DeviceInfo.uniqueId = null;  // a new process keeps only its settings
        // The splash is launched through the launcher intent, and the intent it starts builds the
        // new home screen; nextStarted fails the test if nothing is started within about ten
        // seconds.
        return Robolectric.buildActivity(NewMainActivity.class, NewSplashActivityTest.nextStarted(NewSplashActivityTest.launch())).setup().get();
    }

    /** A paid plan (pricetype 1) with time left. */
    private void savePaidOrder() {
        OrderInfoResponse order = new OrderInfoResponse();
        order.setPricetype(1);
        order.setMfday(3600L);
        // The order is saved straight into the session store without going through the backend, so
        // the next click already sees access.
        UserSession.saveOrderInfo(host, order);
    }

    @Test
    public void thePaidEndDateStillShowsAfterARestart() throws Exception {
        // Marks privacy consent as given, so the splash skips its dialog and goes straight to the
        // sync.
        SharedPreferencesUtils.StartReadYinsi(host);
        home = startFromTheLauncher();
        // With the permissions granted, tv_go goes on to the access check; an unpaid device is
        // sent to the VIP page, and that page is built from the intent.
        shadowOf(host).grantPermissions(PermissionRequester2.REQUIRED_PERMISSIONS);
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class, click(R.id.tv_go)).setup().get();
        PaySdk.setPaid("restart-order");
        // The payment SDK and the backend both treat the same order id as paid, so the submission
        // that follows tv_pay is confirmed by the server; 2 is the pricetype the backend records
        // for that order.
        BackendServer.setPaid("restart-order", 2);
        vip.findViewById(R.id.tv_pay).performClick();
        idleUntil(vip::isFinishing);  // paid as a device that is not logged in

        home = startFromTheLauncher();  // the app is closed and started again
        TextView line = home.findViewById(R.id.tv_try_time);
        // No assertion follows because idleUntil itself fails the test if the prefix does not
        // appear within ten seconds.
        idleUntil(() -> line.getText().toString().startsWith("会员有效期至"));  // refreshed every second
    }

    @Test
    public void theStatusLineStopsWithTheScreen() throws Exception {
        ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        // The line is read before the screen is destroyed. If the per-second refresh outlived the
        // screen, its next tick would write text back over the blank set below.
        TextView line = screen.get().findViewById(R.id.tv_try_time);
        screen.pause().stop().destroy();
        line.setText("");
        Thread.sleep(1100);  // past the next tick
        // Runs anything the tick posted before the text is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", line.getText().toString());
    }

    @Test
    public void theDirectModeDialogSetsAndClearsTheFlag() {
        // Both clicks on tv_direct open the same dialog. tv_agree sets the running flag and
        // tv_cancel clears it, and each shows its own toast.
        click(R.id.tv_direct);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(SharedPreferencesUtils.IsRunning(host));
        assertEquals("已开启直达模式", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_direct);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(SharedPreferencesUtils.IsRunning(host));
        assertEquals("已关闭直达模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTutorialOpensItsPage() {
        // The tutorial opens the web screen and passes the page in its extras.
        Intent page = click(R.id.iv_tutorial);
        assertEquals(NewWebActivity.class.getName(), page.getComponent().getClassName());
        // title and url go under the same hidden (blank) extra key: the url stays
        assertEquals("http://docs.example/fq/tutorial.html", page.getStringExtra(StringUtils.decode("")));
    }

    @Test
    public void goOpensDoubleOpenWithAccessAndTheVipPageWithout() {
        shadowOf(host).grantPermissions(PermissionRequester2.REQUIRED_PERMISSIONS);
        // The loader runs on this thread with a null handler, so the server's order is saved
        // before the click and no message is posted.
        new OrderInfoLoader(host, null, -1, "").run();  // the server's order: unpaid, not free
        UserSession.saveChannelInfo(host, BeautyApi.getChannelInfo());  // no free route (memotype 1)
        // Unpaid and with no free route, tv_go leads to the VIP page.
        assertEquals(NewVipActivity.class.getName(), click(R.id.tv_go).getComponent().getClassName());

        savePaidOrder();
        // The app chosen here is the one double open receives under the pkg extra.
        AppListProvider.setCurrentApp(host, "com.example.camera");
        // Now that the saved order is paid, rl_go opens double open directly, turns direct mode on
        // and finishes the home screen.
        Intent open = click(R.id.rl_go);
        assertEquals(NewDoubleOpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.example.camera", open.getStringExtra("pkg"));
        assertTrue(SharedPreferencesUtils.IsRunning(host));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCameraTestOpensThePreviewOnceCameraIsGranted() {
        // Only the camera permission is granted for this check.
        shadowOf(host).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = click(R.id.tv_debug);
        assertEquals(NewCameraAcitivty.class.getName(), camera.getComponent().getClassName());
        // assertEquals on getFlags means the intent carries the single-top flag and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, camera.getFlags());
        // Building the preview from that intent checks that the screen starts without throwing.
        Robolectric.buildActivity(NewCameraAcitivty.class, camera).setup();
    }
}
