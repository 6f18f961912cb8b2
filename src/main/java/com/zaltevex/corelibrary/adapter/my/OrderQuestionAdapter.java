/*
 * Shows a list of order questions, each as a title and a description, on top of
 * BaseLoadMoreAdapter. The base class calls createItemViewHolder and bindItemViewHolder. Binding
 * fetches the bean with getItem and copies its two texts into the holder.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.OrderQuestionBean;

import java.util.List;

public class OrderQuestionAdapter extends BaseLoadMoreAdapter<OrderQuestionBean> {

  public OrderQuestionAdapter(Context context, List<OrderQuestionBean> list) {
    super(context, list);
  }

  @Override
  public Boolean shouldLoadMore() {
    // Always reports that no more items should be loaded for this list.
    return false;
  }

  @Override
  public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    OrderQuestionItemHolder orderQuestionItemHolder = (OrderQuestionItemHolder) holder;
    orderQuestionItemHolder.bind(getItem(position));
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return new OrderQuestionItemHolder(
        LayoutInflater.from(getContext()).inflate(R.layout.item_order_question, parent, false));
  }

  public static class OrderQuestionItemHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_desc)
    public TextView tvDesc;

    public OrderQuestionItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(OrderQuestionBean questionBean) {
      // Both texts are set on every bind, so a recycled holder never keeps the previous question's
      // text.
      tvTitle.setText(questionBean.getTitle());
      tvDesc.setText(questionBean.getDesc());
    }
  }
}
