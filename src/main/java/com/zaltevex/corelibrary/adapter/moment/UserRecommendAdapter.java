/*
 * Shows recommended users with MomentUserHolder and the item_user_recommend layout.
 * MomentFavourAdapter uses it for its horizontal strip, and unlike MomentZanListAdapter it turns
 * load-more off.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;
import com.zaltevex.corelibrary.holder.moment.MomentUserHolder;

import java.util.List;

public class UserRecommendAdapter extends BaseLoadMoreAdapter<MomentUserBean> {
    public UserRecommendAdapter(Context context, List<MomentUserBean> list) {
        super(context, list);
    }

    @Override
    public Boolean shouldLoadMore() {
        return false;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MomentUserHolder momentUserHolder = (MomentUserHolder) holder;
        // Bound the same way as MomentZanListAdapter, with the position passed straight to
        // getItem; only the layout differs.
        momentUserHolder.bindData(getContext(), position, getItem(position), this);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MomentUserHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_user_recommend, parent, false));
    }
}
