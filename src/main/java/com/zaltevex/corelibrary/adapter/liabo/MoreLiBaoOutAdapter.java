/*
 * Binds content data beans to item_libao rows the same way LiBaoOutAdapter does. Each row becomes
 * a LiBaoItemHolder, and binding hands all display work to bindOutSideLibao with the bean, the
 * context, this adapter and the position.
 */
package com.zaltevex.corelibrary.adapter.liabo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;

import java.util.List;

public class MoreLiBaoOutAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {
    public MoreLiBaoOutAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }

    // 创建View
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, since the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_libao, parent, false);
        return new LiBaoItemHolder(view);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LiBaoItemHolder) holder).bindOutSideLibao(getItems().get(position), getContext(), this, position);
    }

}
