/*
 * Picks storage paths and writes images. Saved bitmaps go to the app's external pictures folder,
 * or internal files when that is missing; camera captures get timestamped cache paths; savePhoto
 * decodes camera bytes, turns them upright and writes a full-quality JPEG.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Where photos, videos and saved images go, and saving them.
 */
public class FileUtil {

    public static String getSaveDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    }

    public static String getImageSaveDir() {
        File dir = ResourceUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used then.
        return (dir != null ? dir : ResourceUtils.getContext().getFilesDir()).getPath();
    }

    public static String getPhotoPath(Context context) {
        // Names use the current millisecond, so two calls in the same millisecond give the same
        // path.
        return new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    public static String getVideoPath(Context context) {
        return new File(context.getCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4").getPath();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static File saveBitmap(Bitmap bitmap) {
        File file = new File(getImageSaveDir(), System.currentTimeMillis() + ".jpg");
        // The folder is created first, since FileOutputStream fails when the parent directory is
        // missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On a write error the message is logged and the same File is still returned.
            LogUtils.error(e.getMessage());
        }
        return file;
    }

    /**
     * Saves camera JPEG data upright: back-camera shots turn 90 degrees, front-camera shots 270
     * degrees and are mirrored.
     */
    public static boolean savePhoto(String path, byte[] data, int cameraFacing) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Undecodable data returns false before any file is opened.
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postRotate(270);
            // The scale after the rotation flips the already turned image left to right.
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(90);
        }
        // The result is a new bitmap; a 90 or 270 degree turn swaps the sides, e.g. 4000x3000
        // becomes 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (OutputStream out = new FileOutputStream(path)) {
            return rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.error(e.getMessage());
            return false;
        }
    }
}
