/*
 * Flow layout that turns each given string into a single-line, clickable TextView and places the
 * views left to right, starting a new row when the next view plus its margins would not fit. The
 * four set entry points all end in addTextViews, which appends views without removing earlier
 * ones. onMeasure wraps against the spec width (or possibleWidth when that is 0) to find the
 * widest row and the summed row heights for wrap_content. onLayout then redoes the row breaking
 * against the final width, records rows in lines and lineHeights, and positions each child. Taps
 * report the string's index to the MarkClickListener.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

public class AutoLineFeedViewGroup extends ViewGroup {

    public static final String TAG = "WrapLayout";

    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_SELECTED = 1;

    /**
     * Rows of children from the most recent onLayout, parallel to lineHeights by index; both lists
     * are cleared and rebuilt on every layout pass.
     */
    public List<List<View>> lines;
    public List<Integer> lineHeights;
    public MarkClickListener markClickListener;

    /**
     * Holds only the most recently created TextView; each new item in addTextViews overwrites it.
     */
    public TextView textView;

    /**
     * Wrap width used by onMeasure when the width spec has size 0; it stays 0 unless
     * setPossibleWidth is called.
     */
    public int possibleWidth = 0;

    public AutoLineFeedViewGroup(Context context) {
        super(context);
        lines = new ArrayList<>();
        lineHeights = new ArrayList<>();
    }

    public AutoLineFeedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new ArrayList<>();
        lineHeights = new ArrayList<>();
    }

    public AutoLineFeedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lines = new ArrayList<>();
        lineHeights = new ArrayList<>();
    }

    private int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same as setListWithColor, using the normal_black_text colour resource for the text.
     */
    public void setListWithDefaultColor(
            List<String> list,
            Context context,
            int textSize,
            int resId,
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            int marginLeft,
            int marginTop,
            int marginRight,
            int marginBottom) {
        setListWithColor(
                list,
                context,
                textSize,
                resId,
                ResourceUtils.getColor(R.color.normal_black_text),
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                marginLeft,
                marginTop,
                marginRight,
                marginBottom);
    }

    /**
     * Copies the list into an array in order; a null list stays null, which addTextViews treats as
     * nothing to add.
     */
    public void setListWithColor(
            List<String> list,
            Context context,
            int textSize,
            int resId,
            int textColor,
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            int marginLeft,
            int marginTop,
            int marginRight,
            int marginBottom) {
        String[] array = null;
        if (list != null) {
            array = new String[list.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = list.get(i);
            }
        }
        setArrayWithColor(
                array,
                context,
                textSize,
                resId,
                textColor,
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                marginLeft,
                marginTop,
                marginRight,
                marginBottom);
    }

    /**
     * Same as setArrayWithColor with the normal_black_text colour resource.
     */
    public void setArrayWithDefaultColor(
            String[] textArray,
            Context context,
            int textSize,
            int resId,
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            int marginLeft,
            int marginTop,
            int marginRight,
            int marginBottom) {
        setArrayWithColor(
                textArray,
                context,
                textSize,
                resId,
                ResourceUtils.getColor(R.color.normal_black_text),
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                marginLeft,
                marginTop,
                marginRight,
                marginBottom);
    }

    /**
     * Forwards everything unchanged; textSize is in pixels and resId is a drawable resource used
     * as every item's background.
     */
    public void setArrayWithColor(
            String[] textArray,
            Context context,
            int textSize,
            int resId,
            int textColor,
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            int marginLeft,
            int marginTop,
            int marginRight,
            int marginBottom) {
        addTextViews(
                textArray,
                context,
                textSize,
                resId,
                textColor,
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                marginLeft,
                marginTop,
                marginRight,
                marginBottom);
    }

    private void addTextViews(
            String[] intentions,
            Context context,
            int textSize,
            int resId,
            int textColor,
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            int marginLeft,
            int marginTop,
            int marginRight,
            int marginBottom) {
        // A null array adds nothing; an empty array also adds nothing because the loop does not
        // run.
        if (intentions == null) return;

        // Each string becomes a new child appended after any existing ones, so calling the setters
        // twice shows both sets together.
        for (int i = 0; i < intentions.length; i++) {
            String intention = intentions[i];
            textView = new TextView(context);
            textView.setText(intention);
            textView.setTextColor(textColor);
            // The size is applied as raw pixels, not scaled sp.
            textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize);
            textView.setClickable(true);
            // Limited to 8 ems on one line, with longer text cut off by an ellipsis at the end.
            textView.setMaxEms(8);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
            // Margin params are required: onMeasure and onLayout cast every child's params to
            // MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            textView.setLayoutParams(layoutParams);
            // Index within this call's array, not the child's position in the group; after a
            // second call the new items again start at 0.
            final int currentIndex = i;
            textView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after the items were added still
                // receives taps.
                if (markClickListener == null) return;
                markClickListener.onMarkClick(currentIndex);
            });
            textView.setBackground(ResourceUtils.getDrawable(resId));
            addView(textView);
        }
    }

    public void setMarkClickListener(MarkClickListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    /**
     * Gives children inflated from XML MarginLayoutParams so the casts during measure and layout
     * hold for them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        // Uses the final width from measurement; outside EXACTLY mode this is the widest row found
        // by onMeasure, not the spec size, so rows are re-broken against it.
        int flowLayoutWidth = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        List<View> lineViews = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            MarginLayoutParams marginParams = (MarginLayoutParams) params;
            int childWidht = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Breaks before this child when its width plus margins would overflow the row. For
            // width 300 and three items 120 wide with margins, the first two fill 240 and the
            // third starts row two. A first child wider than the whole width records an empty row
            // of height 0 before it.
            if (marginParams.leftMargin + childWidht + marginParams.rightMargin + lineWidth > flowLayoutWidth) {
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidht + marginParams.leftMargin + marginParams.rightMargin;
            // Row height is the tallest child in the row, including vertical margins.
            lineHeight = Math.max(lineHeight, childHeight + marginParams.topMargin + marginParams.bottomMargin);
            lineViews.add(child);
        }

        // Closes the last open row; with no children this records one empty row of height 0.
        lineHeights.add(lineHeight);
        lines.add(lineViews);
        int flowTopPosition = 0;
        int lineCount = lines.size();
        for (int i = 0; i < lineCount; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);
            int flowLeftPosition = 0;
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are skipped when placing but were counted when breaking rows
                // above, so they can still push later children onto the next row.
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams marginParams = (MarginLayoutParams) child.getLayoutParams();
                // Each child starts after the previous one's width and both its margins; rows
                // begin at x 0 and the first row at y 0, so the group's own padding is not
                // applied.
                int leftOffset = flowLeftPosition + marginParams.leftMargin;
                int topOffset = flowTopPosition + marginParams.topMargin;
                int bottomOffset = topOffset + child.getMeasuredHeight();
                int rightOffset = leftOffset + child.getMeasuredWidth();
                child.layout(leftOffset, topOffset, rightOffset, bottomOffset);
                flowLeftPosition += child.getMeasuredWidth() + marginParams.rightMargin + marginParams.leftMargin;
            }
            //下一行的顶部为已排各行记录的高度之和
            flowTopPosition += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only EXACTLY mode takes the spec size for the final result; AT_MOST and UNSPECIFIED both
        // take the computed totals, so the height is not clamped to an AT_MOST limit.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        //处理warp_content
        int totalWidth = 0;
        int totalHeight = 0;
        //记录每一行的宽度与高度
        int lineWidth = 0;
        int lineHeight = 0;
        //根据LayoutPrams来测量出margin
        MarginLayoutParams lp = null;

        if (sizeWidth == 0) {
            // If possibleWidth is also 0, every child is wider than the row, so each one lands on
            // its own row.
            sizeWidth = possibleWidth;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            //测量child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //测量margin值
            lp = (MarginLayoutParams) child.getLayoutParams();
            //每一个child与过去margin的宽度和高度
            int childWidth = lp.leftMargin
                    + lp.rightMargin
                    + child.getMeasuredWidth();
            int childHeight = lp.topMargin
                    + lp.bottomMargin
                    + child.getMeasuredHeight();
            //对每个child的宽度和高度做处理
            if (lineWidth + childWidth > sizeWidth) {
                //换行
                totalWidth = Math.max(totalWidth, Math.max(lineWidth, childWidth));
                // The finished row's height is added before this child opens the next row.
                totalHeight += lineHeight;

                //初始化后每个child都为第一个
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                // The child fits, so it extends the current row and may raise its height.
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //已经到最后一个了
            if (i == childCount - 1) {
                // The last child closes its row. Width 300 with three children 120 wide and 40
                // tall including margins gives rows of 240 and 120, so the totals are 240 by 80.
                // With no children both totals stay 0.
                totalHeight += lineHeight;
                totalWidth = Math.max(lineWidth, totalWidth);
            }
        }
        //wrap_content状态下的测量结果
        setMeasuredDimension(
                (modeWidth == MeasureSpec.EXACTLY ? sizeWidth : totalWidth),
                (modeHeight == MeasureSpec.EXACTLY ? sizeHeight : totalHeight));
    }

    /**
     * Does not request a new layout; it only takes effect on the next measure pass.
     */
    public void setPossibleWidth(int possibleWidth) {
        this.possibleWidth = possibleWidth;
    }

    /**
     * Receives the tapped item's index within the batch it was added in.
     */
    public interface MarkClickListener {
        public void onMarkClick(int position);
    }
}
