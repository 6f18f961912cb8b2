/*
 * Supplies a RecyclerView list of favorite-commodity beans with three row looks: sound, video and
 * book. Each look is inflated from its own layout but wrapped in the same
 * MyBookVideoCollectionHolder. The view type comes from the row's position alone, never from the
 * bean, so rows cycle sound, video, book down the list. The item list and load-more behaviour come
 * from BaseLoadMoreAdapter.
 */
package com.zaltevex.corelibrary.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.user.UserFavoriteCommodityBean;
import com.zaltevex.corelibrary.holder.mycollection.MyBookVideoCollectionHolder;

import java.util.List;

public class SearchBookVideoAdapter extends BaseLoadMoreAdapter<UserFavoriteCommodityBean> {
    public static final int TYPE_SOUND = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_BOOK = 3;

    public SearchBookVideoAdapter(Context context, List<UserFavoriteCommodityBean> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Position modulo 3 picks the type, so the bean's content plays no part. For example,
        // position 7 gives 7 % 3 = 1, which makes it a video row.
        switch (position % 3) {
            case 0:
                return TYPE_SOUND;
            case 1:
                return TYPE_VIDEO;
            case 2:
                return TYPE_BOOK;
            default:
                return 0;
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SOUND) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_sound_collection, parent, false);
            return new MyBookVideoCollectionHolder(itemView);
        } else if (viewType == TYPE_VIDEO) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_collection, parent, false);
            return new MyBookVideoCollectionHolder(itemView);
        } else if (viewType == TYPE_BOOK) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_book_collection, parent, false);
            return new MyBookVideoCollectionHolder(itemView);
        }
        // Reached only for a view type outside the three constants, which getItemViewType here
        // does not produce for non-negative positions.
        return null;
    }
}
