/*
 * Places one inflated tab view per list item on rings around the centre of this view group, then
 * lets the user toggle each editable tab's selection by clicking it. populateItems builds the
 * children, tags each one as editable and selected, and hooks up a click handler that restyles the
 * tab through ItemBinder and calls select or unselect on the shared manager. On each layout pass,
 * onLayout restarts the walk at ring 1, angle 0. It then alternates layoutItem and nextPosition
 * for each child, adding offsets from manager.nextInt to the radius and angle. The laidOut flag,
 * set by clicks and read by layoutItem, decides whether a pass moves children at all.
 */
package com.zaltevex.corelibrary.ui.random;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevex.corelibrary.R;

import java.util.List;

import unnamed.TabSelectionManager;
import unnamed.ResourceUtils;

/**
 * 随机分布布局
 * ViewGroup
 */
public class RandomLayout<T> extends ViewGroup {

    /**
     * Read once when the class loads. It is both the spacing between rings and the side of the
     * square frame each child is given, whatever the child measured.
     */
    public static final int ITEM_SIZE = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x45);
    /**
     * Degrees between slots on ring 1; nextPosition divides it by the ring number, so outer rings
     * hold more slots.
     */
    public static final int ANGLE_STEP = 60; // 该锚点的角度
    public OnItemClickListener itemClickListener;
    public TabSelectionManager manager = new TabSelectionManager();
    /**
     * When null, every item starts editable and unselected.
     */
    public EditableRule editableRule;
    /**
     * Once a click sets this, layoutItem stops placing children, so they keep their current frames
     * instead of being scattered again. populateItems clears it, so added children are placed.
     */
    public boolean laidOut = false;

    /**
     * 当前的半径
     */
    public int radius;
    /**
     * 当前环
     */
    public int ring;
    /**
     * 当前角度
     */
    public int angle;

    public RandomLayout(Context context) {
        super(context);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 刷新数据绑定
     *
     * @param context 上下文
     */
    public void populateItems(Context context, List<T> items, ItemBinder<T> binder) {
        laidOut = false;
        // Items are appended after any existing children; nothing is removed, so a second call
        // adds a second set of views.
        for (int i = 0; i < items.size(); i++) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_tab_select, this, false);
            binder.bindItem(inflate, items.get(i));
            if (editableRule != null) {
                if (editableRule.isEditable(i)) {
                    inflate.setTag(R.id.is_tab_editable, true);
                    inflate.setTag(R.id.is_tab_selected, false);
                } else {
                    inflate.setTag(R.id.is_tab_editable, false);
                    inflate.setTag(R.id.is_tab_selected, true);
                    binder.selectItem(inflate, items.get(i));
                    manager.select();
                }
            } else {
                inflate.setTag(R.id.is_tab_editable, true);
                inflate.setTag(R.id.is_tab_selected, false);
            }
            // Copies the index for the click handler, which runs later and looks the item up by
            // it.
            final int position = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is set on inflate, so view and inflate are the same object
                    // here; the tags hold Booleans set above.
                    if ((Boolean) view.getTag(R.id.is_tab_editable)) {
                        //可编辑view
                        if ((Boolean) view.getTag(R.id.is_tab_selected)) {
                            //已选中状态
                            inflate.setTag(R.id.is_tab_selected, false);
                            binder.bindItem(view, items.get(position));
                            manager.unselect();
                        } else {
                            inflate.setTag(R.id.is_tab_selected, true);
                            binder.selectItem(view, items.get(position));
                            manager.select();
                        }
                        laidOut = true;//标记已摆放，避免重新随机排列

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                }
            });
            addView(inflate);
        }
    }

    public TabSelectionManager getManager(){
        return manager;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each pass starts over at ring 1, radius ITEM_SIZE, angle 0, so a child's slot depends on
        // its index among the children.
        manager.reset();
        int count = getChildCount();
        int w = getWidth();
        int h = getHeight();
        ring = 1; // 初始化环为1
        radius = ITEM_SIZE * ring;
        angle = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            layoutItem(w, h, view, view.getMeasuredWidth(), view.getMeasuredHeight());
            nextPosition();
        }
    }

    private void nextPosition() {
        // Without offsets, ring 1 steps 60 degrees and wraps after 300, giving 6 slots. Ring 2
        // steps 30 for 12 slots, and ring 3 steps 20 for 18. The offsets added to angle in
        // layoutItem shift these counts. Math.max keeps the step at least 1 once ring exceeds 60.
        int step = Math.max(1, ANGLE_STEP / ring);
        // Moves to the next ring when one more step would reach the last step before 360. The
        // radius is then rebuilt from ring, which drops any radius offset added so far.
        if (angle + step > 360 - step) { // 环多一个
            angle = 0;
            ring = ring + 1;
            radius = ring * ITEM_SIZE;
        } else {
            angle = (angle + step) % 360;
        }
    }

    /**
     * 摆放子View
     *
     * @param pw   父控件宽度
     * @param ph   父控件高度
     * @param view 要摆放的控件
     * @param vw   要摆放的控件宽度
     * @param vh   要摆放的控件高度
     */
    private void layoutItem(int pw, int ph, View view, int vw, int vh) {
        if (!laidOut) {
            // These offsets are added to the running radius and angle, not to a copy, so they
            // build up across children until the next ring change resets both.
            int radiusIrr = manager.nextInt(8);
            int angleIrr = manager.nextInt(20);

            radius += radiusIrr;
            angle += angleIrr;

            int size = ITEM_SIZE; // 此处保证不会出现小于0的情况
            // Steps forward until the square fits horizontally inside pw, unless pw is narrower
            // than the square. Only the width is checked here.
            while (size / 2 <= pw / 2 && (pw / 2 + (int) (radius * Math.cos(angle * Math.PI / 180)) - size / 2 < 0
                    || (int) (radius * Math.cos(angle * Math.PI / 180)) + size / 2 > pw / 2)) {
                nextPosition();
            }
            // row is the left edge and col the top edge. For example, pw 1000, ph 800, radius 100,
            // angle 0 and size 90 give a left of 555 and a top of 355, with the right at 645 and
            // the bottom at 445. Screen y grows downward, so angles turn clockwise.
            int row = pw / 2 + (int) (radius * Math.cos(angle * Math.PI / 180)) - (size / 2);
            int col = ph / 2 + (int) (radius * Math.sin(angle * Math.PI / 180)) - (size / 2);
            view.layout(row, col,
                    pw / 2 + (int) (radius * Math.cos(angle * Math.PI / 180)) + (size / 2),
                    ph / 2 + (int) (radius * Math.sin(angle * Math.PI / 180)) + (size / 2));
        } else {
            // Leaves the flag set, so every later pass keeps the children's frames until
            // populateItems clears it.
            laidOut = true;
        }
    }

    /**
     * 配置子控件
     * 再绘制前必须调用，测量（目前由系统调用）
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        // Takes the spec sizes directly, whatever the children measured, so the children do not
        // affect this view's size.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setCustomEditableRule(EditableRule rule) {//自定义可编辑规则
        this.editableRule = rule;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {// 设置点击观察者
        this.itemClickListener = listener;
    }

    /**
     * item样式绑定
     */
    public interface ItemBinder<D> {
        void bindItem(View itemView, D item);

        void selectItem(View itemView, D item);
    }

    /**
     * 判断某个item是否可编辑以及是否确定不可编辑
     */
    public interface EditableRule {
        boolean isEditable(int index);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

}
