/*
 * Shows a list of NetworkPictureBean images in an endlessly scrolling pager loaded with Glide,
 * with a row of dot indicators and a 2000 ms auto-advance. createView inflates the layout and ties
 * auto-scroll to the pager's window attachment. bindData must come after it: it builds the adapter
 * and the dots, jumps to a page near the middle of the Integer.MAX_VALUE range that maps to
 * picture 0, and starts the AutoScrollTask. Both the adapter and onPageSelected map pages to
 * pictures by index modulo the list size. Touch down pauses the scrolling and touch up resumes it.
 */
package com.zaltevex.corelibrary.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.NetworkPictureBean;
import com.zaltevex.corelibrary.ui.CompatViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ContentHolder;

public abstract class PictureSlideHolder extends ContentHolder<List<NetworkPictureBean>> implements ViewPager.OnPageChangeListener {

    /**
     * The adapter reads this field on every call. After bindData it always holds at least one
     * bean, which keeps the modulo divisors nonzero.
     */
    public List<NetworkPictureBean> pictures=null;
    public LinearLayout indicatorContainer;
    public CompatViewPager viewPager;
    public AutoScrollTask autoScrollTask;

    public PictureSlideHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(ResourceUtils.getContext(), R.layout.home_goods_detail_pic, null);
        viewPager =view.findViewById(R.id.item_home_picture_pager);
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Reattaching restarts scrolling only for more than one picture, and detaching
                // stops the task.
                if (autoScrollTask != null && pictures != null && pictures.size() > 1) {
                    autoScrollTask.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (autoScrollTask != null) {
                    autoScrollTask.stop();
                }
            }
        });
        indicatorContainer =view.findViewById(R.id.item_home_picture_container_indicator);
        return view;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(List<NetworkPictureBean> pictures) {
        this.pictures = pictures;

        // A null or empty list is replaced by one placeholder bean, so the pager still has a page
        // to show.
        if ((pictures == null) || (pictures.size() == 0)) {
            this.pictures = new ArrayList<NetworkPictureBean>();
            this.pictures.add(new NetworkPictureBean("","0","0"));
        }
        viewPager.setAdapter(new PictureAdapter());
        viewPager.getAdapter().notifyDataSetChanged();

        indicatorContainer.removeAllViews();
        // Nothing in bindData makes the dots visible again once they are hidden; only
        // setIndicatorVisibility does.
        if (this.pictures.size() == 1) {
            indicatorContainer.setVisibility(View.GONE);
        }
        else {
            for (int index = 0; index < this.pictures.size(); index++) {
                View view = new View(ResourceUtils.getContext());
                view.setBackgroundResource(R.drawable.indicator_normal);
                // Dots are 8 dp square, with a 5 dp left margin after the first. Dot 0 starts
                // selected to match the starting page chosen below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.dip2px(8), ResourceUtils.dip2px(8));
                if (index != 0) {
                    params.leftMargin = ResourceUtils.dip2px(5);
                }
                else {
                    view.setBackgroundResource(R.drawable.indicator_selected);
                }

                indicatorContainer.addView(view, params);
            }
        }

        viewPager.addOnPageChangeListener(this);
        // The pager starts at a multiple of the list size near the middle of the range, so the
        // first page shows picture 0 and swiping backward also works. For example,
        // Integer.MAX_VALUE / 2 is 1073741823; with 4 pictures the remainder is 3, so the start
        // page is 1073741820.
        int halfIndex = Integer.MAX_VALUE / 2;
        viewPager.setCurrentItem(halfIndex - (halfIndex % this.pictures.size()));
        // One task instance is reused across binds. start runs stop before posting, which removes
        // this task's earlier pending post.
        if (autoScrollTask == null) {
            autoScrollTask = new AutoScrollTask();
        }
        if (this.pictures.size() > 1) {
            autoScrollTask.start();
        }
        // Returning false leaves the event to the pager, so swiping still works. A new 2000 ms
        // wait begins when the finger lifts.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        autoScrollTask.stop();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        autoScrollTask.start();
                        break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Needs createView to have run, since indicatorContainer is assigned there.
     */
    public void setIndicatorVisibility(int visibility) {
        indicatorContainer.setVisibility(visibility);
    }

    @Override
    public void onPageSelected(int position) {

        // For example, page 1073741821 with 4 pictures gives 1073741821 mod 4 = 1, so dot 1 is
        // selected.
        final int newPosition = position % this.pictures.size();
        final int childCount = indicatorContainer.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View view = indicatorContainer.getChildAt(index);
            if (index == newPosition) {
                view.setBackgroundResource(R.drawable.indicator_selected);
            }
            else {
                view.setBackgroundResource(R.drawable.indicator_normal);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int pix) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Each run advances one page and reposts itself, repeating every 2000 ms until stop removes
     * it.
     */
    public class AutoScrollTask implements Runnable {
        public void start() {
            stop();
            ResourceUtils.postDelayed(this, 2000);
        }
        public void stop() {
            ResourceUtils.removeCallbacks(this);
        }

        public void run() {
            int position = viewPager.getCurrentItem();
            viewPager.setCurrentItem(position + 1);
            ResourceUtils.postDelayed(this, 2000);
        }
    }

    /**
     * Receives the picture index within the list, not the virtual page index.
     */
    public abstract void onPictureClick(int position);

    /**
     * Reads the holder's pictures field directly instead of keeping a copy, and creates a new
     * ImageView for each virtual page.
     */
    public class PictureAdapter extends PagerAdapter {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A non-null list yields Integer.MAX_VALUE pages so the pager never reaches an end.
            if (pictures != null) {
                return Integer.MAX_VALUE;
            }
            return 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int i) {
            final int newPosition = i % pictures.size();
            ImageView imageView=new ImageView(ResourceUtils.getContext());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Each image skips Glide's disk and memory caches and is requested 540 px wide, with a
            // height that keeps the original aspect ratio. For example, an original of 1080 x 720
            // gives 540 / 1.5 = 360 px. The dimensions are parsed with Double.valueOf, which
            // throws NumberFormatException on non-numeric text.
            Glide.with(ResourceUtils.getContext())
                    .load(pictures.get(newPosition).getUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.color.bg_white)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .override(540,
                                    (int) (540 / (Double.valueOf(pictures.get(newPosition).getOriginalWidth()) / Double.valueOf(pictures.get(newPosition).getOriginalHeight())))
                                    )
                    )
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // newPosition is captured per page, so the click reports the picture shown on
                    // that page.
                    onPictureClick(newPosition);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }
}
