/*
 * Backs a two-column grid of wallpaper or emoji-pack cards, sizing each card's image from its
 * cover's width and height and loading the cover through Sketch. Items can be appended, prepended
 * or replaced wholesale. Each bind wires a like button, which for a logged-in user runs a support
 * request given this adapter, the item and its position, or otherwise opens login. A card tap
 * opens the wallpaper pager or the emoji pack list depending on channelType. updateSupport copies
 * back like state only when the position is valid and the item id still matches.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiPacketListActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.WallpaperViewPageActivity;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.ui.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

import unnamed.RequestTask;
import unnamed.SupportRequestTask;
import unnamed.SupportUpdateCallback;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.EventLogger;

public class WallpaperAndEmojiItemListAdapter extends RecyclerView.Adapter<WallpaperAndEmojiItemListAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, so the adapter shares the
     * caller's list and hands that same list to the wallpaper detail screen.
     */
    public List<ContentAllTypeListBean.DataBean> items = new ArrayList<>();

    public List<String> gifUrls = new ArrayList<>();
    public String channelType;
    public int categoryId;

    public WallpaperAndEmojiItemListAdapter(List<ContentAllTypeListBean.DataBean> items, String channelType, int categoryId) {
        this.items = items;
        this.channelType = channelType;
        this.categoryId = categoryId;
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2015/09/09/maomitiaobushangchuang.gif");
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2016/01/08/gougouzouyuanguan.gif");
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2015/08/24/gougouliuma.gif");
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2015/10/29/xiaohaipaobujidanghuati.gif");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The start index is read before adding: with 10 items and 5 new ones, positions 10 to 14 are
     * announced as inserted.
     */
    public void appendItems(List<ContentAllTypeListBean.DataBean> newItems) {
        int startPosition = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(startPosition, newItems.size());
    }

    /**
     * Builds new params on each call: full width, height wrapping content, and the R.dimen.x4
     * offset as margin on all four sides.
     */
    public RecyclerView.LayoutParams createItemLayoutParams() {
        RecyclerView.LayoutParams itemLayoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        int margin = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
        itemLayoutParams.setMargins(margin, margin, margin, margin);
        return itemLayoutParams;
    }


    /**
     * Inserting at the front shifts every existing position, so a full refresh is used instead of
     * a range insert.
     */
    public void prependItems(List<ContentAllTypeListBean.DataBean> newItems) {
        items.addAll(0, newItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.sketchImageView.getLayoutParams();

        ContentAllTypeListBean.DataBean.CoverBean coverBean = items.get(position).getCover();

        ContentAllTypeListBean.DataBean item = items.get(position);

        // Width and height arrive as strings and are parsed here; non-numeric text throws
        // NumberFormatException, and a height of "0" yields an infinite ratio and so a card height
        // of 0.
        float aspectRatio = Float.parseFloat(coverBean.getWidth()) / Float.parseFloat(coverBean.getHeight());
        String s = "onBindViewHolder: thumbnailBean - Width: " + coverBean.getWidth() + " Height: " + coverBean.getHeight();

        // Two columns: half of the screen width minus spacing, height from the cover's aspect ratio
        int desiredWidth = (ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.dpToPx(16)) / 2;
        // Example: on a 1080 px wide screen where 16 dp is 48 px, width is (1080 - 48) / 2 = 516;
        // a 720x1280 cover gives ratio 0.5625 and height (int)(516 / 0.5625) = 917.
        int desiredHeight = (int) (desiredWidth / aspectRatio);

        layoutParams.height = desiredHeight;
        layoutParams.width = desiredWidth;

        holder.sketchImageView.setLayoutParams(layoutParams);

        // Item params are replaced on every bind, so any margins left by a recycled holder are
        // overwritten.
        holder.itemView.setLayoutParams(createItemLayoutParams());

        holder.tvName.setText(item.getTitle());
        holder.tvInfo.setText(item.getRelease_time() + "发布" + "  " + item.getPage_view() + "浏览");

        // Only an is_support value of 1 shows the supported icon; any other value shows the
        // unsupported one.
        holder.ivSupport.setImageResource(item.getIs_support() == 1 ? R.drawable.ic_supported : R.drawable.ic_not_support);
        holder.tvSupportCount.setText(item.getSupport_count());

        // The listener captures the item and the position at bind time, so the request targets the
        // row as it was when bound.
        holder.ctlSupport.setOnClickListener(v -> {
            if (UserSession.isLoggedIn(holder.itemView.getContext())){
                EventLogger.logEvent(holder.itemView.getContext(), "dianzan", "点赞按钮");

                // The callback receives this adapter, the item and the bound position, so the
                // result can be written back for that row.
                RequestManager.getInstance().execute(
                        new RequestTask<>(new SupportRequestTask(this, item), new SupportUpdateCallback(this, item, position)));
            }else {
                // A user who is not logged in is sent to the login screen and no request is made.
                LoginActivity.start(holder.itemView.getContext());
            }
        });

        holder.itemView.setOnClickListener(v -> {
            // A channelType other than "wallpaper" or "emoji" makes the card tap do nothing.
            if (channelType.equals("wallpaper")) {
                EventLogger.logEvent(holder.itemView.getContext(), "bizhi-kapian", "点击壁纸卡片-进入壁纸详情页");
                // Passes the shared item list, the tapped position, the card view's Sketch options
                // key and the category id.
                WallpaperViewPageActivity.start(holder.itemView.getContext(), items, position, holder.sketchImageView.getOptionsKey(),categoryId);
            } else if (channelType.equals("emoji")) {
                EventLogger.logEvent(holder.itemView.getContext(), "biaoqingbao-kapian", "点击表情包卡片进入表情包详情页");
                EmojiPacketListActivity.launch(holder.itemView.getContext(), item, position);
            }
        });

        // The load starts after the view has its final size, so the cover is decoded for the
        // card's computed dimensions.
        Sketch.with(holder.itemView.getContext()).display(coverBean.getUrl(), holder.sketchImageView).decodeGifImage().commit();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);

        return new ViewHolder(view);
    }

    public void replaceItems(List<ContentAllTypeListBean.DataBean> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Only is_support and support_count are copied. The id check keeps a late result from being
     * written into a different item if the list changed while the request ran.
     */
    public void updateSupport(ContentAllTypeListBean.DataBean updatedItem, int position) {
        if (updatedItem == null) return;

        // 确保位置范围有效
        if (position  < 0 || position  >= getItemCount()) {
            // 无效的位置，不更新
            return;
        }
        // 获取原始item的id
        String originalId = items.get(position).getId();

        // 比较修改后数据和原始item的id
        if (!originalId.equals(updatedItem.getId())) {
            // id 不一致，不更新
            return;
        }
        // 修改元素的相关数据
        items.get(position).setIs_support(updatedItem.getIs_support());
        items.get(position).setSupport_count(updatedItem.getSupport_count());

        // 通知 RecyclerView 该项已更新
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCover;

        public TextView tvName;

        public TextView tvInfo;

        public ImageView ivSupport;

        public StrokeTextView tvSupportCount;

        public ConstraintLayout ctlSupport;

        public SketchImageView sketchImageView;

        /**
         * Views are found by id in the item_wallpaper layout; the casts fail at creation if that
         * layout uses other view types.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_img_name);
            tvInfo = (TextView)itemView.findViewById(R.id.tv_img_info);
            ivSupport = (ImageView)itemView.findViewById(R.id.iv_support);
            tvSupportCount = (StrokeTextView)itemView.findViewById(R.id.tv_support_count);
            ctlSupport = (ConstraintLayout) itemView.findViewById(R.id.ctl_support);
            sketchImageView = (SketchImageView) itemView.findViewById(R.id.sketch_image_view);
        }
    }

}
