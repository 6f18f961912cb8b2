/*
 * Pages through a fixed array of drawable resource ids in a ViewPager, creating one full-size
 * ImageView per page and passing taps to the subclass through onItemClick with the page index.
 * instantiateItem adds the view to the container and returns that same view as the page key, which
 * is why isViewFromObject compares by identity and destroyItem removes the object directly.
 */
package com.zaltevex.corelibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import unnamed.ResourceUtils;

public abstract class GuidePagerAdapter extends PagerAdapter {

    public int[] resIds;


    public GuidePagerAdapter(int[] resIds) {
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(ResourceUtils.getContext());
        //设置imageview的布局参数
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        image.setLayoutParams(layoutParams);
        // position indexes resIds directly, so it runs from 0 to getCount() - 1.
        image.setImageResource(resIds[position]);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setOnClickListener(view -> onItemClick(position));
        container.addView(image);
        return image;
    }

    public abstract void onItemClick(int position);

}
