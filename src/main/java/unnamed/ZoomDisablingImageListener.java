package unnamed;

import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;

/**
 * Turns zoom off once the image is ready, whether it came fresh or from the cache. All other
 * events are ignored.
 */
public class ZoomDisablingImageListener implements ImageLoader.Callback {
    public BigImageView view;

    public ZoomDisablingImageListener(BigImageView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onFinish() {
        // Do nothing
    }

    @Override
    public void onSuccess(File image) {
        // Zoom is left untouched when getSSIV() returns null.
        if (view.getSSIV() != null) {
            view.getSSIV().setZoomEnabled(false);
        }
    }

    @Override
    public void onFail(Exception error) {
        // Do nothing
    }

    @Override
    public void onCacheHit(int imageType, File image) {
        if (view.getSSIV() != null) {
            view.getSSIV().setZoomEnabled(false);
        }
    }

    @Override
    public void onCacheMiss(int imageType, File image) {
        if (view.getSSIV() != null) {
            view.getSSIV().setZoomEnabled(false);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Do nothing
    }
}
