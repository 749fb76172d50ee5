/*
 * Signs a user in with a WeChat or QQ account in two stages. First UMShareAPI fetches the platform
 * profile. Then a LoginThread sends that profile's fields to the server on its own thread and
 * reports back through a main-looper Handler. The message code picks onSuccess or onFailure on the
 * caller's LoginCallback, so the callback runs on the UI thread. The singleton holds no state, and
 * each login call builds its own listener and handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solrolor.lib.LoginThread;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Login with a WeChat or QQ account: the platform's sign-in through the share/login SDK, then the
 * login to the app's server with that account (LoginThread, which saves the account and its order).
 */
public class SocialLoginHelper {
    /**
     * Created eagerly when the class loads, and shared by every caller of getInstance.
     */
    private static final SocialLoginHelper instance = new SocialLoginHelper();

    public interface LoginCallback {
        void onSuccess();

        void onFailure();
    }

    public static SocialLoginHelper getInstance() {
        return instance;
    }

    /**
     * The callback is reached only from the handler built inside onComplete. So it fires only
     * after the platform profile arrives and the server login reports back.
     */
    public void login(final Activity activity, SHARE_MEDIA platform, final LoginCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // Bound to the main looper, so handleMessage runs on the UI thread whichever
                // thread calls onComplete.
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Codes other than STATE_SUCCESS and STATE_FAILURE reach neither callback
                        // method.
                        if (msg.what == LoginThread.STATE_SUCCESS) {
                            callback.onSuccess();
                        } else if (msg.what == LoginThread.STATE_FAILURE) {
                            callback.onFailure();
                        }
                    }
                };
                // In the order of BeautyApi.wxLogin: platform, login type (1 WeChat, 2 QQ), nickname,
                // avatar, openid, unionid.
                new LoginThread(activity, handler, media.name(), media == SHARE_MEDIA.QQ ? 2 : 1,
                        data.get("name"), data.get("iconurl"), data.get("openid"), data.get("unionid")).start();
            }
        });
    }
}
