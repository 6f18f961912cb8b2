/*
 * Builds image preview pages straight from views, without fragments. instantiateItem creates a
 * PhotoView or BigImageView according to viewType. bindView then loads the image from getImageUrl
 * and adds the view to the container, and the optional click listener is attached last. Subclasses
 * supply each item's key and URL and may replace bindView. Each BigImageView is stored by position
 * in bigImageViews, so callers can reach the live view of a page.
 */
package com.zaltevex.corelibrary.adapter.pager.preview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.github.piasy.biv.view.BigImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ImageTransformation;

public abstract class BaseImagesPreviewPagerAdapter<T> extends PagerAdapter {
    /**
     * Only these two values are tested; a TYPE_PHOTO adapter loads through Glide into a zoomable
     * PhotoView.
     */
    public static final int TYPE_BIG_IMAGE = 0x2033;
    public static final int TYPE_PHOTO = 0x2044;

    public int viewType;
    public List<T> items;
    public Context context;
    public View.OnClickListener clickListener;
    /**
     * Has one slot per item; a slot stays null until that page has been instantiated as a
     * BigImageView.
     */
    public List<BigImageView> bigImageViews;

    public BaseImagesPreviewPagerAdapter(Context context, List<T> items) {
        this(context, items, TYPE_BIG_IMAGE);
    }

    public BaseImagesPreviewPagerAdapter(Context context, List<T> items, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
        // Arrays.asList gives a fixed-size list of nulls: set works, but add and remove throw.
        bigImageViews = Arrays.asList(new BigImageView[items.size()]);
    }

    public List<BigImageView> getBigImageViews() {
        return bigImageViews;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // The page key object is the view itself, as returned by instantiateItem.
        return view == obj;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The container must be a ViewPager, or this cast throws. The bigImageViews slot keeps the
        // removed view.
        ViewPager pager = (ViewPager) container;
        View view = (View) object;
        pager.removeView(view);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public abstract String getItemKey(int position);

    public abstract String getImageUrl(int position);

    public int getViewType() {
        return viewType;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        // Any viewType other than TYPE_PHOTO gets a BigImageView.
        if (this.getViewType() == TYPE_PHOTO) {
            PhotoView photoView = new PhotoView(context); // 普通图片

            PhotoView mCurrentView = photoView;
            mCurrentView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mCurrentView.enable();

            view = photoView;
        } else {
            BigImageView bigImageView = new BigImageView(context); // 大图
            bigImageView.setInitScaleType(3);
            // Overwrites the slot each time the page is re-instantiated, so the list holds the
            // latest view.
            bigImageViews.set(position, bigImageView);

            view = bigImageView;
        }

        // bindView must add the view to the container, since instantiateItem does not.
        bindView(container, position, view);

        // Set after bindView, so this listener replaces any listener a subclass set in bindView.
        if (getClickListener() != null) {
            view.setOnClickListener(getClickListener());
        }

        return view;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setOnPicClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void bindView(ViewGroup container, int position, View view) {
        // Big-image views take the URL as a Uri; the PhotoView path loads through Glide with the
        // default transformation.
        if (this.getViewType() == TYPE_BIG_IMAGE) {
            ((BigImageView) view).showImage(Uri.parse(getImageUrl(position)));
        } else {
            Glide.with(context)
                    .load(getImageUrl(position))
                    .apply(new ImageTransformation().defaults())
                    .into(((PhotoView) view));
        }
        container.addView(view);
    }

    /**
     * Example: with 3 slots and a new list of 5 items, two null slots are appended; with 2 items,
     * only the first two are kept. Nothing notifies the pager.
     */
    public void setItems(ArrayList<T> items) {
        // bigImageViews is resized to match the new list, keeping the slots it already holds.
        this.items = items;
        bigImageViews = Arrays.asList(Arrays.copyOf(bigImageViews.toArray(new BigImageView[0]), items.size()));
    }
}
