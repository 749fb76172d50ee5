package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.video.beauty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String agreementPage(boolean isUserAgreement) {
        Intent intent = new Intent(context, AgreementActivity.class).putExtra("isxieyi", isUserAgreement);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.title_text)).getText() + "|"
                + ((TextView) activity.findViewById(R.id.agreement_text)).getText();
    }

    @Test
    public void agreementPageShowsTheAgreementOrThePrivacyText() {
        assertEquals(context.getString(R.string.user_agreement) + "|" + context.getString(R.string.user_agreement_text), agreementPage(true));
        assertEquals(context.getString(R.string.privacy_policy) + "|" + context.getString(R.string.privacy_policy_text), agreementPage(false));
    }

    @Test
    public void clickGuardRefusesASecondClickWithinItsWindow() throws Exception {
        ClickGuard.reset();
        assertFalse(ClickGuard.isDoubleClick());
        assertTrue(ClickGuard.isDoubleClick());
        Thread.sleep(600);
        assertFalse(ClickGuard.isDoubleClick());
    }
}
