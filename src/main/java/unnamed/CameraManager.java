/*
 * Wraps one legacy android.hardware.Camera and an optional MediaRecorder behind a process-wide
 * instance, with shared fields for facing, flash mode, camera type and preview geometry.
 * openCamera first releases any camera already held, then picks a preview size, focus mode and
 * flash, sets the orientation and starts preview on the given texture; switchFacing and the flash
 * cycle reuse that state. startRecord unlocks the camera so MediaRecorder can use it, and
 * releaseRecorder locks it back. closeCamera therefore stops any recording before it releases the
 * camera. handleTouch and handleOutOfBoundary act on the camera that openCamera left open, using
 * the view size and orientation it stored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.Surface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Drives the device camera for the shooting page: preview on a SurfaceTexture, photos, short
 * video recording, flash (0 auto, 1 on, 2 off), facing switch, tap focus and zoom. Camera type 0
 * takes photos, 1 records video.
 */
public class CameraManager {

    /**
     * Set once by getInstance and never cleared, so the first Application passed is kept for the
     * life of the process.
     */
    public static CameraManager instance;

    public Application context;
    public Camera camera;
    public MediaRecorder mediaRecorder;
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Starts at 2, which is off; values run 0 to 2 and are turned into a platform mode only by
     * applyFlash.
     */
    public int flashMode = 2;
    /**
     * applyFlash reads this: with type 1 the "on" mode becomes a torch rather than a flash that
     * fires at capture.
     */
    public int cameraType;
    /**
     * True only between a successful mediaRecorder.start and releaseRecorder; it stops startRecord
     * from building a second recorder and tells stopRecord whether stop may be called.
     */
    public boolean recording;
    /**
     * The view size from the last openCamera call, not the chosen camera preview size; handleTouch
     * falls back to the screen size while these are 0.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Degrees passed to setDisplayOrientation; handleTouch rotates touch points back by the same
     * amount.
     */
    private int displayOrientation;

    public CameraManager(Application context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot both create an instance; once one exists, later calls
     * ignore their argument.
     */
    public static synchronized CameraManager getInstance(Application context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
        return instance;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public int getFlashMode() {
        return flashMode;
    }

    /**
     * Reports whether the device has any flash, not whether the camera for the current facing has
     * one.
     */
    public boolean isFlashSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean canSwitchFacing() {
        return Camera.getNumberOfCameras() > 1;
    }

    public void openCamera(Activity activity, SurfaceTexture surface, int width, int height) {
        // Releasing first means only one Camera is held at a time; Camera.open throws while the
        // device is still held.
        closeCamera();
        try {
            camera = Camera.open(findCameraId());
            Camera.Parameters parameters = camera.getParameters();
            // chooseSize returns null for a zero view size, and then the camera keeps its default
            // preview size.
            Camera.Size previewSize = chooseSize(parameters.getSupportedPreviewSizes(), width, height);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            applyFlash(parameters);
            camera.setParameters(parameters);
            // Stored for handleTouch, which maps touch points within this view size.
            previewWidth = width;
            previewHeight = height;
            displayOrientation = getDisplayOrientation(activity);
            camera.setDisplayOrientation(displayOrientation);
            // The texture has to be attached before startPreview, or there is nothing to draw
            // into.
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.error(e.getMessage());
            // Any failure above leaves camera null after this, so every later call that checks for
            // a camera does nothing.
            closeCamera();
        }
    }

    public void closeCamera() {
        // A running recorder holds the unlocked camera, so it has to be stopped and the camera
        // relocked before release.
        stopRecord();
        if (camera != null) {
            try {
                // stopPreview can throw on a camera in an error state; release still runs after
                // it.
                camera.stopPreview();
            } catch (RuntimeException e) {
                LogUtils.error(e.getMessage());
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Camera.takePicture stops the preview, so it must be started again after a photo; does
     * nothing with no camera open.
     */
    public void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void switchFacing(Activity activity, SurfaceTexture surface, int width, int height) {
        // The new facing has to be stored before reopening, because openCamera reaches the device
        // through findCameraId.
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera(activity, surface, width, height);
    }

    /**
     * Steps auto, on, off and round again, then applies the mode to the open camera.
     */
    public void changeFlash(SurfaceTexture surface, int width, int height) {
        // Cycles 2 to 0 to 1 to 2, so off goes to auto, auto to on and on back to off.
        flashMode = (flashMode + 1) % 3;
        // With no camera open the new mode is only stored, and openCamera applies it later.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            applyFlash(parameters);
            camera.setParameters(parameters);
        }
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (camera != null) {
            // Only the JPEG callback is passed; the shutter and raw callbacks are null.
            camera.takePicture(null, null, callback);
        }
    }

    public void startRecord(String path) {
        if (camera == null || recording) {
            return;
        }
        try {
            // MediaRecorder cannot take the camera while this process holds its lock;
            // releaseRecorder locks it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder accepts these calls only in this order: sources, then profile, then
            // output file, then prepare, then start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // A 480p profile for the camera of the current facing; CamcorderProfile.get throws a
            // RuntimeException when that quality is missing, which the catch below handles.
            mediaRecorder.setProfile(CamcorderProfile.get(findCameraId(), CamcorderProfile.QUALITY_480P));
            // A fixed hint of 270 for front and 90 for back, whatever the display rotation is.
            mediaRecorder.setOrientationHint(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Set only after start succeeds, so a failed start never leaves recording true.
            recording = true;
        } catch (IOException | RuntimeException e) {
            LogUtils.error(e.getMessage());
            // Frees the half-built recorder and relocks the camera; recording stays false.
            releaseRecorder();
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        // Calls stop only on a recorder that actually started.
        if (recording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // A recording stopped at once holds no frames.
                LogUtils.error(e.getMessage());
            }
        }
        // Runs whether stop threw or not, so the recorder is always freed and the camera relocked.
        releaseRecorder();
    }

    public void releaseRecorder() {
        recording = false;
        if (mediaRecorder != null) {
            // reset comes before release, then the field is cleared so stopRecord and closeCamera
            // skip it next time.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            // Returns the camera to this process so its parameters can be changed again after
            // recording.
            camera.lock();
        }
    }

    /**
     * Focuses on a touch point given in preview pixels.
     */
    public void handleTouch(float x, float y) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Devices that report no focus areas ignore taps.
        if (parameters.getMaxNumFocusAreas() <= 0) {
            return;
        }
        int viewWidth = previewWidth > 0 ? previewWidth : context.getResources().getDisplayMetrics().widthPixels;
        int viewHeight = previewHeight > 0 ? previewHeight : context.getResources().getDisplayMetrics().heightPixels;
        // Focus areas run from -1000 to 1000 across the sensor, turned and mirrored against the preview.
        Matrix matrix = new Matrix();
        matrix.setScale(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        // Worked case: back camera, orientation 90, view 1080x1920, tap at (1080, 960); after
        // inversion the translate gives (540, 0), the scale gives (1000, 0) and the rotation gives
        // (0, -1000), the sensor's top edge.
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        // Inverted in place, so the matrix now maps preview pixels to sensor units.
        matrix.invert(matrix);
        float[] point = {x, y};
        matrix.mapPoints(point);
        int cx = clamp((int) point[0]);
        int cy = clamp((int) point[1]);
        // The 200-unit square is clamped on each side, so near an edge it shrinks: cy of -1000
        // gives top -1000 and bottom -900.
        Rect area = new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100));
        // A single area with weight 1000, the highest the API allows.
        parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        // Leaves continuous focus for a single autofocus pass; the mode stays AUTO until
        // openCamera sets it again.
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        try {
            camera.setParameters(parameters);
            // A null callback means the focus result is not observed.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * A finger slid off the button zooms in halfway; coming back restores the full view.
     */
    public void handleOutOfBoundary(boolean isOutOfBoundary) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Integer division: a max zoom of 30 gives 15 and a max of 5 gives 2; 0 returns to the
        // full view.
        parameters.setZoom(isOutOfBoundary ? parameters.getMaxZoom() / 2 : 0);
        camera.setParameters(parameters);
    }

    /**
     * Returns the first camera id whose facing matches cameraFacing, or 0 when none matches.
     */
    public int findCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The mode is set only when the camera lists it; a null list, common on front cameras, leaves
     * flash untouched.
     */
    public void applyFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = flashMode == 0 ? Camera.Parameters.FLASH_MODE_AUTO
                : flashMode == 1 ? (cameraType == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON)
                : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }

    /**
     * Worked case for rotation 0: a back sensor at 90 gives 90, and a front sensor at 270 gives
     * (360 - 270) % 360 = 90.
     */
    public int getDisplayOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(findCameraId(), info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's image is mirrored, so its angle is subtracted from 360 after
            // adding the display rotation.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The preview size closest to the view's shape; the camera reports sizes in landscape.
     */
    public Camera.Size chooseSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty() || width == 0 || height == 0) {
            return null;
        }
        // Camera sizes are landscape, so the long side is divided by the short side: a 1080x1920
        // view gives 1.778.
        float ratio = (float) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - ratio);
            float bestDiff = Math.abs((float) best.width / best.height - ratio);
            // On equal ratio difference the wider size wins: 1280x720 and 1920x1080 both give
            // 1.778, and 1920x1080 is kept.
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Keeps a value within the -1000 to 1000 range that focus areas use.
     */
    public static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
