/*
 * Previews the resources of a moment as big-image pages: each resource's cover URL is the image,
 * and its second half, joined as path segments, is the key.
 */
package com.zaltevex.corelibrary.adapter.pager.preview;

import android.content.Context;

import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.util.List;

import unnamed.StringFormatter;

public class MomentPicPreviewPagerAdapter extends BaseImagesPreviewPagerAdapter<MomentBean.ResourcesBean> {

    /**
     * A raw List is accepted, so the element type is not checked at compile time; each element
     * must be a ResourcesBean.
     */
    public MomentPicPreviewPagerAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public String getItemKey(int position) {
        // For a cover URL of length 12, substring(6) keeps its last 6 characters, which are joined
        // into the key.
        return StringFormatter.joinPathSegments(getItem(position).getCover_url().substring(getItem(position).getCover_url().length() / 2));
    }

    @Override
    public String getImageUrl(int position) {
        return getItem(position).getCover_url();
    }
}
