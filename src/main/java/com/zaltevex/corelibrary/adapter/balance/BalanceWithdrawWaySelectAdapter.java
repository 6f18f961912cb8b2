/*
 * Lets the user pick a withdrawal method from a list whose items are drawable resource ids, built
 * on BaseLoadMoreAdapter. Each row shows its drawable; the row at selectedIndex gets the selected
 * background and the others plain white. Rows with the wechat or alipay drawable are tagged with
 * that name. Clicks go to the base class's item listener with the row position, so the caller must
 * update selectedIndex and refresh the rows. shouldLoadMore always answers true.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;

import java.util.List;

public class BalanceWithdrawWaySelectAdapter extends BaseLoadMoreAdapter<Integer> {

    public BalanceWithdrawWaySelectAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    /**
     * Starts at 0, so the first method is shown as selected until the caller changes it.
     */
    public int selectedIndex = 0;

    @Override
    public Boolean shouldLoadMore() {
        return true;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawWayHolder i = (WithdrawWayHolder) holder;
        // The base class's listener is read at bind time, so a listener set later reaches only
        // rows bound after that.
        i.bindItem(getItem(position), position, position == selectedIndex, getOnItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawWayHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_balance_withdraw_way_select, parent, false));
    }

    public static class WithdrawWayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_withdraw_way)
        public ImageView ivWithdrawWay;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;

        public WithdrawWayHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindItem(int resId, int position, boolean selected, BaseLoadMoreAdapter.LoadMoreItemClickListener listener) {
            ivWithdrawWay.setImageResource(resId);
            // A colour resource used as background gives unselected rows a plain white fill.
            llContent.setBackgroundResource(selected ? R.drawable.balance_withdraw_pay_way_selected_bg : R.color.white);
            // Only these two drawables set a tag; for any other id the tag is left as it was, so a
            // recycled view keeps its earlier tag.
            if (resId == R.drawable.balance_withdraw_wechat) {
                itemView.setTag("wechat");
            } else if (resId == R.drawable.balance_withdraw_alipay) {
                itemView.setTag("alipay");
            }
            // The click reports the position captured at bind; with no listener the tap is
            // ignored.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index; call a notify method afterwards so the backgrounds are redrawn.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
