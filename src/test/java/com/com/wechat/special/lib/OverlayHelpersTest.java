/*
 * Checks several small helpers under Robolectric, all through the shared application context. The
 * crash help page builds its URL from the device model and brand, and the agreement screen picks
 * its title and text from an intent flag. ClickGuard refuses a second click within its time
 * window. Effect pack items are marked for download by whether their file exists, and a failed
 * built-in pack install is checked too. Two tests touch static state, ClickGuard and
 * SessionManager.sessionState, and reset it themselves so later tests start from the default.
 */
package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrolor.lib.SessionManager;
import com.video.beauty.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ResIds;

@RunWith(RobolectricTestRunner.class)
public class OverlayHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void crashHelpPageLoadsTheDevicesModelAndBrand() {
        SetCrashDetailActivity activity = Robolectric.buildActivity(SetCrashDetailActivity.class).setup().get();
        // shadowOf records the last URL the WebView was asked to load; Robolectric does not fetch
        // it.
        String url = shadowOf((WebView) activity.findViewById(ResIds.Id.webview)).getLastLoadedUrl();
        // Model and brand are compared URL-encoded, as they appear in the query. The brand must be
        // the very end of the URL.
        assertTrue(url, url.contains(URLEncoder.encode(Build.MODEL)));
        assertTrue(url, url.endsWith(URLEncoder.encode(Build.BRAND)));
    }

    /**
     * Opens AgreementActivity with the isxieyi flag and joins title and body with a bar, so one
     * assertEquals checks both views.
     */
    private String agreementPage(boolean isUserAgreement) {
        Intent intent = new Intent(context, AgreementActivity.class).putExtra("isxieyi", isUserAgreement);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.title_text)).getText() + "|"
                + ((TextView) activity.findViewById(R.id.agreement_text)).getText();
    }

    @Test
    public void agreementPageShowsTheAgreementOrThePrivacyText() {
        // true selects the user agreement, and false selects the privacy policy, each with its
        // matching body text.
        assertEquals(context.getString(R.string.user_agreement) + "|" + context.getString(R.string.user_agreement_text), agreementPage(true));
        assertEquals(context.getString(R.string.privacy_policy) + "|" + context.getString(R.string.privacy_policy_text), agreementPage(false));
    }

    @Test
    public void clickGuardRefusesASecondClickWithinItsWindow() throws Exception {
        // Clears the remembered click time, so an earlier test's click does not count against the
        // first call here.
        ClickGuard.reset();
        assertFalse(ClickGuard.isDoubleClick());
        // Called again at once, within the window, so it reports a double click.
        assertTrue(ClickGuard.isDoubleClick());
        // 600 ms is taken to be longer than the guard's window; if the window grows past that, the
        // last assert fails.
        Thread.sleep(600);
        assertFalse(ClickGuard.isDoubleClick());
    }

    @Test
    public void effectPacksBeyondTheBuiltInOnesAreMarkedForDownloadUntilPresent() throws Exception {
        // Creating the file at pack 2's backup path marks that pack as present. createNewFile
        // returning true also proves the file did not exist before.
        assertTrue(new File(VersionInstaller.buildBackupPath(context, 2)).createNewFile());
        List<ListItem> items = FilterItemProvider.getFilterItems();
        // Twenty items in all. Item 0 is selected, and packs 1 and 2 need no download, 2 because
        // of the file just created. From 3 onward every pack needs a download.
        assertEquals(20, items.size());
        assertFalse(items.get(1).needsDownload);
        assertFalse(items.get(2).needsDownload);
        assertTrue(items.get(3).needsDownload);
        assertTrue(items.get(0).selected);
    }

    @Test
    public void aBuiltInPackWhoseFilesCannotBeCopiedIsNotSelected() {
        // sessionState 2 is the state under which copying the pack's files is expected to fail.
        // The finally block restores 0 so later tests see the default.
        SessionManager.sessionState = 2;
        try {
            ItemManager packs = ItemManager.getInstance();
            // installVersion reports the failed copy as false, and item 1 must then be left
            // unselected.
            assertFalse(VersionInstaller.installVersion(context, 1, new ItemAdapter(context, packs.getItems())));
            assertFalse(packs.getItem(1).selected);
        } finally {
            SessionManager.sessionState = 0;
        }
    }
}
