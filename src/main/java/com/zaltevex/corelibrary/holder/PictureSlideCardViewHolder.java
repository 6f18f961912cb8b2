/*
 * Shows an array of picture URLs as an endlessly scrolling pager of cards with a row of dot
 * indicators, advancing one page every 2000 ms. createView inflates the layout and ties
 * auto-scroll to the pager's window attachment. bindData must run after it, because it uses the
 * pager and dot container found there to build the adapter, the dots and the AutoScrollTask. The
 * adapter reports Integer.MAX_VALUE pages and maps each page to a picture by position modulo the
 * array length, and onPageSelected uses the same mapping to highlight one dot. Touch down pauses
 * the scrolling, touch up resumes it, and subclasses decide what a picture click does.
 */
package com.zaltevex.corelibrary.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.CompatViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ContentHolder;

public abstract class PictureSlideCardViewHolder extends ContentHolder<String[]> implements ViewPager.OnPageChangeListener {

    /**
     * Null until bindData runs; after that it always holds at least one entry, which keeps the
     * modulo divisors in onPageSelected and the adapter nonzero.
     */
    public String []pictures=null;
    public LinearLayout indicatorContainer;
    public CompatViewPager viewPager;
    public AutoScrollTask autoScrollTask;

    public PictureSlideCardViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(ResourceUtils.getContext(), R.layout.home_slide_pic_card, null);
        viewPager = view.findViewById(R.id.viewPager);
        // Auto-scroll follows the pager's attachment. Reattaching restarts it only when there is
        // more than one picture, and detaching stops the task so a hidden pager is not advanced.
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoScrollTask != null && pictures != null && pictures.length > 1) {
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
        indicatorContainer = view.findViewById(R.id.item_home_picture_container_indicator);
        return view;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(String []pictures) {
        this.pictures = pictures;

        // Null or empty input becomes a one-element array, so the pager still shows a single card
        // and pictures.length is never zero.
        if ((pictures == null) || (pictures.length == 0)) {
            this.pictures = new String[]{""};
        }
        CardPagerAdapter cardAdapter = new CardPagerAdapter(this.pictures);
        viewPager.setAdapter(cardAdapter);
        // Keeps two pages on each side of the current one alive, so their cards stay instantiated
        // and registered in cardViews.
        viewPager.setOffscreenPageLimit(2);
        viewPager.getAdapter().notifyDataSetChanged();

        // The dots are rebuilt on every bind. With a single picture the row is hidden rather than
        // filled.
        indicatorContainer.removeAllViews();
        if (this.pictures.length == 1) {
            indicatorContainer.setVisibility(View.GONE);
        }
        else {
            for (int index = 0; index < this.pictures.length; index++) {
                View view = new View(ResourceUtils.getContext());
                view.setBackgroundResource(R.drawable.indicator_normal);
                // Every dot is 5 dp square, and dots after the first also get a 5 dp left and
                // bottom margin. Dot 0 starts selected because the pager begins at page 0 here.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.dip2px(5), ResourceUtils.dip2px(5));
                if (index != 0) {
                    params.leftMargin = ResourceUtils.dip2px(5);
                    params.bottomMargin = ResourceUtils.dip2px(5);
                }
                else {
                    view.setBackgroundResource(R.drawable.indicator_selected);
                }

                indicatorContainer.addView(view, params);
            }
        }

        // Lets onPageSelected keep the dots in step with the pager.
        viewPager.addOnPageChangeListener(this);
        // One task instance is reused across binds. start runs stop before posting again, so a
        // rebind removes this task's earlier pending post.
        if (autoScrollTask == null) {
            autoScrollTask = new AutoScrollTask();
        }
        if (this.pictures.length > 1) {
            autoScrollTask.start();
        }
        // Returning false leaves the event to the pager, so swiping still works. Scrolling pauses
        // while a finger is down, and a new 2000 ms wait begins on release.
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

    @Override
    public void onPageScrolled(int position, float v, int pix) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reduces the virtual page to a picture index. For example, with 3 pictures page 7 selects
        // dot 1. With one picture the dot row is empty, so the loop does nothing.
        final int newPosition = position % pictures.length;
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
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Each run advances the pager by one page and reposts itself, so it repeats every 2000 ms
     * until stop removes it. Because the count is Integer.MAX_VALUE and the pager starts at 0,
     * forward steps keep cycling through the pictures via the modulo mapping.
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
     * Receives the picture index, from 0 to pictures.length - 1, not the virtual page index.
     */
    public abstract void onPictureClick(int position);

    /**
     * Keeps one CardView slot per picture. A slot is filled when a page for that picture is
     * instantiated and emptied when such a page is destroyed, so getCardView returns the live card
     * or null.
     */
    public class CardPagerAdapter extends PagerAdapter implements CardViewProvider {
        public String []pictures;
        public List<CardView> cardViews;
        public float elevation;

        public CardPagerAdapter(String []pictures) {
            this.pictures = pictures;
            this.cardViews = new ArrayList<CardView>();
            for (int index = 0; index < pictures.length; index++) {
                cardViews.add(null);
            }
        }

        private void loadImage(String url, SimpleDraweeView imageView) {
            imageView.setImageURI(Uri.parse(url));
        }

        @Override
        public CardView getCardView(int position) {
            // Positions wrap by modulo, so any virtual page index is accepted.
            return cardViews.get(position % pictures.length);
        }

        @Override
        public float getElevation() {
            return elevation;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
            // Several virtual pages can map to the same slot, and destroying any one of them
            // clears it.
            cardViews.set(position % pictures.length, null);
        }

        @Override
        public int getCount() {
            // A non-null array yields Integer.MAX_VALUE pages so scrolling never reaches an end.
            if (pictures != null) {
                return Integer.MAX_VALUE;
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int newPosition = position % pictures.length;
            // Every virtual page inflates its own card, even when another live page shows the same
            // picture.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.home_slide_pic_card_item, container, false);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(view);

            SimpleDraweeView imageView = view.findViewById(R.id.home_slide_pic);
            loadImage(pictures[newPosition], imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPictureClick(newPosition);
                }
            });

            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            // The first card's elevation is captured once and reused for all cards. The maximum
            // elevation is 8 times it, so 4 px gives 32 px.
            if (elevation == 0) {
                elevation = cardView.getCardElevation();
            }

            cardView.setMaxCardElevation(elevation * CardViewProvider.ELEVATION_FACTOR);
            // Only the first live card for a picture is recorded. Another page showing the same
            // picture does not replace it until the slot is cleared.
            if (cardViews.get(newPosition % pictures.length) == null) {
                cardViews.set(newPosition % pictures.length, cardView);
            }
            return view;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Exposes a card by position, the shared base elevation and the page count. ELEVATION_FACTOR
     * scales the base elevation into each card's maximum elevation.
     */
    public interface CardViewProvider {
        int ELEVATION_FACTOR = 8;
        /**
         * Get the {@link CardView} based on the {@code position}.
         */
        CardView getCardView(int position);
        float getElevation();
        int getCount();
    }
}
