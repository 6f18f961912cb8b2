/*
 * Asks Fresco's pipeline to prefetch each given URI into the disk cache, ignoring the returned
 * data sources; no URIs means no work.
 */
package unnamed;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Fetches images into Fresco's disk cache ahead of display.
 */
public class ImagePreloader {

    public static void preload(Uri... uris) {
        for (Uri uri : uris) {
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
        }
    }
}
