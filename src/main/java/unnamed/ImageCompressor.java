/*
 * Chained use: with creates it, load sets the source, and get does the work, so load must come
 * before get. get reads the bounds only, picks a power-of-two sample size, decodes the sampled
 * bitmap and writes it as a JPEG to a new cache file that it returns.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture before upload: sampled down to at most MAX_SIDE pixels on its longer side
 * and saved as a JPEG in the cache directory.
 */
public class ImageCompressor {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public final Context context;
    public File source;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    public File get() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int sampleSize = 1;
        // Doubles until the longer side fits: 4000 px gives 4000, 2000, then 1000, so sampleSize
        // is 4; unreadable bounds leave it at 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.getPath());
        }
        // The millisecond time names the file, so each call writes a new one.
        File target = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Recycled even when writing throws, and the exception still propagates.
            bitmap.recycle();
        }
        return target;
    }
}
