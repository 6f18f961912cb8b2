/*
 * Keeps at most one MediaPlayer. playVideo first releases the previous player through stopVideo,
 * then sets up a new looping player on the given surface. It prepares the player asynchronously
 * and starts it from the prepared callback. stopVideo stops, releases and drops whichever player
 * is current, so it can be called at any time, including when there is no player.
 */
package unnamed;

import android.app.Application;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * Replays a recorded clip in a loop on the shooting page's surface.
 */
public class VideoRecorder {

    public static VideoRecorder instance;

    public MediaPlayer mediaPlayer;

    public static synchronized VideoRecorder getInstance(Application context) {
        if (instance == null) {
            instance = new VideoRecorder();
        }
        return instance;
    }

    public void playVideo(Surface surface, String path) {
        stopVideo();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // prepareAsync returns at once, and start runs only later, from the prepared listener.
            // A failure that happens after this line is not caught here.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtils.error(e.getMessage());
            // A player that failed during setup is released here, so mediaPlayer is null again
            // when playVideo returns.
            stopVideo();
        }
    }

    public void stopVideo() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not started yet.
            }
            // release runs even when stop threw, so the native player is always freed and the
            // field is always cleared.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
