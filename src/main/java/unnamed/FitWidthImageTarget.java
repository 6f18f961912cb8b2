/*
 * A Glide target that, before showing a loaded bitmap, sets the view's height so the image fills
 * its width at its own aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Keeps the view's width and sets its height from the image's aspect ratio.
 */
public class FitWidthImageTarget extends BitmapImageViewTarget {

    public FitWidthImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource != null && resource.getWidth() > 0) {
            ImageView imageView = getView();
            // Before layout the width is 0, so screen width is used; a 1080-wide view and an
            // 800x600 bitmap get height 1080*600/800 = 810.
            int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                params.height = width * resource.getHeight() / resource.getWidth();
                imageView.setLayoutParams(params);
            }
        }
        super.setResource(resource);
    }
}
