/*
 * Glide target that sizes a DataImageView when its bitmap arrives, records the source url on the
 * view, and swaps in a failure image on error.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaltevex.corelibrary.ui.richtext.DataImageView;

/**
 * Shows a network image at the given height, or, for a height of 0 or less, at the view's width
 * with the image's aspect ratio. The view's parent must be a RelativeLayout.
 */
public class SizedImageTarget extends CustomTarget<Bitmap> {
    public final Context context;
    public final int imageHeight;
    public final DataImageView view;
    /**
     * Written into the view's absolutePath once the bitmap has arrived.
     */
    public final String url;

    public SizedImageTarget(Context context, int imageHeight, DataImageView view, String url) {
        this.context = context;
        this.imageHeight = imageHeight;
        this.view = view;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        int height = imageHeight;
        // For a view 1080 wide and a 600x400 image, the height is 1080*400/600 = 720. An
        // unmeasured view falls back to the screen width. Math.max avoids dividing by zero for a
        // bitmap of width 0.
        if (height <= 0) {
            int width = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            height = width * resource.getHeight() / Math.max(resource.getWidth(), 1);
        }
        // These new params replace the view's old ones, so any RelativeLayout rules set earlier
        // are dropped. The bottom margin of 10 is in pixels, not dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.bottomMargin = 10;
        view.setLayoutParams(params);
        view.absolutePath = url;
        view.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Only the image changes. The layout params stay as they were, since they are set only on
        // success.
        view.setImageResource(com.zaltevex.corelibrary.R.drawable.img_load_fail);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
