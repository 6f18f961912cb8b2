/*
 * Shows collection items as cards, each with a cover thumbnail, a title, a line of release time
 * and view count, and a like button with its count. onCreateViewHolder inflates one card into a
 * WallpaperItemHolder. onBindViewHolder sizes the thumbnail from its width and height, fills in
 * the text, and wires the like and card clicks. The base class holds the item list returned by
 * getItems(). appendData, prependData and replaceData change that list and redraw everything,
 * while updateSupport patches a single row after a like result. The type field picks which screen
 * a card tap opens.
 */
package com.zaltevex.corelibrary.fragment.mycollection.adapter;

import android.content.Context;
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
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiPacketListActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.WallpaperViewPageActivity;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.ui.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

import unnamed.UserSession;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.StatisticsUtils;
import unnamed.SupportRequestTask;
import unnamed.SupportResultCallback;

public class WallpaperAndEmojiItemListForCollectionAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    /**
     * Compared with "wallpaper" and "emoji" on each card tap; any other value makes the tap do
     * nothing, and a null value throws when a card is tapped.
     */
    public String type;
    /**
     * Not read here except to pass it unchanged to WallpaperViewPageActivity.
     */
    public int viewMode;

    /**
     * Finds the card's child views once per inflated item, so each bind does not search the view
     * tree again.
     */
    public static class WallpaperItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView infoView;
        public ConstraintLayout supportLayout;
        public ImageView supportIcon;
        public StrokeTextView supportCountView;
        public SketchImageView thumbView; //图片
        public ImageView coverView;

        public WallpaperItemHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_img_name);
            infoView = itemView.findViewById(R.id.tv_img_info);
            supportIcon = itemView.findViewById(R.id.iv_support);
            supportCountView = itemView.findViewById(R.id.tv_support_count);
            supportLayout = itemView.findViewById(R.id.ctl_support);
            thumbView = itemView.findViewById(R.id.sketch_image_view);
        }
    }



    public WallpaperAndEmojiItemListForCollectionAdapter(Context context, List<ContentAllTypeListBean.DataBean> deliveryBeans, String type, int viewMode) {
        super(context, deliveryBeans);
        this.type = type;
        this.viewMode = viewMode;
    }

    public List<String> gifUrls = new ArrayList<>();

    {
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2015/09/09/maomitiaobushangchuang.gif");
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2016/01/08/gougouzouyuanguan.gif");
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2015/08/24/gougouliuma.gif");
        gifUrls.add("http://img.gaoxiaogif.cn/GaoxiaoGiffiles/images/2015/10/29/xiaohaipaobujidanghuati.gif");
    }

    @Override
    public int getItemCount() {
        // Reads the base class's list on every call, so changes made through getItems() show up in
        // the count.
        return getItems().size();
    }

    /**
     * Adds to the end, so existing items keep their positions; the whole list is still redrawn.
     */
    public void appendData(List<ContentAllTypeListBean.DataBean> deliveryBeans) {
        getItems().addAll(deliveryBeans);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front, so every existing item moves down by the new list's size. For example,
     * prepending 3 items moves the item at 0 to 3; the full redraw rebinds the click listeners
     * with the new positions.
     */
    public void prependData(List<ContentAllTypeListBean.DataBean> deliveryBeans) {
        getItems().addAll(0, deliveryBeans);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperItemHolder viewHolder = (WallpaperItemHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.thumbView.getLayoutParams();
        // Width and height arrive as strings and are parsed here, so a non-numeric value throws
        // NumberFormatException. A height of "0" with a positive width makes the ratio infinite
        // and the computed thumbnail height 0.
        ContentAllTypeListBean.DataBean.CoverBean.ThumbnailBean thumbnailBean = getItems().get(position).getCover().getThumbnail();
        ContentAllTypeListBean.DataBean bean = getItems().get(position);
        float ratio = Float.parseFloat(thumbnailBean.getWidth()) / Float.parseFloat(thumbnailBean.getHeight());
        String logMessage = "onBindViewHolder: thumbnailBean - Width: " + thumbnailBean.getWidth() + " Height: "
                + thumbnailBean.getHeight();
        // two columns, the item width follows the screen width and the height keeps the thumbnail ratio
        int itemWidth = (ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.dip2px(16)) / 2;
        // With a 1080px screen and a 16dp gap of 48px, itemWidth is (1080 - 48) / 2 = 516. A
        // 600x900 thumbnail gives a ratio of about 0.667, so the height is 774.
        layoutParams.height = (int) (itemWidth / ratio);
        layoutParams.width = itemWidth;
        viewHolder.thumbView.setLayoutParams(layoutParams);
        viewHolder.itemView.setLayoutParams(createItemLayoutParams());
        viewHolder.titleView.setText(bean.getTitle());
        viewHolder.infoView.setText(bean.getRelease_time() + "\u53d1\u5e03  " + bean.getPage_view() + "\u6d4f\u89c8");
        // Only the value 1 shows the liked icon; any other value shows the not-liked icon.
        viewHolder.supportIcon.setImageResource(bean.getIs_support() == 1 ? R.drawable.ic_supported : R.drawable.ic_not_support);
        viewHolder.supportCountView.setText(bean.getSupport_count());
        // Login is checked on each click rather than at bind time. The position captured here can
        // go stale if the list changes before the result returns, which is why updateSupport
        // matches the item id as well.
        viewHolder.supportLayout.setOnClickListener(view -> {
            if (UserSession.isLoggedIn(viewHolder.itemView.getContext())) {
                StatisticsUtils.onEvent(viewHolder.itemView.getContext(), "dianzan", "\u70b9\u8d5e\u6309\u94ae");
                RequestManager.getInstance().execute(new RequestTask<>(new SupportRequestTask(this, bean), new SupportResultCallback(this, bean, position)));
            } else {
                // Not logged in: the login screen opens and no like request is sent.
                LoginActivity.start(viewHolder.itemView.getContext());
            }
        });
        viewHolder.itemView.setOnClickListener(view -> {
            if (type.equals("wallpaper")) {
                // Passes the adapter's whole list with the tapped position, plus the thumbnail's
                // options key.
                WallpaperViewPageActivity.start(viewHolder.itemView.getContext(), getItems(), position, viewHolder.thumbView.getOptionsKey(), this.viewMode);
            } else if (type.equals("emoji")) {
                EmojiPacketListActivity.launch(viewHolder.itemView.getContext(), bean, position);
            }
        });
        // decodeGifImage asks Sketch to decode GIF thumbnails as animations instead of a still
        // frame.
        Sketch.with(viewHolder.itemView.getContext()).display(thumbnailBean.getUrl(), viewHolder.thumbView).decodeGifImage().commit();
    }

    public RecyclerView.LayoutParams createItemLayoutParams() {
        // Values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the same margin from
        // R.dimen.x4 is applied on all four sides.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        int margin = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    @Override
    @NonNull
    public WallpaperItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        return new WallpaperItemHolder(view);
    }


    /**
     * The list is cleared before copying, so the argument must not be the list returned by
     * getItems(), or the adapter would end up empty.
     */
    public void replaceData(List<ContentAllTypeListBean.DataBean> deliveryBeans) {
        getItems().clear();
        getItems().addAll(deliveryBeans);
        notifyDataSetChanged();
    }

    /**
     * Does nothing for a null bean, an out-of-range position, or a row whose id differs. Otherwise
     * it copies only the like flag and like count, and redraws that one row.
     */
    public void updateSupport(ContentAllTypeListBean.DataBean deliveryBean, int position) {
        if (deliveryBean != null && position >= 0 && position < getItemCount()
                && getItems().get(position).getId().equals(deliveryBean.getId())) {
            getItems().get(position).setIs_support(deliveryBean.getIs_support());
            getItems().get(position).setSupport_count(deliveryBean.getSupport_count());
            notifyItemChanged(position);
        }
    }
}
