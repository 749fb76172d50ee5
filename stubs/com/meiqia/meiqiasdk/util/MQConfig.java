// Stand-in for the Meiqia customer-service chat SDK (com.meiqia.*, not served): no chat server is
// reached. init gives the app a new client id (on the main thread, as the SDK answers); the
// conversation screen is MQConversationActivity.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;

import java.util.UUID;

public class MQConfig {
    public static boolean isSoundSwitchOpen = true;
    private static MQSimpleActivityLifecyleCallback lifecycleCallback = new MQSimpleActivityLifecyleCallback();

    /**
     * appKey is ignored and only onSuccess is ever called; the Meiqia SDK checks the key and can
     * fail.
     */
    public static void init(final Context context, String appKey, final OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(UUID.randomUUID().toString()));
    }

    public static void setActivityLifecycleCallback(MQSimpleActivityLifecyleCallback callback) {
        lifecycleCallback = callback;
    }

    public static MQSimpleActivityLifecyleCallback getActivityLifecycleCallback() {
        return lifecycleCallback;
    }
}
