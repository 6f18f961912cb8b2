/*
 * An abstract load-more list of commodities; subclasses supply the row view and the pixel size for
 * cover images. createItemViewHolder wraps the subclass row in a CommodityViewHolder for
 * TYPE_ITEM, and bindItemViewHolder fills it with the cover, name, seller, prices, weekly sales
 * and coin reward. Tapping a row opens CommodityDetailActivity with the commodity id; tapping the
 * seller name opens UserInfoDetailActivity with the seller uid. Every bound row also records its
 * cover ImageView in itemIcons, keyed by adapter position, and getItemIcons exposes that map.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import javax.annotation.Nullable;

import unnamed.ResourceUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public abstract class CommoditiesAdapter extends BaseLoadMoreAdapter<CommodityBean> {
    /**
     * Maps adapter position to the cover ImageView bound there. An entry is added only the first
     * time a position is bound, so a later holder bound at the same position does not replace it.
     */
    public ArrayMap<Integer, ImageView> itemIcons;

    public CommoditiesAdapter(Context context, List<CommodityBean> items) {
        super(context, items);
        this.itemIcons = new ArrayMap<>();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TYPE_ITEM is the commodity row type. Positions of any other type bind nothing here.
        if (getItemViewType(position) == TYPE_ITEM) {
            ((CommodityViewHolder) holder).bind(getContext(), getItem(position), getImageSize(), itemIcons, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only view type TYPE_ITEM gets a holder here; any other type returns null.
        if (viewType == TYPE_ITEM) {
            // The returned view must contain every required id of CommodityViewHolder, or the
            // binding throws while the holder is built.
            View view = createItemView(parent);
            return new CommodityViewHolder(view);
        } else {
            return null;
        }
    }

    public abstract View createItemView(ViewGroup parent);

    /**
     * Used as both width and height in the Glide override, so each cover is loaded at this square
     * pixel size.
     */
    public abstract int getImageSize();

    public ArrayMap<Integer, ImageView> getItemIcons() {
        return itemIcons;
    }

    public static class CommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.commodity_item_icon)
        public ImageView commodityItemIcon;
        @BindView(R2.id.commodity_item_name)
        public TextView commodityItemName;
        @BindView(R2.id.commodity_item_seller_icon)
        @Nullable
        public UserIconView commodityItemSellerIcon;
        @BindView(R2.id.commodity_item_seller_user_name)
        @Nullable
        public TextView commodityItemSellerUserName;
        @BindView(R2.id.commodity_item_discount_price)
        public TextView commodityItemDiscountPrice;
        @BindView(R2.id.commodity_item_original_price)
        public TextView commodityItemOriginalPrice;
        @BindView(R2.id.commodity_item_sale_num)
        @Nullable
        public TextView commodityItemSaleNum;
        @BindView(R2.id.commodity_item_coin_tv)
        public TextView commodityItemCoinTv;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, CommodityBean item, int imageSize, ArrayMap<Integer, ImageView> itemIcons, int position) {
            // Shows only the first cover picture and expects the list to hold at least one, since
            // get(0) throws on an empty list. With the disk cache off, loads never read from or
            // write to disk, and the placeholder shows until the image arrives.
            Glide.with(ResourceUtils.getContext())
                    .load(item.getCommodity_image().getCover_image().get(0).getPicture())
                    .apply(new RequestOptions().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageSize, imageSize))
                    .into(commodityItemIcon);
            commodityItemName.setText(item.getName());
            // Seller views exist only in some row layouts. When the icon view is present, it
            // carries the seller uid as its tag.
            if (commodityItemSellerIcon != null) {
                commodityItemSellerIcon.setImageURI(Uri.parse(item.getUser_info().getImage_url()));
                commodityItemSellerIcon.setTag(item.getUser_info().getUid());
            }
            if (commodityItemSellerUserName != null) {
                commodityItemSellerUserName.setText(item.getUser_info().getNickname());
                commodityItemSellerUserName.setOnClickListener(view -> {
                    Intent intent = new Intent(context, UserInfoDetailActivity.class);
                    intent.putExtra("userId", item.getUser_info().getUid());
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                });
            }
            // Splits the plain price on its dot; for example "128.50" gives str[0] = "128".
            String[] str = item.getTotal_price().split("\\.");

            // Enlarge the integer part of the price, skipping the leading currency sign
            SpannableString ss = new SpannableString(ResourceUtils.getFormattedString(R.string.money_num, item.getTotal_price()));
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
            // With one sign character before "128.50", the span covers indices 1 to 4, the digits
            // "128", at 20 dp, since the true flag means device-independent units.
            ss.setSpan(span, 1, str[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commodityItemDiscountPrice.setText(ss);
            commodityItemOriginalPrice.setText(ResourceUtils.getFormattedString(R.string.money_num, item.getOriginal_price()));
            // Strikes through the original price; setFlags sets the paint's whole flag set to this
            // single flag.
            commodityItemOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (commodityItemSaleNum != null) {
                commodityItemSaleNum.setText(ResourceUtils.getFormattedString(R.string.week_sale_num, item.getWeek_statistics().getSale_num()));
            }
            commodityItemCoinTv.setText(ResourceUtils.getFormattedString(R.string.add_coin, item.getCoin()));

            // The row listener is replaced on every bind, so a recycled holder opens the commodity
            // it currently shows.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, CommodityDetailActivity.class);
                intent.putExtra("commodityId", item.getCommodity_id());
                context.startActivity(intent);
            });
            // containsKey keeps the first ImageView stored for a position.
            if (!itemIcons.containsKey(position)) {
                itemIcons.put(position, commodityItemIcon);
            }
        }
    }
}
