/*
 * Previews GirlPicBean images in zoomable PhotoViews. The key is the bean's id, and bindView loads
 * each image through Glide with placeholder and error icons, adding a referer header when the bean
 * provides one.
 */
package com.zaltevex.corelibrary.adapter.pager.preview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.news.GirlPicBean;

import java.util.List;

import com.bumptech.glide.load.model.LazyHeaders;
import unnamed.ImageTransformation;
import com.bumptech.glide.load.model.GlideUrl;

public class GirlPicPreviewPagerAdapter extends BaseImagesPreviewPagerAdapter<GirlPicBean> {

    public GirlPicPreviewPagerAdapter(Context context, List<GirlPicBean> items) {
        // TYPE_PHOTO makes the base class create a PhotoView for each page, which bindView casts
        // back.
        super(context, items, TYPE_PHOTO);
    }

    @Override
    public String getItemKey(int position) {
        return getItem(position).getGirl_id();
    }

    @Override
    public String getImageUrl(int position) {
        // Reports the local URL; bindView below does not call this, and loads getImage_url
        // instead.
        return getItem(position).getLocal_image_url();
    }

    @Override
    public void bindView(ViewGroup container, int position, View view) {
        // The empty listener makes the view clickable; the base class replaces it when a picture
        // click listener is set.
        view.setOnClickListener((v) -> {

        });

        // With an empty or null list nothing is loaded and the view is not added to the container.
        if (getItems() == null || getItems().size() == 0) return;

        // The referer header is sent only when the bean's referer is non-null; otherwise a plain
        // URL is loaded.
        GlideUrl url = (getItem(position).getReferer() == null) ?
                new GlideUrl(getItem(position).getImage_url()) : new GlideUrl(getItem(position).getImage_url(),
                new LazyHeaders.Builder().addHeader("referer", getItem(position).getReferer()).build());
        Glide.with(getContext())
                .load(url)
                .apply(new ImageTransformation()
                        .placeholder(R.drawable.default_icon)
                        .error(R.drawable.default_icon)
                        .dontAnimate(true))
                .into(((PhotoView) view));
        container.addView(view);
    }
}
