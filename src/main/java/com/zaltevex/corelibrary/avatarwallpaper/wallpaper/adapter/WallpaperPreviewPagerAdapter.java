/*
 * Supplies the wallpaper preview pager with each entry's cover URL, plus a per-position key
 * derived from the second half of that URL.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter;

import android.content.Context;

import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.List;

import unnamed.StringFormatter;

public class WallpaperPreviewPagerAdapter extends BaseImagesPreviewPagerAdapter<ContentAllTypeListBean.DataBean> {

    public WallpaperPreviewPagerAdapter(Context context, List l) {
        super(context, l);
    }

    @Override
    public String getItemKey(int position) {
        String url = getItem(position).getCover().getUrl();
        // Integer division decides the split: a 10-character URL keeps characters 5 to 9, while an
        // 11-character URL also starts at 5 and keeps 6 characters.
        int lengthHalf = url.length() / 2;
        String s = url.substring(lengthHalf);
        return StringFormatter.joinPathSegments(s);
    }

    @Override
    public String getImageUrl(int position) {
        return getItem(position).getCover().getUrl();
    }
}
