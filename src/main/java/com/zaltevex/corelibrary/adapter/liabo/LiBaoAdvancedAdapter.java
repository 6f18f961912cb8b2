/*
 * Lists advanced libao entries, inflating item_libao into a LiBaoItemHolder for each row. Each row
 * is bound through bindLibao with its item, this adapter and its position. HomeLiBaoInAdapter
 * fills it through setContextAndItems with at most three entries for its advanced section.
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

public class LiBaoAdvancedAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    public LiBaoAdvancedAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LiBaoItemHolder) holder).bindLibao(getContext(), getItems().get(position), this, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_libao, viewGroup, false);

        return new LiBaoItemHolder(childView);
    }
}
