/*
 * Drives a row of category tabs built from ContentChannelBean items, with BaseListAdapter
 * supplying the context and list. Each tab shows a cover image and name, coloured with the accent
 * colour when its position equals selectedPosition and white otherwise. A tap logs an analytics
 * event chosen by the channel id, then, if tapping is enabled, toggles the selection and reports
 * the new selected position, or -1 after deselecting, to the OnTypeChangeListener. Each accepted
 * tap turns clickable off, so no later tap changes the selection until setClickable(true) is
 * called.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter;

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
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.EventLogger;

public class WallpaperAndEmojiTypeAdapter extends BaseListAdapter<ContentChannelBean> {
    /**
     * -1 means no tab is selected; otherwise it holds the adapter position of the selected tab.
     */
    public int selectedPosition = -1;

    /**
     * Set to false by each accepted tap and set back only through setClickable.
     */
    public boolean clickable = true;

    public WallpaperAndEmojiTypeAdapter(Context context, List<ContentChannelBean> items) {
        super(context, items);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_avatar_type_select, parent, false);
        return new AvatarTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AvatarTypeHolder) holder).bind(getItems().get(position),
                position == selectedPosition,
                (v) -> {
                    // The id is read from the item at the position captured when the row was
                    // bound.
                    int id = getItems().get(position).getId();
                    // Only the listed channel ids log an event; any other id goes straight to
                    // selection handling.
                    switch (id) {
                        case 21:
                            EventLogger.logEvent(getContext(), "bizhi-dongmantab", "点击壁纸-动漫子tab");
                            break;
                        case 22:
                            EventLogger.logEvent(getContext(), "bizhi-qinglvtab", "点击壁纸-情侣tab");
                            break;
                        case 23:
                            EventLogger.logEvent(getContext(), "bizhi-aidoutab", "点击壁纸-爱豆子tab");
                            break;
                        case 24:
                            EventLogger.logEvent(getContext(), "bizhi-yingshitab", "点击壁纸-影视tab");
                            break;
                        case 25:
                            EventLogger.logEvent(getContext(), "bizhi-wenzitab", "点击壁纸-文字tab");
                            break;
                        case 26:
                            EventLogger.logEvent(getContext(), "bizhi-weimeitab", "点击壁纸-唯美tab");
                            break;
                        case 41:
                            EventLogger.logEvent(getContext(), "biaoqingbao-gaoxiaotab", "点击表情包-搞笑tab");
                            break;
                        case 42:
                            EventLogger.logEvent(getContext(), "biaoqingbao-qinglvtab", "点击表情包-情侣tab");
                            break;
                        case 43:
                            EventLogger.logEvent(getContext(), "biaoqingbao-aidoutab", "点击表情包-爱豆tab");
                            break;
                        case 44:
                            EventLogger.logEvent(getContext(), "biaoqingbao-yingshitab", "点击表情包-影视tab");
                            break;
                        case 45:
                            EventLogger.logEvent(getContext(), "biaoqingbao-dongmantab", "点击表情包-动漫tab");
                            break;
                        case 46:
                            EventLogger.logEvent(getContext(), "biaoqingbao-youxitab", "点击表情包-游戏tab");
                            break;
                        case 47:
                            EventLogger.logEvent(getContext(), "biaoqingbao-mengchongtab", "点击表情包-萌宠tab");
                            break;
                    }

                    // The event above is logged even when taps are disabled; only the selection
                    // change is gated.
                    if (clickable) {
                        clickable = false;
                        if (selectedPosition != position) {
                            selectedPosition = position;
                            // A full refresh redraws both the previously selected row and the new
                            // one: going from 2 to 5 repaints row 2 white and row 5 in the accent
                            // colour.
                            notifyDataSetChanged();
                        } else {
                            // Deselect the item
                            int previousSelectedPosition = selectedPosition;
                            selectedPosition = -1;
                            // Tapping the selected tab again clears the selection, so only that
                            // one row needs redrawing: tapping 5 twice leaves selectedPosition at
                            // -1.
                            notifyItemChanged(previousSelectedPosition);
                        }

                        if (typeChangeListener != null) {
                            // After a deselect the listener receives -1, not the tapped position.
                            typeChangeListener.onTypeSelected(selectedPosition);
                        }
                    }

                });
    }


    /**
     * Takes a boxed Boolean that is unboxed on assignment; passing true re-enables tap handling
     * after an accepted tap.
     */
    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    public static class AvatarTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar_type_bg)
        public SimpleDraweeView ivAvatarTypeBg;

        @BindView(R.id.tv_type_name)
        public TextView tvTypeName;

        @BindView(R.id.view_indicator_1)
        public View viewIndicator1;

        @BindView(R.id.view_indicator_2)
        public View viewIndicator2;

        /**
         * Each holder mutates its own copy of the indicator drawable, so recolouring one row does
         * not change the shared drawable state of the others.
         */
        public GradientDrawable indicatorDrawable1;

        public GradientDrawable indicatorDrawable2;

        public AvatarTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            indicatorDrawable1 = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.indicator_avatar_type_white).mutate();
            indicatorDrawable2 = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.indicator_avatar_type_white).mutate();
        }

        /**
         * Both colour states are written on every bind because holders are recycled and may still
         * carry the previous row's colours.
         */
        public void bind(ContentChannelBean item, boolean isSelected, View.OnClickListener listener) {
            ivAvatarTypeBg.setImageURI(Uri.parse(item.getCover().getUrl()));
            tvTypeName.setText(item.getName());
            itemView.setOnClickListener(listener);

            if (isSelected) {
                int selectableColor = ResourceUtils.getColor(R.color.color_3ab1ff);
                tvTypeName.setTextColor(selectableColor);
                indicatorDrawable1.setColor(selectableColor);
                indicatorDrawable2.setColor(selectableColor);
            } else {
                int whiteColor = ResourceUtils.getColor(R.color.white);
                tvTypeName.setTextColor(whiteColor);
                indicatorDrawable1.setColor(whiteColor);
                indicatorDrawable2.setColor(whiteColor);
            }

            // The backgrounds are set after recolouring, so the indicators always show the colour
            // chosen in this bind.
            viewIndicator1.setBackground(indicatorDrawable1);
            viewIndicator2.setBackground(indicatorDrawable2);
        }
    }

    public WallpaperAndEmojiTypeAdapter.OnTypeChangeListener typeChangeListener;

    public void setOnTypeChangeListener(WallpaperAndEmojiTypeAdapter.OnTypeChangeListener typeChangeListener) {
        this.typeChangeListener = typeChangeListener;
    }

    public interface OnTypeChangeListener {

        /**
         * Receives the selected adapter position, or -1 when the selection was cleared.
         */
        void onTypeSelected(int position);
    }
}
