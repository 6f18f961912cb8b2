/*
 * Shows a moment's image resources as a paged slide, with a "current / total" page counter and an
 * optional dot indicator. createView inflates the layout and registers the holder as page
 * listener; bindData relies on those views, so it must follow createView. bindData sets the
 * counter and hands the list to a single PicSlidePagerAdapter, created on the first bind and
 * reused after that. Each page loads the resource's cover URL, and tapping it opens a pager
 * preview over the same list at that page. Subclasses decide through shouldShowIndicator whether
 * the dots are configured and kept in step.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.piasy.biv.view.BigImageView;
import com.rd.PageIndicatorView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;
import com.zaltevex.corelibrary.adapter.pager.preview.MomentPicPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.ui.CompatViewPager;

import java.util.List;

import unnamed.ContentHolder;
import unnamed.ImagePreviewController;
import unnamed.PopupManager;
import unnamed.ResourceUtils;
import unnamed.ShareUtils;
import unnamed.ZoomDisablingImageListener;

public abstract class MomentPicSlideHolder extends ContentHolder<List<MomentBean.ResourcesBean>> implements ViewPager.OnPageChangeListener {


    public TextView tvNowPage;
    public TextView tvTotalPages;

    public PageIndicatorView pageIndicator;


    public MomentPicSlideHolder(Context context) {
        super(context);
    }

    /**
     * Null until the first bindData; it then stays attached to viewPager for the holder's
     * lifetime.
     */
    public PicSlidePagerAdapter adapter;
    public CompatViewPager viewPager;

    @Override
    public View createView() {
        View inflate = View.inflate(getContext(), R.layout.holder_moment_pic_slide, null);
        viewPager = inflate.findViewById(R.id.vp_pic_slide);
        tvNowPage = inflate.findViewById(R.id.tv_now_page);
        tvTotalPages = inflate.findViewById(R.id.tv_total_pages);
        pageIndicator = inflate.findViewById(R.id.page_indicator);
        // Auto visibility is off so the indicator is shown or hidden only by the branch below.
        pageIndicator.setAutoVisibility(false);

        // The indicator is sized and shown only when the subclass asks for it; onPageSelected
        // checks again before moving the selection.
        if (shouldShowIndicator()){
            pageIndicator.setPadding(ResourceUtils.getResources().getDimension(R.dimen.x8));
            pageIndicator.setRadius(ResourceUtils.getResources().getDimension(R.dimen.x3));
            pageIndicator.setVisibility(View.VISIBLE);
        }else {
            pageIndicator.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(this);

        return inflate;
    }

    @Override
    public void bindData(List<MomentBean.ResourcesBean> data) {
        // data must not be null because its size is read here. The counter restarts at 1 because
        // the pager is moved back to item 0 below.
        tvNowPage.setText("1");
        tvTotalPages.setText(String.valueOf(data.size()));

        // Later binds reuse this adapter and only swap its list.
        if (adapter == null){
            adapter = new PicSlidePagerAdapter(getContext(),data);
            viewPager.setAdapter(adapter);
        }
        // Runs on the first bind too, so every bind ends with notifyDataSetChanged.
        adapter.setData(data);
        // Jumps without animation so a reused holder does not stay on the page it showed for
        // earlier data.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0 and the counter at 1: selecting position 2 of 5 pages shows 3 over
        // 5.
        tvNowPage.setText(String.valueOf(position + 1));
        if (shouldShowIndicator()){
            pageIndicator.setSelection(position);
        }
    }

    /**
     * Checked in createView and on every page change.
     */
    public abstract boolean shouldShowIndicator();

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Builds one zoomable image page per resource and removes a page's view from the container
     * when the pager discards it.
     */
    public static class PicSlidePagerAdapter extends PagerAdapter {
        public List<MomentBean.ResourcesBean> resources;
        public Context context;
        /**
         * Set while a preview opened from a page is showing; the popup's dismiss callback clears
         * it.
         */
        public BaseImagesPreviewPagerAdapter previewAdapter;

        public PicSlidePagerAdapter(Context context, List<MomentBean.ResourcesBean> resources) {
            this.resources = resources;
            this.context = context;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages rather than failing.
            return resources != null ? resources.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            BigImageView view = new BigImageView(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setInitScaleType(3);

            // The click captures this page's position and the adapter's list at click time, so the
            // preview opens on the tapped image.
            view.setOnClickListener(v -> {
                previewAdapter = new MomentPicPreviewPagerAdapter(context, resources);
                ImagePreviewController.PreviewConfig config = new ImagePreviewController.PreviewConfig()
                        .setCurrentPosition(position)
                        .setTitle("");

                // context is cast to Activity here, so the adapter must be built with an Activity
                // context or a tap throws.
                PopupManager.showPagerWithListener((Activity) context,
                        container,
                        previewAdapter,
                        config,
                        null,
                        () -> {
                            previewAdapter = null;
                        });
            });

            view.setImageLoaderCallback(new ZoomDisablingImageListener(view));

            // Shows the default icon drawable until the cover URL loads; position must be a valid
            // index into resources.
            view.showImage(ShareUtils.getDrawableUri(context, R.drawable.default_icon), Uri.parse(resources.get(position).getCover_url()));
            // The view is both added to the container and returned as the page key, which
            // isViewFromObject and destroyItem depend on.
            container.addView(view);
            return view;
        }

        public void setData(List<MomentBean.ResourcesBean> data) {
            resources = data;
            // The notify call makes ViewPager ask getItemPosition about every existing page.
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE for every page makes the pager destroy and rebuild all pages
            // after each setData, so no page keeps an image from the old list.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
