/*
 * Tests the launcher screen's path to the home screen: the privacy dialog on first start, the
 * background sync that has to end before anything opens, and the choice between home and double
 * open when direct mode is on. launch and nextStarted are static so that the home screen's tests
 * can reach it through the same cold start. The sync and the device-id work run on threads of
 * their own, so these tests alternate real sleeps with advancing the paused main looper's clock
 * instead of idling only once.
 */
package com.garreza.newui.activity;

import static com.video.beauty.MainThread.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.garreza.common.SharedPreferencesUtils;
import com.solrolor.lib.InfoSyncThread;
import com.solrolor.lib.NewDoubleOpenActivity;
import com.solrolor.lib.UserSession;

import backend.BackendServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewSplashActivityTest {
    private final Application host = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    /** Starts the launcher as the host does, through its MAIN/LAUNCHER intent. */
    static NewSplashActivity launch() {
        Application host = RuntimeEnvironment.getApplication();
        // Resolving the package's launch intent checks that the manifest names the splash as the
        // launcher entry, not only that the class can be built.
        Intent intent = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
        assertEquals(NewSplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewSplashActivity.class, intent).setup().get();
    }

    /** Runs the main thread (its clock too) while the sync and the device-id threads work. */
    static Intent nextStarted(NewSplashActivity splash) throws InterruptedException {
        Intent started = null;
        // At most 1000 rounds, each a 10 ms real sleep plus 10 ms of looper time, which is about
        // ten seconds before assertNotNull fails.
        for (int i = 0; i < 1000 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Reading the started activity consumes it, so the loop ends on the first one it
            // finds.
            started = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    private void answer(int button) {
        // Advancing the looper by a second first means a dialog posted with a delay is already
        // showing when its button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstStartAsksForConsentAndReachesTheHomeScreenAfterTheSync() throws Exception {
        NewSplashActivity splash = launch();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive button stores the consent flag.
        assertTrue(SharedPreferencesUtils.IsReadYinsi(host));

        assertEquals(NewMainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // A saved order shows that the sync ran before the home screen was opened.
        assertNotNull(UserSession.loadOrderInfo(host));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningTwiceClosesTheApp() {
        NewSplashActivity splash = launch();
        // The first refusal leaves the splash open with a dialog still to answer. Only the second
        // refusal finishes it, and consent stays unset.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(splash.isFinishing());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferencesUtils.IsReadYinsi(host));
    }

    @Test
    public void aLaterStartSkipsTheDialogAndOpensTheHomeScreenOnce() throws Exception {
        SharedPreferencesUtils.StartReadYinsi(host);
        NewSplashActivity splash = launch();
        assertEquals(NewMainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // With consent already stored, no dialog was ever created.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));  // past the splash timeout
        // Once the sync has opened the home screen, the timeout running out must not start a
        // second one.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSplashGoneBeforeTheSyncIsDoneOpensNothing() throws Exception {
        SharedPreferencesUtils.StartReadYinsi(host);
        Intent intent = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
        ActivityController<NewSplashActivity> splash = Robolectric.buildActivity(NewSplashActivity.class, intent).setup();
        // Destroying the splash at once leaves the sync running alone on its own thread.
        splash.pause().stop().destroy();
        idleUntil(() -> UserSession.loadAppList(host) != null);  // the sync's last step
        // Every live InfoSyncThread is found among all threads and joined, so nothing it could
        // post is still to come.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof InfoSyncThread) {
                thread.join();  // and its report
            }
        }
        Thread.sleep(2000);  // the splash's least time on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A destroyed splash must start nothing, even after the sync, its report and the timeout
        // have all passed.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void inDirectModeTheSplashOpensDoubleOpenForTheCurrentApp() throws Exception {
        SharedPreferencesUtils.StartReadYinsi(host);
        // Turns direct mode on, so the splash opens double open instead of the home screen.
        SharedPreferencesUtils.StartRunning(host);
        NewSplashActivity splash = launch();
        Intent open = nextStarted(splash);
        assertEquals(NewDoubleOpenActivity.class.getName(), open.getComponent().getClassName());
        // No app has been chosen, so the intent carries NewDoubleOpenActivity.unsetPackage as the
        // package.
        assertEquals(NewDoubleOpenActivity.unsetPackage, open.getStringExtra("pkg"));
        assertTrue(splash.isFinishing());
    }
}
