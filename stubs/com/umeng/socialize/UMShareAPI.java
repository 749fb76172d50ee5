// Stand-in for the Umeng share/login SDK (U-Share), a sign-in and share service that can't be had:
// no platform app and no server of theirs is reached. The stand-in plays the platform's client on
// this device: a sign-in (getPlatformInfo) answers at once with this device's account on that
// platform, whose openid is made once per platform and kept in the app's preferences
// ("umeng_socialize"); deleteOauth forgets the authorisation, not the account. Sharing goes through
// ShareAction.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private final SharedPreferences store;

    private UMShareAPI(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new instance, where U-Share's get hands back one shared instance; all
     * state sits in the preferences, so instances still agree.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** The platform's client app: the stand-in plays it, so it is always there. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return store.getBoolean(platform + ".authorized", false);
    }

    /**
     * Signs in with the platform (authorising the app) and answers the account: openid, uid and
     * unionid (one id here), name, iconurl (none).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String openId = store.getString(platform + ".openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
        }
        store.edit().putString(platform + ".openid", openId).putBoolean(platform + ".authorized", true).apply();
        final Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("uid", openId);
        data.put("unionid", openId);
        data.put("name", platform.name().toLowerCase(Locale.ROOT) + "_" + openId.substring(0, 6));
        data.put("iconurl", "");
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        store.edit().remove(platform + ".authorized").apply();
        if (listener != null) {
            answer(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null);
                }
            });
        }
    }

    /** No platform screen is opened, so none comes back with a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // As the service does, answers later on the main thread.
    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
