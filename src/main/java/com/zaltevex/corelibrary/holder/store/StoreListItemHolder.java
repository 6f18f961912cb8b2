/*
 * Binds one store-item row of a content list. bindItem lets the base holder fill the shared
 * fields, then parses the item's attach JSON into store data. It writes sales, price and coin text
 * into whichever optional views the layout has, and makes a tap on the row open the commodity
 * detail screen. showCollectionInfo is a separate pass run after binding: it hides the dislike
 * icon, shows a tinted close icon and replaces the sales line with a collect date. ButterKnife
 * injects the views in the constructor, so every @Nullable field is null when the row layout lacks
 * that id.
 */
package com.zaltevex.corelibrary.holder.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachStoreBeen;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;

import javax.annotation.Nullable;

import unnamed.ResourceUtils;

public class StoreListItemHolder extends BaseContentListHolder {


    @BindView(R2.id.txt_now_money)
    @Nullable
    public TextView nowMoney;
    @BindView(R2.id.txt_old_money)
    @Nullable
    public TextView originalMoney;
    @BindView(R2.id.txt_buy_look)
    @Nullable
    public TextView buyLook;
    @BindView(R2.id.coin_num)
    @Nullable
    public TextView coinNum;
    @BindView(R2.id.iv_dislike)
    @Nullable
    public ImageView ivDislike;
    @BindView(R2.id.iv_delete)
    public ImageView ivStoreItemClose;

    /**
     * Replaced on each bind whose attach data parses; when parsing yields null, neither this field
     * nor the row's click listener is touched, so the listener from the previous binding stays.
     */
    public View.OnClickListener clickListener;

    public StoreListItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(final Context context, final ContentAllTypeListBean.DataBean item, BaseListAdapter adapter, int position) {
        super.bindItem(context, item, adapter, position);

        Gson gson = new Gson();
        // Gson returns null for a null or empty attach string, which skips every view update
        // below.
        final AttachStoreBeen storeBeen = gson.fromJson(item.getAttach(), AttachStoreBeen.class);
        if (storeBeen != null) {

            if (buyLook != null) {
                // One string holds two numbers: the store sale count from attach and the page view
                // count from the item itself.
                buyLook.setText(ResourceUtils.getString(R.string.store_sale_num, storeBeen.getSale_num(), item.getPage_view()));
            }

            if (nowMoney != null) {
                nowMoney.setText(ResourceUtils.getString(R.string.money_num, storeBeen.getNow_price()));


            }

            if (originalMoney != null) {
                originalMoney.setText(ResourceUtils.getString(R.string.money_num, storeBeen.getOriginal_price()));
                // setFlags replaces all paint flags with strike-through alone, which drops
                // anti-aliasing, so it is switched back on in the next line.
                originalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalMoney.getPaint().setAntiAlias(true);//去掉锯齿
            }

            if (coinNum != null) {
                coinNum.setText(ResourceUtils.getString(R.string.add_coin, storeBeen.getCoin()));
            }


            // The lambda captures this bind's context, bean and item, so a recycled row opens the
            // commodity it was last bound to, passing both the commodity id and the list item id.
            clickListener = view -> {
                Intent commentDetail = new Intent(context, CommodityDetailActivity.class);
                commentDetail.putExtra("commodityId", storeBeen.getCommodity_id());
                commentDetail.putExtra("dataCommodityId", item.getId());
                context.startActivity(commentDetail);
            };

            itemView.setOnClickListener(clickListener);

        }
    }

    public void showCollectionInfo(ContentAllTypeListBean.DataBean item) {
        if (ivDislike != null) {
            ivDislike.setVisibility(View.GONE);
        }
        ivStoreItemClose.setVisibility(View.VISIBLE);
        ivStoreItemClose.setColorFilter(ResourceUtils.getColor(R.color.normal_gray_text), PorterDuff.Mode.SRC_ATOP);
        if (buyLook != null) {
            // formatCollectDate is not declared here, so it is inherited from the base holder; the
            // gray color matches the tint set on the close icon.
            buyLook.setText(ResourceUtils.getString(R.string.collection_time, formatCollectDate(item)));
            buyLook.setTextColor(ResourceUtils.getColor(R.color.normal_gray_text));
        }
    }
}
