/*
 * Shows one of two fixed texts on a screen whose layout comes from getContentViewLayoutID.
 * initView reads the intent's flag once and uses it to pick both the title and the body text.
 */
package com.com.wechat.special.lib;

import android.os.Bundle;
import android.widget.TextView;

import com.video.beauty.R;
import com.welnovo.solrolor.BaseActivity;

/** The user agreement (extra "isxieyi" true) or the privacy policy (false). */
public class AgreementActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra counts as true, so the agreement is shown.
        boolean agreement = getIntent().getBooleanExtra("isxieyi", true);
        setTitleTextId(agreement ? R.string.user_agreement : R.string.privacy_policy);
        ((TextView) findViewById(R.id.agreement_text)).setText(agreement ? R.string.user_agreement_text : R.string.privacy_policy_text);
    }
}
