/*
 * Plays Jzvd videos with ExoPlayer. The first available surface texture is saved and triggers
 * prepare, which builds a fresh player, attaches that texture and starts playback once the player
 * is ready. Later texture views are handed the saved texture, so the video keeps drawing on it.
 * Player events flow back to the Jzvd: the first ready state reports onPrepared, every ready state
 * the buffer, and the end state completion. The controls do nothing while player is null.
 */
package com.zaltevex.corelibrary.ui.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Jzvd playback through ExoPlayer. The player lives on the main thread; the video draws on the
 * player view's saved surface texture.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {
    public SimpleExoPlayer player;
    public boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Any earlier player is released first, so only one exists at a time.
        release();
        handler = new Handler(Looper.getMainLooper());
        // Reset so this player reports onPrepared once, on its first ready state.
        prepared = false;
        player = new SimpleExoPlayer.Builder(jzvd.getContext()).build();
        player.addListener(this);
        player.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // String.valueOf turns a null url into the text "null" rather than throwing here.
        player.setMediaItem(MediaItem.fromUri(String.valueOf(jzvd.jzDataSource.getCurrentUrl())));
        if (SAVED_SURFACE != null) {
            player.setVideoSurface(new Surface(SAVED_SURFACE));
        }
        player.prepare();
        // Playback starts by itself once the player is ready; start and pause only flip this flag.
        player.setPlayWhenReady(true);
    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        // A seek to the current position is skipped.
        if (player != null && time != player.getCurrentPosition()) {
            player.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            // The listener is removed before release, so no callback from the old player reaches
            // the Jzvd.
            player.removeListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            // ExoPlayer takes one volume, so the two channels are averaged: 0.2 and 0.8 give 0.5.
            player.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // READY comes back after each buffering stall; the flag limits onPrepared to the first
            // one, while the buffer progress updates every time.
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            }
            jzvd.setBufferProgress(player.getBufferedPercentage());
        } else if (state == Player.STATE_ENDED) {
            jzvd.onAutoCompletion();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // For the first texture, keep it and prepare, which attaches it to the player.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // A new TextureView takes over the saved texture, so the running player keeps drawing
            // without a new surface.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the texture, so the saved one stays
        // usable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
