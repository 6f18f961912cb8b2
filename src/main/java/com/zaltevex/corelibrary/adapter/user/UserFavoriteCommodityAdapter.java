/*
 * Lists favourited commodities with the same StoreListItemHolder and home_more_store_in layout
 * used for store rows, adding collection details on top of the standard store binding.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.store.StoreListItemHolder;

import java.util.List;

public class UserFavoriteCommodityAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    public UserFavoriteCommodityAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((StoreListItemHolder) viewHolder).bindItem(getContext(), getItems().get(i), this,i);
        ((StoreListItemHolder)viewHolder).showCollectionInfo(getItems().get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type gets the same holder, which the casts in onBindViewHolder rely on.
        return new StoreListItemHolder(LayoutInflater.from(
                getContext()).inflate(R.layout.home_more_store_in,viewGroup,false));
    }

}
