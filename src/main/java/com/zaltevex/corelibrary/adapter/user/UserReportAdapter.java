/*
 * Shows a list of report reason strings as single-choice rows with a selected or unselected icon.
 * The adapter keeps the chosen index in selectedPosition, which starts at 0 so the first reason is
 * selected before any tap; callers read it back with getSelectedPosition.
 */
package com.zaltevex.corelibrary.adapter.user;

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
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;

import java.util.List;

public class UserReportAdapter extends BaseListAdapter<String> {

    /**
     * Public and writable; changing it directly does not redraw any rows, unlike a tap.
     */
    public int selectedPosition = 0;

    public UserReportAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
       ((ReportReasonSelectHolder) viewHolder).bind(
                i,
               selectedPosition == i,
               getItems().get(i),
               v -> {
                   // The index comes from the tag that bind stored on the row, not from a captured
                   // variable.
                   int clickPosition = (int) v.getTag(R.id.view_position);
                   // Tapping the already selected row does nothing, so exactly one row stays
                   // selected once the list is non-empty.
                   if (clickPosition != selectedPosition) {
                       int preSelectedPosition = selectedPosition;
                       selectedPosition = clickPosition;
                       // Both rows are redrawn so the icon moves: with 0 selected and a tap on 2,
                       // row 2 is rebound as selected and row 0 as unselected.
                       notifyItemChanged(selectedPosition);
                       notifyItemChanged(preSelectedPosition);
                   }
               });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_user_report_reason_select, viewGroup, false);
        return new ReportReasonSelectHolder(view);

    }

    public static class ReportReasonSelectHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_select)
        public ImageView ivSelect;
        @BindView(R2.id.tv_report_reason)
        public TextView tvReportReason;

        public ReportReasonSelectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(final int position,
                  final boolean isSelected,
                  final String item,
                  final View.OnClickListener listener) {
            ivSelect.setImageResource(isSelected ?
                    R.drawable.icon_btn_address_selected :
                    R.drawable.icon_btn_address_not_select);
            tvReportReason.setText(item);
            // Read back by the click listener to find which row was tapped.
            itemView.setTag(R.id.view_position, position);
            itemView.setOnClickListener(listener);

        }

    }


}
