/*
 * Shows a selectable list of balance record types. selectedIndex picks the highlighted row: that
 * row gets the main-colour icon and color_3ab1ff text, while the others get the gray icon and
 * color_B3E8E8E8 text. Row clicks are only forwarded with their position to the listener passed to
 * setOnItemClickListener. The adapter never changes the selection itself, so the caller must call
 * setSelectedIndex and then refresh the rows. shouldLoadMore always answers false.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.balance.BalanceRecordTypeBean;

import java.util.List;

import unnamed.ResourceUtils;

public class BalanceRecordTypeSelectAdapter extends BaseLoadMoreAdapter<BalanceRecordTypeBean> {


    public BalanceRecordTypeSelectAdapter(Context context, List<BalanceRecordTypeBean> data) {
        super(context, data);
    }

    /**
     * The default of 0 highlights the first row; a value outside the item range highlights none.
     */
    public int selectedIndex = 0;

    /**
     * Only stores the index; rows already on screen keep their look until they are bound again.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public Boolean shouldLoadMore() {
        // Overrides the base class's load-more check with a fixed false for this list.
        return false;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordTypeSelectHolder i = (RecordTypeSelectHolder) holder;
        // The row is highlighted only when its position equals selectedIndex; with selectedIndex
        // 2, row 2 is bound as selected and every other row as unselected.
        i.bindItem(getItem(position), position == selectedIndex);

        // The listener reports the position this row was bound at; when no listener is set, a
        // click does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener2 != null) {
                onItemClickListener2.onClick(v, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_balance_record_type_select, parent, false);
        return new RecordTypeSelectHolder(view);
    }

    /**
     * Stays null until setOnItemClickListener is called, and is read on each click, so a listener
     * set later still applies to rows already bound.
     */
    public OnItemClickListener onItemClickListener2;


    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }

    /**
     * 设置item的点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener2 = onItemClickListener;
    }

    public static class RecordTypeSelectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_record_type)
        public ImageView icRecordType;
        @BindView(R.id.tv_record_type)
        public TextView tvRecordType;

        public RecordTypeSelectHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The flag picks both the icon variant and the text colour, so a row's icon and label
         * always switch together.
         */
        public void bindItem(BalanceRecordTypeBean balanceRecordTypeBean, boolean b) {
            icRecordType.setImageResource(b ? balanceRecordTypeBean.getIconMainColorResourceId() : balanceRecordTypeBean.getIconGrayResourceId());
            tvRecordType.setText(balanceRecordTypeBean.getTitle());
            tvRecordType.setTextColor(ResourceUtils.getColor(b ? R.color.color_3ab1ff : R.color.color_B3E8E8E8));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
