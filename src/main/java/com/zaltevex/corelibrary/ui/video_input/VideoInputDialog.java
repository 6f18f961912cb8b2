/*
 * Records a short clip from a full-screen camera preview and hands its file path to a listener.
 * onResume opens the camera on the TextureView surface, either at once or when the surface becomes
 * available, and onPause closes it. A long press starts recording, and a main-thread tick then
 * advances the progress bar. Releasing the press or reaching the last tick both end in
 * finishRecord. videoPath is the shared state that marks a running recording, so finishRecord and
 * onPause each act on a clip only once.
 */
package com.zaltevex.corelibrary.ui.video_input;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zaltevex.corelibrary.ui.im.jmessage.CameraProgressBar;

import java.io.File;

import unnamed.CameraManager;
import unnamed.FileUtil;

/**
 * Full-screen recorder for a short video: hold the button to record, lift to finish. A clip of at
 * least MIN_DURATION ms goes to the listener; recording stops by itself at MAX_DURATION ms.
 */
public class VideoInputDialog extends DialogFragment {

    /**
     * Progress is counted in ticks of TICK ms, so the bar has MAX_DURATION / TICK = 150 steps and
     * a clip must reach MIN_DURATION / TICK = 10 steps to be kept.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int MIN_DURATION = 1000;
    public static final int MAX_DURATION = 15000;
    public static final int TICK = 100;

    public OnVideoInputListener listener;
    public CameraManager cameraManager;
    public TextureView textureView;
    public CameraProgressBar progressBar;
    /**
     * Non-null only from a long press until finishRecord or onPause clears it, which lets both
     * ignore a second call.
     */
    public String videoPath;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Adds one step per run and reposts itself every TICK ms; at step 150, about 15000 ms after
     * the press, it stops the recording itself instead of reposting.
     */
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            progressBar.setProgress(progressBar.getProgress() + 1);
            if (progressBar.getProgress() >= MAX_DURATION / TICK) {
                finishRecord();
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public static void show(FragmentManager manager, OnVideoInputListener listener, int mode, Context context) {
        VideoInputDialog dialog = new VideoInputDialog();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(manager, "VideoInputDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart() has shown the dialog, so the window exists and the
        // match-parent size replaces the default dialog size.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        cameraManager = CameraManager.getInstance(requireActivity().getApplication());
        cameraManager.setCameraType(1);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        root.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView hint = new TextView(context);
        hint.setText("按住录制");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 80 dp in pixels: the button is that size with its bottom a third of it above the edge,
        // and the hint sits 1.5 sizes up. At density 2: size 160 px, button top at 53 + 160 = 213
        // px, hint at 240 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        hintParams.bottomMargin = size + size / 2;
        root.addView(hint, hintParams);

        progressBar = new CameraProgressBar(context);
        progressBar.setMaxProgress(MAX_DURATION / TICK);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        barParams.bottomMargin = size / 3;
        root.addView(progressBar, barParams);
        progressBar.setOnProgressTouchListener(new CameraProgressBar.ProgressTouchListener() {
            @Override
            public void onFocus(float x, float y) {
                cameraManager.handleTouch(x, y);
            }

            @Override
            public void onLongClick(CameraProgressBar bar) {
                // Each long press gets its own file path; the first tick is posted TICK ms later,
                // so the bar counts only after recording has begun.
                videoPath = FileUtil.getVideoPath(context);
                cameraManager.startRecord(videoPath);
                handler.postDelayed(tick, TICK);
            }

            @Override
            public void onLongClickUp(CameraProgressBar bar) {
                finishRecord();
            }

            @Override
            public void onClick(CameraProgressBar bar) {
            }

            @Override
            public void onSlideOut(boolean isSlidOut) {
                cameraManager.handleOutOfBoundary(isSlidOut);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Open now if the surface exists, as on a resume after onPause closed the camera;
        // otherwise the listener opens it.
        if (textureView.isAvailable()) {
            cameraManager.openCamera(requireActivity(), textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    cameraManager.openCamera(requireActivity(), surface, width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Stop the tick first so it cannot call finishRecord after the camera is closed.
        handler.removeCallbacks(tick);
        if (videoPath != null) {
            // A clip cut off by leaving the page is dropped.
            cameraManager.stopRecord();
            FileUtil.deleteFile(new File(videoPath));
            videoPath = null;
            progressBar.reset();
        }
        cameraManager.closeCamera();
        super.onPause();
    }

    /**
     * Ends the recording; a long enough clip goes to the listener and closes the recorder, a short
     * one is deleted so the user can try again.
     */
    public void finishRecord() {
        // Removing the pending tick first means a release and the auto-stop at step 150 cannot
        // both finish the same clip; the guard below catches the second caller.
        handler.removeCallbacks(tick);
        if (videoPath == null) {
            return;
        }
        cameraManager.stopRecord();
        // Steps times TICK gives the length: a release at step 9 gives 900 ms and the file is
        // deleted, at step 10 gives 1000 ms and it is kept.
        int duration = progressBar.getProgress() * TICK;
        progressBar.reset();
        // videoPath is cleared before the listener and dismiss run, so the onPause that dismissing
        // triggers finds no recording and leaves the delivered file alone.
        String path = videoPath;
        videoPath = null;
        // A missing file ends like a short clip, and the dialog stays open for another try.
        if (duration < MIN_DURATION || !new File(path).exists()) {
            FileUtil.deleteFile(new File(path));
            return;
        }
        if (listener != null) {
            listener.onVideoSelected(path);
        }
        dismissAllowingStateLoss();
    }

    public interface OnVideoInputListener {
        void onVideoSelected(String videoPath);
    }
}
