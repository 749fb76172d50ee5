/*
 * Opens a customer-service chat. onCreate initialises the MQ chat SDK with a key resolved at run
 * time. On success it registers a callback that closes the chat service when the conversation
 * screen is destroyed, turns off message sounds, attaches device identifiers as client info, and
 * starts the conversation activity built by MQIntentBuilder. On failure the SDK's message is shown
 * as a toast. finish() follows the init call directly rather than waiting for either callback.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

import unnamed.PermissionRequester;
import unnamed.NameValuePair;
import unnamed.ResIds;

public class CustomerServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResIds.Layout.activity_customerservice);

        String meiqiaKey = NameValuePair.decodeString("");
        MQConfig.init(this, meiqiaKey, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {

                MQConfig.setActivityLifecycleCallback(new MQSimpleActivityLifecyleCallback(){
                    @Override
                    public void onActivityDestroyed(MQConversationActivity activity) {
                        // Ties the chat service's lifetime to the conversation screen, so the
                        // connection is closed once the user leaves the chat.
                        MQManager.getInstance(CustomerServiceActivity.this).closeMeiqiaService();
                    }
                });

                MQConfig.isSoundSwitchOpen = false;

                // setCustomizedId below uses the same DeviceInfo.uniqueId that is also stored in
                // this map.
                HashMap<String, String> clientInfo  = new HashMap<>();
                clientInfo.put(PermissionRequester.decode(""), DeviceInfo.imei);
                clientInfo.put(PermissionRequester.decode(""),DeviceInfo.uniqueId);
                clientInfo.put(PermissionRequester.decode(""), DeviceInfo.androidId);
                clientInfo.put(PermissionRequester.decode(""), DeviceInfo.packageName);

                Intent intent = new MQIntentBuilder(CustomerServiceActivity.this)
                        .setCustomizedId(DeviceInfo.uniqueId)
                        .setClientInfo(clientInfo)
                        .build();
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String message) {
                // The application context is used because finish() is called on this activity
                // right after init is started.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        finish();

    }



}
