/*
 * Lists report reason strings as check boxes and keeps each row's checked state in an array
 * indexed by position, so the state outlives recycled rows. Each bind tags the box with its
 * position and registers the adapter as its listener. onCheckedChanged writes the new state into
 * the array at the tagged index, and countChecked totals the true entries.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;

import java.util.List;

import unnamed.ResourceUtils;

/**
 * 举报原因选择 Adapter
 */
public class ContentReportReasonSelectAdapter extends BaseListAdapter<String> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Sized once from the initial item count and never resized.
     */
    public boolean[] checkedStates;

    public ContentReportReasonSelectAdapter(Context context, List<String> items) {
        super(context, items);
        checkedStates = new boolean[items.size()];
        for (int i = 0; i < checkedStates.length; i++) {
            checkedStates[i] = false;
        }
    }

    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportReasonSelectHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_report_reason_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ReportReasonSelectHolder) holder).bind(position, getItems().get(position), this);
        ((ReportReasonSelectHolder) holder).checkBoxReportReason.setChecked(checkedStates[position]);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Views without an Integer tag are ignored, so only boxes tagged by bind update the array.
        if (buttonView.getTag() != null && buttonView.getTag() instanceof Integer) {
            checkedStates[(Integer) buttonView.getTag()] = isChecked;
        }
    }

    /**
     * Counts the true entries; with states {true, false, true} it returns 2.
     */
    public int countChecked() {
        int sum = 0;
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                sum++;
            }
        }
        return sum;
    }

    public static class ReportReasonSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.cb_report_reason)
        public AppCompatCheckBox checkBoxReportReason;

        public ReportReasonSelectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, String item, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            checkBoxReportReason.setText(item);
            checkBoxReportReason.setTag(position);
            Drawable drawableLeft = ResourceUtils.getDrawable(R.drawable.check_box_main_color);
            int width = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x15);
            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // current bounds; here they form a square x15 pixels wide.
            drawableLeft.setBounds(0, 0, width, width);
            checkBoxReportReason.setCompoundDrawables(drawableLeft, null, null, null);
            checkBoxReportReason.setCompoundDrawablePadding(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9));
            checkBoxReportReason.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
}
