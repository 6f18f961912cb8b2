/*
 * Returns TTAdSdk's ad manager; each call asks the SDK again and nothing is cached here.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Gives the Pangle ad manager that creates the ad loaders.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
