/*
 * Adapts a mixed list of content items and ad entries for a RecyclerView, leaving ad handling to
 * BaseAdAdapter and rendering content rows with ContentSmallVideoHolder. View type 33 is the one
 * that gets the small video layout; every other type, and every non-content item at bind time,
 * goes to the base class. Subclasses supply getAdPosition, which is handed to each content holder
 * along with the row index.
 */
package com.zaltevex.corelibrary.adapter.smallvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseAdAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.content.ContentSmallVideoHolder;

import java.util.List;

import unnamed.ResourceUtils;

public abstract class SmallVideoListAdapter extends BaseAdAdapter {
    /**
     * Supplied by subclasses and passed unchanged to bindItemWithIndex for every content row.
     */
    public abstract int getAdPosition();

    public SmallVideoListAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public int getAdSpanSize() {
        // Fixed value of 8 returned to the base class, which defines how it is used.
        return 8;
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams() {
        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        // Dimension x4 is converted to whole pixels and applied equally to all four sides, so two
        // neighbouring rows end up separated by twice this value.
        int margin = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
        layoutParams.setMargins(margin, margin, margin, margin);
        return layoutParams;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The list mixes content items with ad entries; only content items use the small video holder
        if (!(getItems().get(i) instanceof ContentAllTypeListBean.DataBean)){
            // Ad rows and any other non-content entries are bound by BaseAdAdapter.
            super.onBindViewHolder(viewHolder, i);
        } else {
            ((ContentSmallVideoHolder) viewHolder).bindItemWithIndex(
                    getContext(),
                    (ContentAllTypeListBean.DataBean) getItems().get(i),
                    this,
                    i,
                    getAdPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only view type 33 is inflated here, and content rows must receive this type, or the cast
        // to ContentSmallVideoHolder in onBindViewHolder fails.
        if (i ==33){
            // attachToRoot is false because RecyclerView attaches the view itself; the parent is
            // still passed so the layout's own layout params are resolved.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_small_video,viewGroup,false);
            ContentSmallVideoHolder holder = new ContentSmallVideoHolder(view);
            return holder;
        }

        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public int getAdLoadCount() {
        return 9;
    }
}
