// Stand-in for the Umeng share/login SDK (README, "Stand-ins"): the platforms' app keys. No platform
// is reached, so the stand-in needs none and keeps none.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
