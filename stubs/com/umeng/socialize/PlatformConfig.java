// Stand-in for the Umeng share platform keys (not served by any registry).
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * Discards the keys, which Umeng stores for its platforms.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
