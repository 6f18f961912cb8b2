/*
 * Process-wide relay for rich text images: the app registers one ImageLoadListener, and loadImage
 * forwards each url, target view and height to it.
 */
package unnamed;

import com.zaltevex.corelibrary.ui.richtext.DataImageView;

/**
 * Rich text images are loaded through the listener the application sets.
 */
public class ImageLoader {
    public static ImageLoader instance;

    public ImageLoadListener imageLoadListener;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    public void loadImage(String url, DataImageView imageView, int imageHeight) {
        // With no listener registered the call does nothing, so earlier requests are not replayed
        // later.
        if (imageLoadListener != null) {
            imageLoadListener.loadImage(url, imageView, imageHeight);
        }
    }

    public interface ImageLoadListener {
        void loadImage(String url, DataImageView imageView, int imageHeight);
    }
}
