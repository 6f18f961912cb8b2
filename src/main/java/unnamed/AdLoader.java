/*
 * requestAd calls onAdFailed at once on the caller's thread, before returning.
 */
package unnamed;

/**
 * Loads H5 ads. No ad network is reached: each request ends at once with no ad.
 */
public class AdLoader {

    public void requestAd(BaiduLoadCallback callback) {
        callback.onAdFailed();
    }
}
