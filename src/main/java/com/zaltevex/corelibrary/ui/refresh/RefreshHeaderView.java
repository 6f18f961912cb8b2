/*
 * Pull-to-refresh header with one centred hint line. The swipe layout calls onMove while pulling,
 * onRefresh while loading and onComplete when done. onComplete shows completeHint, which a caller
 * may set for the current refresh and which onReset puts back to the default text.
 */
package com.zaltevex.corelibrary.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;

/**
 * Pull-to-refresh header: a hint line that follows the pull, and shows the completion hint the
 * list sets (for example a network error) when the refresh ends.
 */
public class RefreshHeaderView extends SwipeRefreshHeaderLayout {

    public TextView hintText;
    public String completeHint = "刷新完成";

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintText = new TextView(context);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCompleteHint(String completeHint) {
        this.completeHint = completeHint;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // y is the pulled distance: once it reaches the header's height the hint switches to
            // the release text, below that to the pull text. After completion the completion hint
            // is left alone.
            hintText.setText(y >= getHeight() ? "松开刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRefresh() {
        hintText.setText("正在刷新...");
    }

    @Override
    public void onComplete() {
        hintText.setText(completeHint);
    }

    @Override
    public void onReset() {
        // This keeps a hint set for one refresh from carrying over to the next.
        completeHint = "刷新完成";
    }
}
