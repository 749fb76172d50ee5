/*
 * Tests the older home screen, a grid of apps chosen from those installed on the host and kept by
 * AppListStore. setUp installs two fake apps with labels and icons, grants the permissions and
 * marks first use. open builds the screen and agrees to the privacy dialog if it shows, while
 * gridItem and gridCount read the grid. The tests cover the add popup and its back key, the
 * long-press delete, the settings link and a tap that goes from login to payment and then to
 * double open against the local backend.
 */
package com.welnovo.solrolor;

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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ClickGuard;
import com.com.wechat.special.lib.newbeautypanel.activity.NewVipActivity;
import com.com.wechat.special.lib.newbeautypanel.activity.UserCenterActivity;
import com.garreza.common.SharedPreferencesUtils;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.OrderInfoLoader;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.LoginResponse;
import com.video.beauty.R;
import com.wechat.special.app.AppListStore;

import backend.BackendServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.OrderSubmitter;
import unnamed.PermissionRequester2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CAMERA = "com.example.camera";
    private static final String CHAT = "com.example.chat";
    private final Application host = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each app gets a label, an APK path and a blue icon, so the grid and the popup have a
        // title and an image to show.
        installOnHost(CAMERA, "Camera");
        installOnHost(CHAT, "Chat");
        shadowOf(host).grantPermissions(PermissionRequester2.REQUIRED_PERMISSIONS);
        // The current home marks first use; the older one's first-use dialog stops on a hidden
        // colour (README, "Hidden strings").
        SharedPreferencesUtils.setParam(host, "hadfirstuse", true);
        ClickGuard.reset();
    }

    private void installOnHost(String pkg, String label) {
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = pkg;
        app.applicationInfo.nonLocalizedLabel = label;
        app.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(host.getPackageManager()).installPackage(app);
        shadowOf(host.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
    }

    // Opens the home screen and agrees to the privacy dialog when it asks.
    private MainActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows only while consent is not yet stored, so a second open in the same test
        // skips it.
        if (privacy != null && privacy.isShowing()) {
            privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SharedPreferencesUtils.IsReadYinsi(host));
        return home;
    }

    private static View gridItem(MainActivity home, int position) {
        GridView grid = home.findViewById(R.id.appList);
        // Idling first lets the grid create its child views, and getChildAt returns only views
        // that already exist.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getChildAt(position).findViewById(R.id.home_image);
    }

    private static int gridCount(MainActivity home) {
        // Counts the adapter's items, not the views on screen.
        return ((GridView) home.findViewById(R.id.appList)).getAdapter().getCount();
    }

    @Test
    public void thePopupAddsAnInstalledAppToTheGridAndBackClosesIt() {
        // CHAT is stored before the screen opens, so the grid starts with one app titled from its
        // label.
        AppListStore.addItem(host, CHAT);
        MainActivity home = open();
        assertEquals(1, gridCount(home));
        assertNotNull(((ImageView) gridItem(home, 0)).getDrawable());
        assertEquals("Chat", ((TextView) home.findViewById(R.id.home_title)).getText().toString());

        home.findViewById(R.id.pop_rl_click).performClick();
        assertTrue(AppListPopup.getInstance().isShowing());
        // Back needs both a down and an up event, and the 300 ms let the popup's dismissal run.
        // Since no activity is started, back closes only the popup.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(AppListPopup.getInstance().isShowing());
        assertNull("stays on the home screen", shadowOf(host).getNextStartedActivity());

        home.findViewById(R.id.pop_rl_click).performClick();
        PopupWindow popup = shadowOf(host).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.other_app).performClick();
        RecyclerView list = popup.getContentView().findViewById(R.id.app_list_view);
        // The list has no real window here, so it is measured and laid out by hand at 480 by 800
        // to create its rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
        // down adds the app, closes the popup and grows the grid to two apps.
        row.findViewById(R.id.down).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppListPopup.getInstance().isShowing());
        assertEquals(2, gridCount(home));
        assertTrue(AppListStore.containsItem(host, CAMERA));
    }

    @Test
    public void settingsOpenTheUserCentre() {
        open().findViewById(R.id.setting_ly).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingAnAppRemovesItForGood() {
        AppListStore.addItem(host, CAMERA);
        MainActivity home = open();
        // A long press opens a popup that holds delete_app.
        gridItem(home, 0).performLongClick();
        PopupWindow delete = shadowOf(host).getLatestPopupWindow();
        delete.getContentView().findViewById(R.id.delete_app).performClick();

        assertEquals(0, gridCount(home));
        // A new home screen built from storage shows nothing either, so the deletion was saved.
        assertEquals(0, gridCount(open()));
    }

    @Test
    public void withoutAccessATapAsksForLoginThenPaymentAndWithItStartsTheApp() throws Exception {
        BackendServer.start();
        // Runs the loader on this thread so the server's unpaid order is saved before the first
        // tap.
        new OrderInfoLoader(host, null, -1, "").run();
        AppListStore.addItem(host, CAMERA);
        MainActivity home = open();

        // With no account stored, the tap opens login first.
        gridItem(home, 0).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // An eight-digit suffix after 138 gives a new account on each run.
        String phone = "138" + (10000000 + System.nanoTime() % 90000000);
        ((TextView) loginScreen.findViewById(R.id.login_name_text)).setText(phone);
        TextView getCode = loginScreen.findViewById(R.id.login_getcode);
        getCode.performClick();
        idleUntil(() -> getCode.getText().toString().matches("\\d+"));  // sent: counting down
        ((TextView) loginScreen.findViewById(R.id.login_password_text)).setText(BackendServer.sentCode(phone));
        loginScreen.findViewById(R.id.login_btn).performClick();
        // The login screen finishes itself once the login succeeds.
        idleUntil(loginScreen::isFinishing);

        ClickGuard.reset();
        gridItem(home, 0).performClick();
        // Logged in but still unpaid, the same tap now opens the VIP page.
        assertEquals(NewVipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        BackendServer.setPaid("pay-home", 3);
        LoginResponse account = UserSession.loadAccount(host);
        boolean[] paid = new boolean[1];
        // Submits pay-home, which the backend now holds as paid, with the account's uid and token;
        // success means the paid order is saved.
        OrderSubmitter.submit(host, account.getUid(), account.getToken(), "pay-home", new OrderSubmitter.SubmitListener() {
            @Override public void onSuccess() { paid[0] = true; }
            @Override public void onFailure() { }
        }).start();
        idleUntil(() -> paid[0]);
        ClickGuard.reset();
        gridItem(home, 0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(DoubleOpenActivity.class.getName(), open.getComponent().getClassName());
        // Once paid, the tap opens the older double-open screen with the package under pkg.
        assertEquals(CAMERA, open.getStringExtra("pkg"));
    }
}
