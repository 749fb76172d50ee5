// Stand-in for the Meiqia customer-service chat SDK (com.meiqia.*, not served): what the app is
// told about the conversation screen; it does nothing unless overridden.
package com.meiqia.meiqiasdk.callback;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * The SDK's class has empty hooks for every lifecycle step; this one offers only destruction.
 */
public class MQSimpleActivityLifecyleCallback {
    public void onActivityDestroyed(MQConversationActivity activity) {
    }
}
