/*
 * Adapts a held native H5 ad view into an ad load listener. Each loadAd call pairs this wrapper
 * with the result in a callback, then requests an ad from the shared loader.
 */
package unnamed;

import com.baidu.mobads.BaiduNativeH5AdView;

public class BaiduH5AdWrapper implements AdLoadListener {

    public final BaiduNativeH5AdView adView;

    public BaiduH5AdWrapper(BaiduNativeH5AdView adView) {
        this.adView = adView;
    }

    @Override
    public void loadAd(AdLoadResult result) {
        // The callback holds both this wrapper and the result, so the loader can report the
        // outcome against the correct view.
        BaiduLoadCallback callback = new BaiduLoadCallback(this, result);
        AdManager.getInstance().getAdLoader().requestAd(callback);
    }

}
