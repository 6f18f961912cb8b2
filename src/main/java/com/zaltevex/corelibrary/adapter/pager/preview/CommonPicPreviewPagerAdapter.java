/*
 * Previews plain image URL strings as big-image pages: each string is both the item and its URL,
 * and the key is built from the URL's second half.
 */
package com.zaltevex.corelibrary.adapter.pager.preview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.view.BigImageView;

import java.util.List;

import unnamed.StringFormatter;

public class CommonPicPreviewPagerAdapter extends BaseImagesPreviewPagerAdapter<String> {

    public CommonPicPreviewPagerAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public String getItemKey(int position) {
        String item = getItem(position);
        // Uses the second half of the URL: a string of length 10 gives substring(5), its last 5
        // characters, before joining.
        return StringFormatter.joinPathSegments(item.substring(item.length() / 2));
    }

    @Override
    public String getImageUrl(int position) {
        return getItem(position);
    }

    @Override
    public void bindView(ViewGroup container, int position, View convertView) {
        ((BigImageView) convertView).showImage(Uri.parse(getItem(position)));
        container.addView(convertView);
    }
}
