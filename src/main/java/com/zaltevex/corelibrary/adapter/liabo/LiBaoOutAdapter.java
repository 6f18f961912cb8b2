/*
 * Adapts a list of content data beans to recycler rows. Each row inflates the item_libao layout
 * into a LiBaoItemHolder. Binding passes the bean at that position, the context, this adapter and
 * the position to the holder's bindOutSideLibao, which does all the display work.
 */
package com.zaltevex.corelibrary.adapter.liabo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;

import java.util.List;

public class LiBaoOutAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {
    public LiBaoOutAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }

    // 创建View
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, while the
        // parent still supplies the layout params from the XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_libao, parent, false);
        return new LiBaoItemHolder(view);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LiBaoItemHolder) holder).bindOutSideLibao(getItems().get(position), getContext(), this, position);
    }
}
