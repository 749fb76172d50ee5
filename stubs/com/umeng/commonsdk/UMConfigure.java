// Stand-in for the Umeng SDK's set-up entry (com.umeng.umsdk:common is served, but its classes fail
// bytecode verification under Robolectric). It only records the app key and channel it was given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appkey=" + appKey + " channel=" + channel + " type=" + deviceType);
    }
}
