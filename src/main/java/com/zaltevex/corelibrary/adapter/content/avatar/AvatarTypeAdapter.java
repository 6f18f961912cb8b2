/*
 * Lists avatar channels as tabs, with at most one selected at a time, tracked by selectedPosition.
 * Each bind gives the holder its channel, whether it is the selected row, and a click listener. A
 * click logs a per-channel event, then toggles the selection, redraws the affected rows and
 * reports the new position to OnTypeChangeListener. After one handled click the adapter ignores
 * selection clicks until setClickable(true) is called again.
 */
package com.zaltevex.corelibrary.adapter.content.avatar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;

import java.util.List;

import unnamed.EventLogger;
import unnamed.ResourceUtils;

public class AvatarTypeAdapter extends BaseListAdapter<ContentChannelBean> {

    /**
     * -1 means no tab is selected; otherwise it holds the adapter position of the selected tab.
     */
    public int selectedPosition = -1;
    public OnTypeChangeListener typeChangeListener;
    /**
     * Cleared by the first handled click and set again only through setClickable, so later clicks
     * change nothing but still log until the caller re-enables it.
     */
    public boolean clickable = true;

    public AvatarTypeAdapter(Context context, List<ContentChannelBean> items) {
        super(context, items);
    }

    public void setOnTypeChangeListener(OnTypeChangeListener typeChangeListener) {
        this.typeChangeListener = typeChangeListener;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
     */
    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AvatarTypeHolder) holder).bindChannel(getItems().get(position), position == selectedPosition, v -> {
            // Channel ids 1 to 7 each log their own event, and any other id logs nothing. Logging
            // runs before the clickable check, so it also happens for ignored clicks.
            switch (getItems().get(position).getId()) {
                case 1:
                    EventLogger.logEvent(getContext(), "TouXiangList_boy", "头像列表页_男生分tab");
                    break;
                case 2:
                    EventLogger.logEvent(getContext(), "TouXiangList_girl", "头像列表页_女生分tab");
                    break;
                case 3:
                    EventLogger.logEvent(getContext(), "TouXiangList_lovers", "头像列表页_情侣分tab");
                    break;
                case 4:
                    EventLogger.logEvent(getContext(), "TouXiangList_western", "头像列表页_欧美分tab");
                    break;
                case 5:
                    EventLogger.logEvent(getContext(), "TouXiangList_individual", "头像列表页_个性分tab");
                    break;
                case 6:
                    EventLogger.logEvent(getContext(), "TouXiangList_comic", "头像列表页_动漫分tab");
                    break;
                case 7:
                    EventLogger.logEvent(getContext(), "TouXiangList_text", "头像列表页_文字分tab");
                    break;
            }
            if (clickable) {
                clickable = false;
                // Picking a different tab redraws the whole list, because both the old selected
                // row and the new one must change colour.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                } else {
                    // Tapping the selected tab again deselects it: with selectedPosition 2, it
                    // becomes -1 and only row 2 is redrawn.
                    int tempPosition = selectedPosition;
                    selectedPosition = -1;
                    notifyItemChanged(tempPosition);
                }
                // The listener gets the value after the toggle, so it sees -1 when a tab was
                // deselected.
                if (typeChangeListener != null) {
                    typeChangeListener.onTypeChanged(selectedPosition);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_avatar_type_select, parent, false);
        return new AvatarTypeHolder(itemView);
    }

    public interface OnTypeChangeListener {
        void onTypeChanged(int position);
    }

    public static class AvatarTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_avatar_type_bg)
        public SimpleDraweeView ivAvatarTypeBg;
        @BindView(R2.id.tv_type_name)
        public TextView tvTypeName;
        @BindView(R2.id.view_indicator_1)
        public View viewIndicator1;
        @BindView(R2.id.view_indicator_2)
        public View viewIndicator2;

        public GradientDrawable indicator1Drawable;
        public GradientDrawable indicator2Drawable;

        public AvatarTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // mutate() gives each indicator its own drawable state, so recolouring one holder's
            // indicators does not change other views that load the same drawable resource.
            indicator1Drawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.indicator_avatar_type_white).mutate();
            indicator2Drawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.indicator_avatar_type_white).mutate();
        }

        public void bindChannel(ContentChannelBean channel, boolean selected, View.OnClickListener listener) {
            ivAvatarTypeBg.setImageURI(Uri.parse(channel.getCover().getUrl()));
            tvTypeName.setText(channel.getName());
            itemView.setOnClickListener(listener);
            // Both branches set the text colour and both indicators, so a recycled holder never
            // keeps the colours from an earlier bind.
            if (selected) {
                int color = ResourceUtils.getColor(R.color.color_3ab1ff);
                tvTypeName.setTextColor(color);
                indicator1Drawable.setColor(color);
                indicator2Drawable.setColor(color);
            } else {
                int color = ResourceUtils.getColor(R.color.white);
                tvTypeName.setTextColor(color);
                indicator1Drawable.setColor(color);
                indicator2Drawable.setColor(color);
            }
            viewIndicator1.setBackground(indicator1Drawable);
            viewIndicator2.setBackground(indicator2Drawable);
        }
    }
}
