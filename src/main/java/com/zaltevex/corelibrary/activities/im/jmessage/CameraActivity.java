/*
 * A camera screen that takes a photo when the progress bar is tapped or records a video while it
 * is held, then previews the capture and returns it to the caller. A kept video is returned under
 * "video" with result code 88, and a saved photo under "take_photo" with code 99. onResume and the
 * surface listener make the same choice: replay the kept video onto the TextureView, or open the
 * live camera on it. onPause cancels both subscriptions, ends any running recording and closes the
 * camera and playback. mVideoPath, mPicPath and mIsSaved together decide whether the close button
 * discards a capture or leaves the screen.
 */
package com.zaltevex.corelibrary.activities.im.jmessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.im.jmessage.CameraProgressBar;
import com.zaltevex.corelibrary.ui.im.jmessage.CameraView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.CameraManager;
import unnamed.VideoRecorder;
import unnamed.FileUtil;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 0x01;
    /**
     * The bar has 100 ticks. With a 10000 ms maximum, each tick stands for 100 ms of recording.
     */
    public static final int MAX_PROGRESS = 100;
    /**
     * A recording shorter than this is deleted by takeVideoFinish. With 100 ms ticks, that means
     * fewer than 10 ticks.
     */
    public static final int MIN_VIDEO_DURATION = 1000;

    public static final int MAX_VIDEO_DURATION = 10000;
    public static final int TYPE_VIDEO = 2;

    public TextureView mSvCamera;
    public CameraView mCameraView;
    public CameraProgressBar mPbRecord;
    public RelativeLayout mRlCamera;
    public ImageView mIvClose;
    public ImageView mIvChoice;
    public ImageView mIvFacing;
    public TextView mTvFlash;
    public TextView mTvTake;

    public boolean mIsRecording;
    /**
     * Set from the photo-save result on the io thread. It selects the close button's discard-photo
     * branch.
     */
    public boolean mIsSaved;
    /**
     * True from long press until takeVideoFinish runs. It keeps timer completion, finger release
     * and onPause from finishing the same recording twice.
     */
    public boolean mIsProgressRunning;
    public String mVideoPath, mPicPath;

    public int mRecordDuration;
    public CameraManager mCameraManager;
    public VideoRecorder mVideoRecorder;
    public Context mContext;

    /**
     * Kept as fields so that onPause can cancel a running record timer or photo save.
     */
    public Subscription mTimerSubscribe, mSaveSubscribe;

    /**
     * The caller gets result code 88 with a video path, or 99 with a photo path, under
     * REQUEST_CODE.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        setContentView(R.layout.activity_camera);
        initView();
        // Must come after initView, because it sets visibility and listeners on the views found
        // there.
        initComponent();
    }


    private void initView() {
        mSvCamera = findViewById(R.id.mTextureView);
        mCameraView = findViewById(R.id.mCameraView);
        mPbRecord = findViewById(R.id.mProgressbar);
        mRlCamera =findViewById(R.id.rl_camera);
        mIvClose = findViewById(R.id.iv_close);
        mIvChoice = findViewById(R.id.iv_choice);
        mIvFacing =findViewById(R.id.iv_facing);
        mTvFlash =findViewById(R.id.tv_flash);
        mTvTake = findViewById(R.id.tv_tack);

        mIvClose.setOnClickListener(this);
        mIvChoice.setOnClickListener(this);
        mIvFacing.setOnClickListener(this);
        mTvFlash.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the texture already exists, for example when returning from the background, the
        // work is done here. Otherwise the surface listener does the same work once the texture is
        // ready.
        if (mSvCamera.isAvailable()) {
            // A non-null video path means a recording was kept, so it is replayed instead of
            // opening the camera.
            if (mVideoPath != null) {
                mIvChoice.setVisibility(View.VISIBLE);
                showHide(false);
                mVideoRecorder.playVideo(new Surface(mSvCamera.getSurfaceTexture()), mVideoPath);
            } else {
                mIvChoice.setVisibility(View.GONE);
                showHide(true);
                mCameraManager.openCamera(this, mSvCamera.getSurfaceTexture(), mSvCamera.getWidth(), mSvCamera.getHeight());
            }
        } else {
            mSvCamera.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        if (mTimerSubscribe != null) {
            mTimerSubscribe.unsubscribe();
        }

        if (mSaveSubscribe != null) {
            mSaveSubscribe.unsubscribe();
        }

        // Stopping with isFinish false keeps a long-enough file but skips playback; the next
        // onResume replays it. A file under the minimum length is still deleted.
        if (mIsProgressRunning) {
            takeVideoFinish(false);
        }

        mCameraManager.closeCamera();
        mVideoRecorder.stopVideo();

        super.onPause();
    }


    @Override
    public void onDestroy() {
        mCameraView.release();
        super.onDestroy();
    }

    public void initComponent() {
        mCameraManager = CameraManager.getInstance(getApplication());
        mVideoRecorder = VideoRecorder.getInstance(getApplication());

        // Type 1 is used only while recording. The long-press handlers switch between 1 and 0.
        mCameraManager.setCameraType(mIsRecording ? 1 : 0);

        mTvFlash.setVisibility(mCameraManager.isFlashSupported() ? View.VISIBLE : View.GONE);
        initFlashUI();
        mIvFacing.setVisibility(mCameraManager.canSwitchFacing() ? View.VISIBLE : View.GONE);
        // The flash/facing control row is hidden when the device supports neither feature.
        mRlCamera.setVisibility(mCameraManager.isFlashSupported() || mCameraManager.canSwitchFacing()? View.VISIBLE : View.GONE);

        mPbRecord.setMaxProgress(MAX_PROGRESS);
        mPbRecord.setOnProgressTouchListener(new CameraProgressBar.ProgressTouchListener() {
            @Override
            public void onFocus(float x, float y) {
                if (mSvCamera != null) {
                    mCameraView.setFoucsPoint(new PointF(x, y));
                }
            }

            @Override
            public void onLongClick(CameraProgressBar progressBar) {
                mTvTake.setVisibility(View.GONE);
                mIsRecording = true;
                mCameraManager.setCameraType(1);
                mRlCamera.setVisibility(View.GONE);
                mVideoPath = FileUtil.getVideoPath(mContext);
                mCameraManager.startRecord(mVideoPath);
                mIsProgressRunning = true;
                // 100 ticks at 100 ms each give 10000 ms, which is MAX_VIDEO_DURATION. Each tick
                // advances the bar by one, and on completion the recording is finished
                // automatically with the bar full. Ticks arrive on the main thread, so the bar is
                // updated there.
                mTimerSubscribe = Observable.interval(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).take(100).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        takeVideoFinish(true);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mPbRecord.setProgress(mPbRecord.getProgress() + 1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }

            @Override
            public void onLongClickUp(CameraProgressBar progressBar) {
                mIsRecording = false;
                mCameraManager.setCameraType(0);
                // Releasing before the timer completes finishes the recording here. The flag skips
                // this if the timer already finished it.
                if (mIsProgressRunning) takeVideoFinish(true);
                if (mTimerSubscribe != null) mTimerSubscribe.unsubscribe();
            }

            @Override
            public void onClick(CameraProgressBar progressBar) {
                mTvTake.setVisibility(View.GONE);
                // The JPEG bytes arrive in pictureCallback.
                mCameraManager.takePhoto(pictureCallback);
            }

            @Override
            public void onSlideOut(boolean isSlidOut) {
                mCameraManager.handleOutOfBoundary(isSlidOut);
            }
        });

        mCameraView.setOnViewTouchListener(new CameraView.ViewTouchListener() {
            @Override
            public void onViewTouch(float x, float y) {
                mCameraManager.handleTouch(x, y);
            }

            @Override
            public void onOutOfBoundary(boolean isOutBoundary) {
                mCameraManager.handleOutOfBoundary(isOutBoundary);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // There are three cases. With a kept video, the file is deleted and the camera reopened.
        // With a saved photo, the file is deleted and the preview restarted. With neither, the
        // screen closes.
        if (view.getId() == R.id.iv_close) {
            mTvTake.setVisibility(View.VISIBLE);
            if (mVideoPath != null) {
                FileUtil.deleteFile(new File(mVideoPath));
                mVideoPath = null;
                mRecordDuration = 0;
                mVideoRecorder.stopVideo();
                showHide(true);
                mIvChoice.setVisibility(View.GONE);
                mCameraManager.openCamera(this, mSvCamera.getSurfaceTexture(), mSvCamera.getWidth(), mSvCamera.getHeight());
            } else if (mIsSaved) {
                mIsSaved = false;
                if (mPicPath != null) {
                    FileUtil.deleteFile(new File(mPicPath));
                    mPicPath = null;
                }
                mIvChoice.setVisibility(View.GONE);
                showHide(true);
                mCameraManager.restartPreview();
            } else {
                finish();
            }
        } else if (view.getId() == R.id.iv_choice) {
            // The result is set before finish, so the caller receives the path of whatever was
            // captured.
            if (mVideoPath != null) {
                Intent intent = new Intent();
                intent.putExtra("video", mVideoPath.toString());
                setResult(88, intent);
            }
            if (mPicPath != null){
                takePhotoFinish();
            }
            finish();
        } else if (view.getId() == R.id.tv_flash) {
            mCameraManager.changeFlash(mSvCamera.getSurfaceTexture(), mSvCamera.getWidth(), mSvCamera.getHeight());
            // The label is re-read after the change, so it shows the manager's new flash mode.
            initFlashUI();
        } else if (view.getId() == R.id.iv_facing) {
            mCameraManager.switchFacing(this, mSvCamera.getSurfaceTexture(), mSvCamera.getWidth(), mSvCamera.getHeight());
        }

    }
    /**
     * Hides the controls, then writes the photo bytes to a new file on the io thread, passing the
     * camera facing along. Back on the main thread, a successful save shows the confirm button,
     * and a failed save restores the capture controls. mIsSaved and mPicPath are written on the io
     * thread.
     */
    public Camera.PictureCallback pictureCallback=new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            showHide(false);

            mSaveSubscribe = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        String destPath = FileUtil.getPhotoPath(mContext);
                        mIsSaved =FileUtil.savePhoto(destPath, data, mCameraManager.getCameraFacing());
                        if (mIsSaved) {
                            mPicPath = destPath;
                        }
                        subscriber.onNext(mIsSaved);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Boolean var) {
                            // A null result counts as a failed save.
                            if (var != null ? var : false) {
                                mIvChoice.setVisibility(View.VISIBLE);
                            } else {
                                showHide(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    });

        }
    };

    /**
     * isFinish is false only when called from onPause. In that case a long-enough recording is
     * kept but not played back.
     */
    private void takeVideoFinish(boolean isFinish) {
        mIsProgressRunning = false;
        mCameraManager.stopRecord();
        // The duration is progress times 100 ms. For example, 25 ticks give 2500 ms and are kept,
        // while 8 ticks give 800 ms and are deleted.
        mRecordDuration = mPbRecord.getProgress() * (MAX_VIDEO_DURATION / MAX_PROGRESS);
        mPbRecord.reset();

        if (mRecordDuration < MIN_VIDEO_DURATION) {

            if (mVideoPath != null) {
                FileUtil.deleteFile(new File(mVideoPath));
                mVideoPath = null;
                mRecordDuration = 0;
            }
            showHide(true);
        } else if (isFinish && mSvCamera != null && mSvCamera.isAvailable()) {
            showHide(false);
            mPbRecord.setVisibility(View.GONE);
            mIvChoice.setVisibility(View.VISIBLE);
            // The camera is closed before the recorded video is played onto the same texture.
            mCameraManager.closeCamera();
            mVideoRecorder.playVideo(new Surface(mSvCamera.getSurfaceTexture()), mVideoPath);
        }

    }

    /**
     * Only sets the result. The click handler calls finish afterwards.
     */
    private void takePhotoFinish() {
        Intent intent = new Intent();
        intent.putExtra("take_photo", mPicPath);
        setResult(99, intent);
    }



    /**
     * Showing restores the capture bar, and the control row only if flash or facing switching is
     * available. Hiding removes both.
     */
    private void showHide(boolean isVisible) {
        if (isVisible) {
            mPbRecord.setVisibility(View.VISIBLE);
            mRlCamera.setVisibility(mCameraManager.isFlashSupported() || mCameraManager.canSwitchFacing() ? View.VISIBLE : View.GONE);
        } else {
            mPbRecord.setVisibility(View.GONE);
            mRlCamera.setVisibility(View.GONE);
        }
    }


    private void initFlashUI() {
        // flash mode: 0 auto, 1 on, 2 off
        int flash = mCameraManager.getFlashMode();
        switch (flash) {
            case 2:
                // Only the off mode leaves the label unselected. Auto and on both mark it
                // selected, and any other value leaves the label as it was.
                mTvFlash.setSelected(false);
                mTvFlash.setText("关闭");
                break;
            case 0:
                mTvFlash.setSelected(true);
                mTvFlash.setText("自动");
                break;
            case 1:
                mTvFlash.setSelected(true);
                mTvFlash.setText("开启");
                break;
        }
    }


    /**
     * Covers the case where the texture was not yet available in onResume. It makes the same
     * replay-or-open-camera choice, using the size passed in.
     */
    public TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (mVideoPath != null) {
                mIvChoice.setVisibility(View.VISIBLE);
                showHide(false);
                mVideoRecorder.playVideo(new Surface(surface), mVideoPath);
            } else {
                showHide(true);
                mIvChoice.setVisibility(View.GONE);
                mCameraManager.openCamera(CameraActivity.this, surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself when it is
            // destroyed.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };
}
