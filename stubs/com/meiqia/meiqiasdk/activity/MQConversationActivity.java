// Stand-in for the Meiqia customer-service chat SDK (com.meiqia.*, not served): its conversation
// screen. With no chat server it shows whom the conversation is for; closing it tells the app's
// lifecycle callback.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Customer service: " + getIntent().getStringExtra(MQIntentBuilder.CUSTOMIZED_ID));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only destruction reaches the callback here; the SDK's screen also reports its other
        // lifecycle steps.
        MQConfig.getActivityLifecycleCallback().onActivityDestroyed(this);
    }
}
