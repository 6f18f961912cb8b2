/*
 * Footer for SwipeToLoadLayout's load-more gesture that swaps between a prompt text, an animated
 * GIF loader and a success icon as the parent layout reports drag, load and completion events.
 * Every callback uses the three fields looked up in onFinishInflate. The view must therefore be
 * inflated from a layout that contains those ids before any event arrives.
 */
package com.zaltevex.corelibrary.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.zaltevex.corelibrary.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 加载更多底部布局
 *
 */
public class LoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    public GifImageView loaderView;
    public ImageView successIcon;
    public TextView messageText;
    public int headerHeight;

    public LoadMoreFooterView(Context context) {
        super(context);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set only here; the one- and two-argument constructors call the superclass directly, so
        // they leave headerHeight at 0.
        headerHeight  = this.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Runs on every move while dragging, so it keeps both icons hidden and restores the prompt
        // text.
        successIcon.setVisibility(INVISIBLE);
        loaderView.setVisibility(INVISIBLE);
        messageText.setText(R.string.load_more);
    }

    @Override
    public void onReset() {
        successIcon.setVisibility(INVISIBLE);
    }

    /**
     * Replaces the loader with the success icon; onReset and onPrepare hide the icon again for the
     * next cycle.
     */
    @Override
    public void onComplete() {
        loaderView.setVisibility(INVISIBLE);
        successIcon.setVisibility(VISIBLE);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        messageText = (TextView) findViewById(R.id.tv_load_more);
        successIcon = (ImageView) findViewById(R.id.iv_load_more_success);
        loaderView = (GifImageView) findViewById(R.id.gifv_loader);

    }

    @Override
    public void onLoadMore() {
        // Shows the loader while the load runs and keeps the same prompt text.
        loaderView.setVisibility(VISIBLE);
        messageText.setText(R.string.load_more);
    }

    @Override
    public void onPrepare() {
        successIcon.setVisibility(INVISIBLE);
    }
}
