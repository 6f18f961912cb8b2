/*
 * Extends the JZVideo standard player so that playback state changes are passed to an optional
 * listener and mirrored in a playing flag, and it replaces the superclass reset with its own
 * teardown. Each of the pause, playing, error and auto-complete callbacks runs the superclass
 * handler first, then the listener if one is set, then updates the flag.
 */
package com.zaltevex.corelibrary.ui.jzvd;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import cn.jzvd.JZUtils;
import unnamed.LogUtils;

public class CustomJzvd extends JzvdStd {
    public PlaybackStateListener videoStateListener;
    /**
     * Set true only in onStatePlaying and false on pause, error or completion; isPlaying returns
     * this flag and does not ask the media engine.
     */
    public boolean playing = false;

    public CustomJzvd(Context context) {
        super(context);
        init();
    }

    public CustomJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (videoStateListener != null) {
            videoStateListener.onAutoComplete();
        }
        // The flag is cleared after the listener runs, so a listener calling isPlaying() during
        // completion still sees true.
        playing = false;
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (videoStateListener != null) {
            videoStateListener.onError();
        }
        playing = false;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (videoStateListener != null) {
            videoStateListener.onPause();
        }
        playing = false;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoStateListener != null) {
            videoStateListener.onPlaying();
        }
        playing = true;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void reset() {
        LogUtils.log("reset " + " [" + this.hashCode() + "] ");
        // Save the playback position while playing or paused
        if (state == 4 || state == 5) {
            // The position is read here, before the media interface is released further down in
            // this method.
            long position = getCurrentPositionWhenPlaying();
            JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), position);
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        textureViewContainer.removeAllViews();

        // Clears the shared static surface so a later player does not reuse this one's surface.
        JZMediaInterface.SAVED_SURFACE = null;
        ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                .abandonAudioFocus(Jzvd.onAudioFocusChangeListener);
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Release is skipped when no media interface is set.
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        cancelDismissControlViewTimer();
        PopupWindow popupWindow = clarityPopWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setVideoStateListener(PlaybackStateListener listener) {
        this.videoStateListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * A class with empty bodies, not an interface, so callers override only the callbacks they
     * need.
     */
    public static class PlaybackStateListener {
        public void onPlaying() {

        }

        public void onAutoComplete() {

        }

        public void onError() {

        }

        public void onPause() {

        }
    }
}
