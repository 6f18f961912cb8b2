/*
 * Creates a full-screen, zoomable SketchImageView for each wallpaper entry and uses the view
 * itself as the pager's page object, although the class extends FragmentStatePagerAdapter.
 * instantiateItem, destroyItem and isViewFromObject are overridden to work with plain views, so
 * the fragment handling of the superclass is bypassed. When a cache key was supplied, covers held
 * in Sketch's memory cache become the loading image. setPrimaryItem tracks the front page's URL
 * for getCurrentUrl.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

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
import me.panpf.sketch.request.DownloadProgressListener;
import me.panpf.sketch.request.ErrorCause;

public class WallpaperPagerAdapter2 extends FragmentStatePagerAdapter {
    public static final String TAG = "WallpaperPagerAdapter2";
    /**
     * Kept as the caller's own list, so appending here changes it for the caller too. It must not
     * be null when appendData or instantiateItem runs.
     */
    public List<ContentAllTypeListBean.DataBean> dataList;
    public AppCompatActivity activity;
    /**
     * Non-blank values enable the memory-cache lookup and become the option part of Sketch's
     * request key.
     */
    public String cacheKey;
    /**
     * Set by setPrimaryItem once the front page shows a SketchDrawable; until then it is null, or
     * it lags behind a page still loading.
     */
    public String currentUrl;
    /**
     * Set only for a PhotoView primary object that has a bitmap, so it may stay null.
     */
    public Bitmap currentBitmap;

    public WallpaperPagerAdapter2(FragmentManager fm, List<ContentAllTypeListBean.DataBean> dataList,
                                  AppCompatActivity activity, String cacheKey) {
        // The FragmentManager goes only to the superclass; none of the overridden methods creates
        // or adds a fragment.
        super(fm);
        this.dataList = dataList;
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    public void appendData(List<ContentAllTypeListBean.DataBean> dataList) {
        // notifyDataSetChanged with POSITION_NONE rebuilds every live page after the append.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as removed, so the pager recreates all pages whenever the data
        // changes.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Replaces the superclass removal, which works on fragments; here the object is the view
        // added by instantiateItem.
        container.removeView((View) object);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCover() must be non-null for every entry; its URL feeds both the cache key and
        // displayImage.
        final ContentAllTypeListBean.DataBean dataBean = dataList.get(position);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 用sketch
        SketchImageView imageView = new SketchImageView(activity);
        imageView.setLayoutParams(params);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setZoomEnabled(true);
        imageView.getOptions();
        // 设置加载回调
        imageView.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onError(@NonNull ErrorCause errorCause) {

                // The only feedback to the user is this toast on error; the other callbacks do
                // nothing.
                ToastUtils.show("图片加载失败");

            }

            @Override
            public void onCanceled(@NonNull CancelCause cancelCause) {

            }

            @Override
            public void onCompleted(@Nullable Drawable drawable, @Nullable ImageFrom dataSource2,
                          @NonNull ImageAttrs options) {
            }
        });
        // 下载进度回调，监听下载进度
        imageView.setDownloadProgressListener(new DownloadProgressListener() {
            @Override
            public void onUpdateDownloadProgress(int total, int completed) {
            }
        });

        // The memory-cache lookup runs only when a non-blank cache key was passed in. Every other
        // path falls back to DefaultImageDisplayer.
        if (!StringFormatter.isBlankOrNull(cacheKey)) {
            // 内存缓存
            UriModel uriModel = UriModel.match(container.getContext(), dataBean.getCover().getUrl());
            String cacheKey = null;
            SketchRefBitmap cachedImage = null;
            if (uriModel != null) {
                // Uses this.cacheKey because the local variable of the same name shadows the
                // field. The key matches only if the cover was cached with the same URL, URI model
                // and option key.
                cacheKey = SketchUtils.makeRequestKey(dataBean.getCover().getUrl(), uriModel, this.cacheKey);
                cachedImage = Sketch.with(container.getContext()).getConfiguration().getMemoryCache().get(cacheKey);
            }
            if (cachedImage != null) {
                if (cacheKey != null) {
                    // A memory-cache hit is shown as the placeholder under the same key, so the
                    // page is not blank while Sketch finishes the request.
                    imageView.getOptions().setLoadingImage
                            (new
                                    MemoryCacheStateImage(cacheKey, null));
                } else {
                    imageView.getOptions().setDisplayer(new DefaultImageDisplayer());
                }
            } else {
                imageView.getOptions().setDisplayer
                        (new DefaultImageDisplayer());
            }
        } else {
            imageView.getOptions().setDisplayer(new DefaultImageDisplayer());
        }
        // Options are configured first because displayImage reads them when it starts the request.
        imageView.displayImage(dataBean.getCover().getUrl());

        container.addView(imageView);
        // The returned view doubles as the page key checked by isViewFromObject.
        return imageView;
    }

    // 容器内部生命周期,切换显示
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof PhotoView) {
            PhotoView img = ((PhotoView) object);
            if ((img.getDrawable() != null)
                    && ((BitmapDrawable) img.getDrawable()).getBitmap() != null) {
                BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
                currentBitmap = drawable.getBitmap();
            }
        } else if (object instanceof SketchImageView) {
            SketchImageView view = (SketchImageView) object;
            if (view.getDrawable() != null) {
                Drawable drawable = view.getDrawable();
                if (drawable instanceof SketchDrawable) {
                    // Stores the URI the drawable came from, which here is the entry's cover URL.
                    currentUrl = ((SketchDrawable) drawable).getUri();
                }
            }
        }
        // FragmentStatePagerAdapter.setPrimaryItem treats its object as a Fragment, so it is
        // called only for fragments. With the views built here, the super call is skipped.
        if (object instanceof Fragment) {
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // The overridden instantiateItem builds views itself and does not call this method, which
        // returns null.
        return null;
    }
}
