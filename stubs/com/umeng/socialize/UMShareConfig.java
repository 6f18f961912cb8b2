// Stand-in for the Umeng share options (not served by any registry).
package com.umeng.socialize;

public class UMShareConfig {
    /**
     * Ignored here, unlike Umeng, which applies it to getPlatformInfo.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
