package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewHolder;

/**
 * 描述：item 内容的触摸监听器
 */
public interface OnItemChildTouchListener {
    /**
     * item 内容的触摸监听器
     */
    boolean onItemChildTouch(BGARecyclerViewHolder helper, View childView, MotionEvent event);
}
