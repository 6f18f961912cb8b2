package unnamed;

/**
 * Sets the source, playback progress and volume of a player.
 */
public interface PlayerControl {
    void setSource(PlaybackSource source);
    void setProgress(int progress);
    void setVolume(float vol);
}
