/*
 * Tests the double-open screens. They copy an app installed on the host into the engine behind
 * AppUninstaller and then start that app's launcher activity. installOnHost fakes such an app in
 * the shadow package manager with a launcher component and an APK path, and open builds a screen
 * with the package under the key that screen reads. The install runs off the main thread and posts
 * back, so results are awaited with idleUntil. The tests cover the overlay permission dialog, the
 * error panel shown when the APK cannot be read, the older DoubleOpenActivity and the way to
 * customer service.
 */
package com.solrolor.lib;

import static com.video.beauty.MainThread.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.com.wechat.special.lib.ScreenUtils;
import com.garreza.common.SharedPreferencesUtils;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.video.beauty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppUninstaller;
import unnamed.CipherText;

@RunWith(RobolectricTestRunner.class)
public class DoubleOpenActivityTest {
    private static final String CAMERA = "com.example.camera";
    private final Application host = RuntimeEnvironment.getApplication();

    // An app with a launcher activity on the host, as a user's phone has it; its APK at sourceDir.
    private ComponentName installOnHost(String pkg, String sourceDir) {
        // The started intent is compared against this component, which is named pkg plus .Main.
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        // The engine is expected to record versionCode 7, as the first test checks.
        app.versionCode = 7;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = pkg;
        app.applicationInfo.sourceDir = sourceDir;
        shadowOf(host.getPackageManager()).installPackage(app);
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter is what lets a lookup of pkg's launcher resolve to this
        // component.
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    // The screens read the package under a hidden extra key (README, "Hidden strings"): the test
    // puts it under the key each screen reads.
    private <T extends Activity> T open(Class<T> screen, String key, String pkg) {
        Intent intent = new Intent(host, screen).putExtra(key, pkg);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // The screens install on a thread of their own and then post to the main thread.
    private Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-element array keeps the found intent for the lambda. The short-circuit stops
        // reading once an intent is found, because every read consumes one.
        idleUntil(() -> started[0] != null || (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void installsAnAppOfTheHostIntoTheEngineAndStartsIt() throws Exception {
        ComponentName launcher = installOnHost(CAMERA, "/data/app/" + CAMERA + "/base.apk");
        // With overlays allowed, the screen skips its permission dialog and installs at once.
        ShadowSettings.setCanDrawOverlays(true);
        NewDoubleOpenActivity screen = open(NewDoubleOpenActivity.class, ScreenUtils.decode(""), CAMERA);

        assertEquals(launcher, nextStarted().getComponent());
        // The engine now holds the package with the host's versionCode.
        assertEquals(7, AppUninstaller.getInstance().getPluginInfo(CAMERA).versionCode);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheOverlayPermissionItsDialogOpensTheSetting() {
        installOnHost(CAMERA, "/data/app/" + CAMERA + "/base.apk");
        // Overlays are not allowed here, so the permission dialog is the first thing the screen
        // shows.
        NewDoubleOpenActivity screen = open(NewDoubleOpenActivity.class, ScreenUtils.decode(""), CAMERA);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult setting = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.intent.getAction());
        assertEquals(9999, setting.requestCode);  // the screen checks again when it comes back
        // Nothing is installed while the setting is still open.
        assertNull(AppUninstaller.getInstance().getPluginInfo(CAMERA));
    }

    @Test
    public void whenTheEngineCannotInstallTheAppTheErrorPanelOffersToTurnDirectModeOff() throws Exception {
        installOnHost(CAMERA, "");  // no APK the engine can read
        ShadowSettings.setCanDrawOverlays(true);
        // Direct mode is on, so the error panel's txtDirect option has something to turn off.
        SharedPreferencesUtils.SetRunning(host, true);
        NewDoubleOpenActivity screen = open(NewDoubleOpenActivity.class, ScreenUtils.decode(""), CAMERA);

        idleUntil(() -> screen.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        // The error panel takes the place of the main content.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main).getVisibility());
        View direct = screen.findViewById(R.id.txtDirect);
        assertEquals(View.VISIBLE, direct.getVisibility());
        direct.performClick();
        // The click clears the running flag at once, without any looper idle.
        assertFalse(SharedPreferencesUtils.IsRunning(host));
    }

    @Test
    public void olderScreenInstallsAndStartsTheAppOnceThePermissionIsSkipped() throws Exception {
        ComponentName launcher = installOnHost(CAMERA, "/data/app/" + CAMERA + "/base.apk");
        // The older screen takes its package key from CipherText instead of ScreenUtils.
        open(DoubleOpenActivity.class, CipherText.decrypt(""), CAMERA);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the permission dialog on this screen still installs the app and starts it.
        assertEquals(launcher, nextStarted().getComponent());
        assertNotNull(AppUninstaller.getInstance().getPluginInfo(CAMERA));
    }

    @Test
    public void customerServiceOpensTheChatConversation() throws Exception {
        installOnHost(CAMERA, "");
        ShadowSettings.setCanDrawOverlays(true);
        NewDoubleOpenActivity screen = open(NewDoubleOpenActivity.class, ScreenUtils.decode(""), CAMERA);
        idleUntil(() -> screen.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);

        // txtKefu opens CustomerServiceActivity, and that screen opens the chat conversation as
        // soon as it is built; both intents are taken in order from the application's shadow.
        screen.findViewById(R.id.txtKefu).performClick();
        Intent service = nextStarted();
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        Robolectric.buildActivity(CustomerServiceActivity.class, service).setup();
        Intent chat = nextStarted();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
    }
}
