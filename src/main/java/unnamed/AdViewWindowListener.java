/*
 * Relays an XAdView's window callbacks to the AdView it was built with. Size changes and
 * attachment pass that view to the static AdView.d. Attach, detach, key, focus and visibility
 * events are forwarded to the object AdView.c returns for it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.KeyEvent;

import com.baidu.mobads.AdView;
import com.baidu.mobads.component.XAdView;

public class AdViewWindowListener implements XAdView.a {
    public final AdView adView;

    public AdViewWindowListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void a(int i2, int i3) {
        AdView.d(this.adView);
    }

    @Override
    public void onAttachedToWindow() {
        AdView.d(this.adView);
        AdView.c(this.adView).y1();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onDetachedFromWindow() {
        AdView.c(this.adView).z1();
    }

    @Override
    public boolean onKeyDown(int i2, KeyEvent keyEvent) {
        // Whether the key event counts as handled comes straight from that object's result.
        return AdView.c(this.adView).O(i2, keyEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        AdView.c(this.adView).D0(z);
    }

    @Override
    public void onWindowVisibilityChanged(int i2) {
        AdView.c(this.adView).N0(i2);
    }
}
