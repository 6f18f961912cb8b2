/*
 * Prepares process-wide state at start: it loads BuildSettings into its shared instance, then
 * gives BigImageViewer a Glide-based image loader, in that order.
 */
package unnamed;

import android.app.Application;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

public class AppInitializer {

    /**
     * Reads the build's settings (BuildSettings). BigImageView needs its loader before the first
     * view is made.
     */
    public static void init(Application application) {
        BuildSettings.load(application);
        BigImageViewer.initialize(GlideImageLoader.with(application));
    }
}
