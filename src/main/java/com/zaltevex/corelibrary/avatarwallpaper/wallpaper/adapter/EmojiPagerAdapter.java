/*
 * Feeds a ViewPager one full-screen, zoomable, black-backed image page per list item, each loaded
 * by Sketch with GIF decoding. When an options key is given, instantiateItem builds the
 * memory-cache key for the item's URL under that key; if a bitmap is cached there, it becomes the
 * page's loading image while the full image loads. setPrimaryItem records what the current page
 * shows, which callers read through getCurrentKey and getCurrentBitmap. Because getItemPosition
 * returns POSITION_NONE, addItems makes the pager rebuild every page rather than only the new
 * ones.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.zaltevex.corelibrary.bean.content.ImageListBean;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

import uk.co.senab.photoview.PhotoView;

import me.panpf.sketch.state.MemoryCacheStateImage;
import me.panpf.sketch.util.SketchUtils;
import me.panpf.sketch.drawable.SketchDrawable;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.ImageFrom;
import unnamed.StringFormatter;
import me.panpf.sketch.drawable.SketchRefBitmap;
import unnamed.ToastUtils;
import me.panpf.sketch.display.DefaultImageDisplayer;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.uri.UriModel;
import me.panpf.sketch.request.ErrorCause;

public class EmojiPagerAdapter extends PagerAdapter {
    public static final String TAG = "EmojiPagerAdapter";

    /**
     * The caller's list is held as is, so addItems also changes the caller's copy; getCount treats
     * a null list as zero pages.
     */
    public List<ImageListBean> items;
    public AppCompatActivity activity;
    public Bitmap currentBitmap;
    public String currentKey;
    /**
     * Combined with each URL to form the memory-cache key; when it is null or blank, no cache
     * lookup is made.
     */
    public String optionsKey;

    public EmojiPagerAdapter(List<ImageListBean> beans, AppCompatActivity activity, String optionsKey) {
        this.items = beans;
        this.activity = activity;
        this.optionsKey = optionsKey;
    }

    /**
     * With POSITION_NONE from getItemPosition, this notify destroys and re-instantiates every live
     * page, not just the appended ones.
     */
    public void addItems(List<ImageListBean> beans) {
        this.items.addAll(beans);
        notifyDataSetChanged();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it detaches exactly
        // that page.
        container.removeView((View) object);
    }

    public String getCurrentKey() {
        return currentKey;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position comes from the pager and is below getCount, so the list lookup stays in
        // range.
        ImageListBean item = items.get(position);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SketchImageView imageView = new SketchImageView(activity);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setZoomEnabled(true);
        imageView.getOptions();

        imageView.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCanceled(CancelCause cause) {

            }
            @Override
            public void onError(ErrorCause error) {
                // The only listener callback with behaviour: a failed load shows a short "image
                // failed to load" toast.
                ToastUtils.showToast("图片加载失败");
            }

            @Override
            public void onCompleted(Drawable drawable, ImageFrom dataSource, ImageAttrs options) {

            }
        });

        if (!StringFormatter.isBlankOrNull(optionsKey)){
            // Resolves the URL to a Sketch URI model; when none matches, the key and cached bitmap
            // stay null and the page falls through to the default displayer.
            UriModel imageCacheEntry = UriModel.match(container.getContext(), item.getUrl());
            String easyCacheKey = null;
            SketchRefBitmap findCachedImage = null;
           if (imageCacheEntry != null) {
               // The key combines URL, model and optionsKey, so a hit only occurs for a bitmap
               // decoded earlier under the same options.
               easyCacheKey = SketchUtils.makeRequestKey(item.getUrl(), imageCacheEntry, optionsKey);
               findCachedImage = Sketch.with(container.getContext()).getConfiguration().getMemoryCache().get(easyCacheKey);
           }

            // Reuse the already cached image while the full one loads
            if (findCachedImage != null && easyCacheKey != null) {
                MemoryCacheStateImage memoryCacheDrawableFetcher = new MemoryCacheStateImage(easyCacheKey, null);
                imageView.getOptions().setLoadingImage(memoryCacheDrawableFetcher);
            } else {
                // No cached bitmap for this key, so no placeholder is set and the image appears
                // through the default displayer once decoded.
                imageView.getOptions().setDisplayer(new DefaultImageDisplayer());
            }
        }else {
            imageView.getOptions().setDisplayer(new DefaultImageDisplayer());
        }

        // The request is committed only after the listener and options are set, so both apply to
        // this load.
        Sketch.with(container.getContext()).display(item.getUrl(), imageView).decodeGifImage().commit();
        container.addView(imageView);
        return imageView;
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // currentBitmap changes only for PhotoView pages that already hold a bitmap; otherwise it
        // keeps the value from an earlier page.
        if (object instanceof PhotoView) {
            ImageView imageView = (PhotoView) object;
            if (imageView.getDrawable() != null && ((BitmapDrawable) imageView.getDrawable()).getBitmap() != null) {
                currentBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            }
        } else if (object instanceof SketchImageView) {
            ImageView imageView = (SketchImageView) object;
            // For SketchImageView pages, currentKey is updated only when the drawable is a
            // SketchDrawable; a null or other drawable leaves the previous key in place.
            if (imageView.getDrawable() != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof SketchDrawable) {
                    SketchDrawable keyedDrawable = (SketchDrawable) drawable;
                    currentKey = keyedDrawable.getKey();
                }
            }
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces all pages to be recreated on notifyDataSetChanged
        return POSITION_NONE;
    }

}
