/*
 * Reads the photo list from the launch intent, falling back to an empty list. It hands that list
 * to a PickerPreviewPagerAdapter together with the screen size and this activity, then jumps to
 * the requested page. updateCurrentPosition turns a zero-based page into the title.
 */
package com.zaltevex.corelibrary.activities.im.jmessage;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.adapter.im.jmessage.PickerPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.im.jmessage.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the picked photos (extra "photos", start page "position"); the title
 * shows the current page.
 */
public class PickerAlbumPreviewActivity extends UIView {

    public List<PhotoInfo> photos;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = (List<PhotoInfo>) getIntent().getSerializableExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PickerPreviewPagerAdapter(this, photos, getLayoutInflater(),
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, this));
        setContentView(pager);
        // Set after the adapter so the pager has pages to move to; the page defaults to 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    public void updateCurrentPosition(int position) {
        // Zero-based position 0 of 5 photos shows 1/5.
        setTitle((position + 1) + "/" + photos.size());
    }
}
