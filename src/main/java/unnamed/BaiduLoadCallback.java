/*
 * Keeps the wrapper and result of one request; on failure it sets the wrapper's ad view to GONE,
 * freeing its layout space.
 */
package unnamed;

/**
 * Result of one H5 ad request of a BaiduH5AdWrapper.
 */
public class BaiduLoadCallback {

    public final BaiduH5AdWrapper wrapper;
    public final AdLoadResult result;

    public BaiduLoadCallback(BaiduH5AdWrapper wrapper, AdLoadResult result) {
        this.wrapper = wrapper;
        this.result = result;
    }

    public void onAdFailed() {
        wrapper.adView.setVisibility(android.view.View.GONE);
    }
}
