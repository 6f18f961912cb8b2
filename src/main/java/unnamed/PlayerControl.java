/*
 * Declares player controls for the media source, progress and volume.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;

public interface PlayerControl {
    void setSource(MediaSource source);
    void setProgress(int progress);
    void setVolume(float vol);
}
