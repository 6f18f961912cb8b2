/*
 * Turns a list of content entries into RecyclerView rows, using a big-banner layout for entries
 * whose type is 2 and a normal layout for all others. getItemViewType maps each entry to a view
 * type, onCreateViewHolder inflates the matching layout into a
 * ContentAllTypeListAdapter.ContentViewHolder, and onBindViewHolder fills that holder from the
 * same entry.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.content.ContentAllTypeListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.List;

public class MyContentCollectionAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    public MyContentCollectionAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }

    // 定义常见的item类型 通过type进行处理
    public static final int TYPE_NORMAL = 33;  // 常见的type 细分
    public static final int TYPE_BIG_BANNER = 34;  // 大图 的细分type

    @Override
    public int getItemViewType(int position) {
        ContentAllTypeListBean.DataBean dataBean = getItems().get(position);

        // Only type 2 selects the banner row; any other value, such as 0 or 5, falls through to
        // TYPE_NORMAL.
        if(dataBean.getType() == 2) {
            return TYPE_BIG_BANNER;
        }else{
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The normal layout is the default, so a view type matching neither constant still
        // inflates a layout.
        int layoutId = R.layout.item_content_normal;  // 常见列表型
        if (viewType == TYPE_NORMAL) {
            layoutId = R.layout.item_content_normal;
        } else if (viewType == TYPE_BIG_BANNER) {
            layoutId = R.layout.item_content_big_banner;
        }

        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        return new ContentAllTypeListAdapter.ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // bindData and bindCollectionItem
        ContentAllTypeListAdapter.ContentViewHolder contentViewHolder = (ContentAllTypeListAdapter.ContentViewHolder) holder;
        // The flag is true for normal rows and false for banner rows; it is recomputed from the
        // entry at bind time.
        contentViewHolder.bindData(getContext(), getItems().get(position), TYPE_NORMAL == getItemViewType(position), this,position );
        contentViewHolder.bindCollectionItem(getItems().get(position));
    }
}
