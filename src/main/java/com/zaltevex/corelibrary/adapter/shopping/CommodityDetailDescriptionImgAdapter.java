/*
 * Shows a product's description images one per row, each sized from the width and height strings
 * carried by its bean. The holder first fixes the view's aspect ratio. It then asks Glide for the
 * picture at a width of 540 and the matching height, with a white placeholder and a 300 ms
 * cross-fade. Loading more is switched off for this list.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;
import com.zaltevex.corelibrary.ui.RatioImageView;

import java.util.List;

import unnamed.ImageTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CommodityDetailDescriptionImgAdapter extends BaseLoadMoreAdapter<CommodityBean.CommodityImageBean.DescriptionImageBean> {


    public CommodityDetailDescriptionImgAdapter(Context context, List<CommodityBean.CommodityImageBean.DescriptionImageBean> items) {
        super(context, items);
    }
    @Override
    public Boolean shouldLoadMore() {
        return false;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        DescriptionImgHolder descriptionImgHolder = (DescriptionImgHolder) holder;
        CommodityBean.CommodityImageBean.DescriptionImageBean descriptionImage = getItem(position);
        descriptionImgHolder.bindItem(getContext(),descriptionImage);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.commodity_detail_description_img_item,parent,false);

        return new DescriptionImgHolder(v);
    }

    public static class DescriptionImgHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.description_img)
        public RatioImageView descriptionImg;

        public DescriptionImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bindItem(Context context, CommodityBean.CommodityImageBean.DescriptionImageBean bean){
            // A height of "0" would make a zero denominator, so the ratio is set only for other
            // heights; width and height must be integer strings or Integer.valueOf throws.
            if (!"0".equals(bean.getHeight())){
                descriptionImg.setAspectRatio(Integer.valueOf(bean.getWidth()),Integer.valueOf(bean.getHeight()));
            }
            // height of the image when scaled to a width of 540
            double scaleY = 540 / (Double.valueOf(bean.getWidth()) / (Double.valueOf(bean.getHeight())));
            // skipMemoryCache(true) means every rebind reloads the image from the disk cache or
            // the network rather than from memory.
            Glide.with(context).load(bean.getPicture())
                    .apply(new ImageTransformation().placeholder(R.color.bg_white).diskCacheStrategy(DiskCacheStrategy.ALL).
                            skipMemoryCache(true).override(540,(int) scaleY).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(300)).into(descriptionImg);
        }
    }
}
