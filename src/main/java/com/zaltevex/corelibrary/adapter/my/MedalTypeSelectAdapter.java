/*
 * Shows a row of medal category labels and highlights the one at selectedType, which starts at
 * position 0. A tap on another label stores its position, redraws the whole list, logs an
 * analytics event for that position and passes a type code to the listener set through
 * setOnTypeChangeListener. The position is translated before the callback, so the listener
 * receives codes rather than positions.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;

import java.util.List;

import unnamed.EventLogger;
import unnamed.ResourceUtils;

public class MedalTypeSelectAdapter extends BaseListAdapter<String> {

    /**
     * This is an index into the label list, not a type code; the switch in onBindViewHolder turns
     * it into the code sent to the listener.
     */
    public int selectedType = 0;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_LEVEL = 1;
    public static final int TYPE_CHECKIN = 2;
    public static final int TYPE_ACTIVE = 3;
    public static final int TYPE_RANKING = 4;

    public OnTypeChangeListener typeChangeListener;

    public MedalTypeSelectAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public static class MedalTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_medal_type)
        public TextView tvMedalType;

        public MedalTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String text, boolean isSelected, View.OnClickListener clickListener) {
            tvMedalType.setText(text);
            if (isSelected) {
                tvMedalType.setTextColor(ResourceUtils.getColor(R.color.color_4495ff));
            } else {
                tvMedalType.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            }
            tvMedalType.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MedalTypeHolder typeHolder = (MedalTypeHolder) holder;
        // The lambda captures this bind's position. notifyDataSetChanged rebinds every row,
        // refreshing both the highlight and the captured position.
        typeHolder.bind(getItems().get(position), selectedType == position, v -> {
            // Tapping the label that is already selected does nothing: no event is logged and no
            // callback runs.
            if (selectedType != position) {
                selectedType = position;
                notifyDataSetChanged();
                if (typeChangeListener != null) {
                    // Positions map to reported codes as follows: 0 to TYPE_ALL, 1 to
                    // TYPE_RANKING, 2 to TYPE_LEVEL, 3 to TYPE_ACTIVE and 4 to TYPE_CHECKIN, so
                    // tapping position 2 sends 1. A position beyond 4 sends -1 and logs no event.
                    int type = -1;
                    switch (selectedType) {
                        case TYPE_ALL:
                            type = TYPE_ALL;
                            EventLogger.logEvent(getContext(), "wodexunzhang_quanbu", "我的勋章-全部按钮");
                            break;
                        case TYPE_LEVEL:
                            type = TYPE_RANKING;
                            EventLogger.logEvent(getContext(), "wodexunzhang_dengji", "我的勋章-等级勋章按钮");
                            break;
                        case TYPE_CHECKIN:
                            type = TYPE_LEVEL;
                            EventLogger.logEvent(getContext(), "wodexunzhang_qiandao", "我的勋章-签到勋章按钮");
                            break;
                        case TYPE_ACTIVE:
                            type = TYPE_ACTIVE;
                            EventLogger.logEvent(getContext(), "wodexunzhang_huoyue", "我的勋章-活跃勋章按钮");
                            break;
                        case TYPE_RANKING:
                            type = TYPE_CHECKIN;
                            EventLogger.logEvent(getContext(), "wodexunzhang_paihangbang", "我的勋章-排行榜按钮");
                            break;
                    }
                    // selectedType is already updated when the listener runs.
                    typeChangeListener.onTypeChanged(type);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_medal_type_select, parent, false);
        return new MedalTypeHolder(v);
    }

    /**
     * Passing null turns off callbacks, while selection and highlighting still change on tap.
     */
    public void setOnTypeChangeListener(OnTypeChangeListener listener) {
        this.typeChangeListener = listener;
    }

    public interface OnTypeChangeListener {
        void onTypeChanged(int type);
    }
}
