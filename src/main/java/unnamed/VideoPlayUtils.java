/*
 * Opens a video url directly in the JZVideo full-screen player, using the JzvdStd player view and
 * an empty title.
 */
package unnamed;

import android.content.Context;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class VideoPlayUtils {

    /**
     * Plays the video full screen.
     */
    public static void playVideo(Context context, String url) {
        Jzvd.startFullscreenDirectly(context, JzvdStd.class, url, "");
    }
}
