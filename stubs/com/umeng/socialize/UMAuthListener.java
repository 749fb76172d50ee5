// Stand-in for the Umeng share/login SDK (README, "Stand-ins"): hears the answer of a platform
// sign-in (UMShareAPI.getPlatformInfo) or of the removal of an authorisation (deleteOauth).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Only onComplete is declared here; U-Share's listener also has onStart, onError and onCancel.
 */
public interface UMAuthListener {
    int ACTION_DELETE = 1;
    int ACTION_GET_PROFILE = 2;

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);
}
