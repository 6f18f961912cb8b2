/*
 * Shows a list of trade-safety notes, each row a title above a description taken from a
 * TradeSafetyBean. Rows come from item_commodity_trade_safety, and the holder copies the two
 * strings into its views.
 */
package com.zaltevex.corelibrary.adapter.shopping;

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
import com.zaltevex.corelibrary.bean.shopping.TradeSafetyBean;

import java.util.List;

public class CommodityTradeSafetyAdapter extends BaseLoadMoreAdapter<TradeSafetyBean> {
    public CommodityTradeSafetyAdapter(Context context, List<TradeSafetyBean> items) {
        super(context, items);
    }

    @Override
    public Boolean shouldLoadMore() {
        return false;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TradeSafetyItemHolder tradeSafetyItemHolder = (TradeSafetyItemHolder) holder;
        TradeSafetyBean tradeSafetyBean = getItem(position);
        tradeSafetyItemHolder.bindItem(tradeSafetyBean);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_commodity_trade_safety,parent,false);
        return new TradeSafetyItemHolder(v);
    }

    /**
     * Its two views are found by ButterKnife in the constructor and must both exist in the
     * inflated layout.
     */
    public static class TradeSafetyItemHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.tv_title)
        public TextView tvTitle;
        @BindView(R2.id.tv_desc)
        public TextView tvTradeSafetyDesc;

        public TradeSafetyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(TradeSafetyBean bean){
            // Both values are set on every bind, so a recycled row never keeps text from an
            // earlier item.
            tvTitle.setText(bean.getTitle());
            tvTradeSafetyDesc.setText(bean.getDesc());
        }
    }
}
