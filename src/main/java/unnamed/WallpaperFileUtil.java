/*
 * Loads an image url into a full Bitmap with Glide, then either hands it to ShareUtils.saveBitmap
 * or sets it as the system wallpaper through WallpaperManager. Both public actions go through
 * loadBitmap. On success it calls the given BitmapConsumer once, and on failure it shows a toast
 * and never calls the consumer. Each action reports its outcome only through toasts.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

/**
 * Saves a wallpaper or emoji image to the gallery, or sets it as the wallpaper.
 */
public class WallpaperFileUtil {

    public static void saveImage(String url) {
        Context context = ResourceUtils.getContext();
        // The saved name is the url's hashCode as text, so the same url always gives the same
        // name, and that name can be negative, such as "-1048576".
        loadBitmap(url, bitmap -> ShareUtils.saveBitmap(context, bitmap, String.valueOf(url.hashCode())));
    }

    public static void setWallpaper(String url) {
        Context context = ResourceUtils.getContext();
        loadBitmap(url, bitmap -> {
            try {
                // The bitmap replaces the current wallpaper, and the success toast follows only if
                // setBitmap did not throw.
                WallpaperManager.getInstance(context).setBitmap(bitmap);
                ToastUtils.show("设置壁纸成功");
            } catch (IOException e) {
                LogUtils.error(e.getMessage());
                ToastUtils.show("设置壁纸失败");
            }
        });
    }

    public static void loadBitmap(String url, BitmapConsumer consumer) {
        // A CustomTarget built without a size asks Glide for the image at its original size. Glide
        // calls these callbacks on the main thread.
        Glide.with(ResourceUtils.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                consumer.accept(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.show("图片加载失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public interface BitmapConsumer {
        void accept(Bitmap bitmap);
    }
}
