/*
 * Lists moments in search results on top of BaseMomentListAdapter. The class is abstract, so a
 * subclass completes it. Every row is inflated from item_moment into a MomentHolder. Binding hands
 * the moment, its position and a listener to MomentHolder.bindMoment, which reports edits and
 * deletions back so the adapter's list stays in step. MomentItemHolder is a separate holder that
 * fills a frame with a moment content view, and createItemViewHolder here does not create it.
 */
package com.zaltevex.corelibrary.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.adapter.moment.BaseMomentListAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.holder.moment.MomentHolder;

import java.util.List;

import unnamed.ContentHolder;
import unnamed.MomentContentHolder;

public abstract class SearchMomentAdapter extends BaseMomentListAdapter {
    public SearchMomentAdapter(Context context, List<MomentBean> items) {
        super(context, items);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder here always returns a MomentHolder.
        MomentHolder h = (MomentHolder) holder;
        h.bindMoment(getItem(position), getContext(), position,
                new MomentHolder.MomentActionListener() {


                    @Override
                    public void onMomentUpdated(MomentBean moment) {
                        // The position is the one captured at bind time. The updated moment
                        // replaces the old bean there, and only that row is redrawn.
                        getItems().set(position, moment);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onMomentDeleted(MomentBean moment) {
                        // Removal goes by object equality rather than position. The full refresh
                        // then rebinds every row, so each listener captures its new position.
                        getItems().remove(moment);
                        notifyDataSetChanged();
                    }
                }, "");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_moment, parent, false);
        return new MomentHolder(v);
    }


    /**
     * 日记
     */
    public static class MomentItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.moment_item_main_content_rl)
        public FrameLayout momentItemMainContentRl;

        public MomentItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindMoment(final Context context, final MomentBean moment) {
            // A new content holder is built on each bind and tied to this moment, so a click opens
            // the moment bound last.
            ContentHolder<MomentBean> contentHolder = new MomentContentHolder(context) {
                @Override
                public View inflateContentView() {
                    return View.inflate(getContext(), R.layout.moment_item_main_content, null);
                }

                @Override
                public void onContentClicked(View contentView) {
                    //打开日记详情页
                    Intent intent = new Intent(context, MomentDetailActivity.class);
                    // The detail screen receives the moment id under the "momentId" key.
                    intent.putExtra("momentId", moment.getMoment_id());
                    context.startActivity(intent);
                }

                @Override
                public boolean isVisibleToUser() {
                    return false;
                }
            };
            contentHolder.setData(moment);
            // Old content is removed first, because otherwise a recycled holder would stack views
            // from earlier binds.
            momentItemMainContentRl.removeAllViews();
            momentItemMainContentRl.addView(contentHolder.getView());

        }
    }

}
