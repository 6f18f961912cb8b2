/*
 * Base for load-more lists of the user's commodities. It leaves two choices to subclasses: the
 * button set shown on each row, and whether tapping the item info opens the commodity screen.
 * createItemViewHolder inflates item_my_selling_commodity into a MyCommodityHolder.
 * bindItemViewHolder asks createBtnFactory for a button holder on every bind and passes it to the
 * holder's bind, together with the item, the position and the clickable flag.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityBean;
import com.zaltevex.corelibrary.bean.my.MyCommodityBtnDataBean;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ContentHolder;

public abstract class MyCommodityAdapter extends BaseLoadMoreAdapter<MyCommodityBean> {

    public MyCommodityAdapter(Context context, List<MyCommodityBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int p2) {
        return new MyCommodityHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_selling_commodity, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((MyCommodityHolder) holder).bind(getContext(), getItem(pos), createBtnFactory(), pos, isClickable());
    }

    /**
     * Read on every bind; false stops the info area from reacting to taps.
     */
    public abstract boolean isClickable();

    /**
     * Called once per bind. The root view of the returned holder is placed in the row's button
     * container, and the holder is given the commodity id and position.
     */
    public abstract ContentHolder<MyCommodityBtnDataBean> createBtnFactory();


    public static class MyCommodityHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_commodity_info)
        public RelativeLayout rlCommodityInfo;
        @BindView(R2.id.ic_commodity_cover_image)
        public SimpleDraweeView icCommodityCoverImage;
        @BindView(R2.id.tv_commodity_name)
        public TextView tvCommodityName;
        @BindView(R2.id.tv_commodity_total_price)
        public TextView tvCommodityTotalPrice;
        @BindView(R2.id.tv_origin_price)
        public TextView tvOriginPrice;
        @BindView(R2.id.ll_btn)
        public LinearLayout llBtn;


        public MyCommodityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Context context, final MyCommodityBean bean, ContentHolder<MyCommodityBtnDataBean> buttonFactory,
                         int pos, boolean isClickable) {
            icCommodityCoverImage.setImageURI(Uri.parse(bean.getCover_image()));
            tvCommodityName.setText(bean.getName());

            // enlarge the integer part of the price
            String[] split = bean.getTotal_price().split("\\.");
            SpannableString content = new SpannableString(ResourceUtils.getString(R.string.money_num, bean.getTotal_price()));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
            // The span covers indices 1 to split[0].length() of the formatted text, so it assumes
            // money_num puts exactly one character before the price. For example, a total price of
            // "129.50" gives split[0] = "129" and enlarges indices 1–3 to 16dp, leaving the
            // decimals at normal size. A price without a dot enlarges the whole number.
            content.setSpan(sizeSpan, 1, split[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCommodityTotalPrice.setText(content);

            tvOriginPrice.setText(ResourceUtils.getString(R.string.money_num, bean.getOriginal_price()));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Emptied first because holders are recycled; without it, buttons from earlier binds
            // would pile up in the container.
            llBtn.removeAllViews();
            llBtn.addView(buttonFactory.getRootView());
            buttonFactory.setData(new MyCommodityBtnDataBean(bean.getCommodity_id(), pos));
            // 去到商品详情页
            rlCommodityInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommodityDetailActivity.class);
                    intent.putExtra("commodityId", bean.getCommodity_id());
                    context.startActivity(intent);
                }
            });
            // Must come after setOnClickListener, which makes the view clickable. Calling it
            // earlier would let the listener turn clicks back on when isClickable is false.
            rlCommodityInfo.setClickable(isClickable);
        }
    }

}
