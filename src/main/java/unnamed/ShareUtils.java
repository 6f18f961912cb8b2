/*
 * Static image helpers that share no state and can be called in any order. They build resource
 * uris and simple background drawables for display, decode resources or downloads into bitmaps,
 * and write a bitmap as a PNG into an app-named folder under the save directory. After writing, a
 * media-scan broadcast lets the gallery list the file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;

import com.zaltevex.corelibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Resource uris, drawables and bitmap saving for images that are shown or shared.
 */
public class ShareUtils {

    /**
     * android.resource uri of a resource, for image views that load by uri.
     */
    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }

    public static Uri getDrawableUri(Context context, int resId) {
        return getResourceUri(context, resId);
    }

    /**
     * Despite its name this returns a Uri, not a Drawable: the same uri as getResourceUri.
     */
    public static Uri getDrawable(Context context, int resId) {
        return getResourceUri(context, resId);
    }

    /**
     * The stroke is always 1 pixel wide. radius is in pixels, so a dp value needs dp2px first.
     */
    public static GradientDrawable createRectDrawable(int color, int radius, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    public static Drawable createPressedSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        // The pressed entry must be added before the empty state set. StateListDrawable picks the
        // first match, and the empty set matches every state, so the reverse order would never
        // show pressed.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /**
     * Decodes a resource sampled down to about width x height.
     */
    public static Bitmap decodeBitmap(Resources res, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        // Doubles the sample size while the halved image still covers the target on both axes. For
        // a 1000x800 source and a 200x200 target, 2 gives 500x400 and 4 gives 250x200. 8 would
        // give 125x100, so the loop stops at 4. A width or height of 0 or less keeps 1, which
        // means full size.
        while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Downloads an image. Blocks, so it must not run on the main thread; null on failure.
     */
    public static Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read timeouts bound how long the caller can block on a
            // stalled host.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image. A null result can
                // therefore mean either a failed request or content that could not be decoded.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return null;
        } finally {
            // Runs on both the success and the failure path, after the stream has closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 保存图片到相册目录（<save dir>/<app_name>/<name>.png）并通知图库
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        // A null bitmap returns silently, with no toast.
        if (bitmap == null) {
            return;
        }
        File dir = new File(FileUtil.getSaveDirectory(), context.getString(R.string.app_name));
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, FileOutputStream
            // throws and the 保存失败 toast shows.
            dir.mkdirs();
        }
        // An existing file with the same name is truncated and overwritten.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // The scan broadcast and the success toast run only if writing finished without an
            // exception.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.show("图片已保存至" + file.getPath());
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            ToastUtils.show("保存失败");
        }
    }

    public static void saveImage(Context context, Bitmap bitmap, String name) {
        saveBitmap(context, bitmap, name);
    }
}
