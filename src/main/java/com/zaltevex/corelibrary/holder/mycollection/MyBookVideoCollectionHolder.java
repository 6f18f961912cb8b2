/*
 * Shows one book or film entry of a collection list in a plain RecyclerView holder with no base
 * binding. bind writes the title and collection date, loads the cover image, tints the delete icon
 * and makes the row open a commodity detail screen. ButterKnife assigns the view fields in the
 * constructor, so bind must come after construction.
 */
package com.zaltevex.corelibrary.holder.mycollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.ui.StarBar;

import unnamed.CacheStrategy;
import unnamed.CollectionDeleteHelper;
import unnamed.ImageTransformation;
import unnamed.ResourceUtils;

/**
 * 书影收藏
 */

public class MyBookVideoCollectionHolder extends RecyclerView.ViewHolder {

    public CollectionDeleteHelper bookVideoHelper;

    @BindView(R2.id.tv_book_video_title)
    public TextView tvBookVideoTitle;
    @BindView(R2.id.iv_book_video_pic)
    public ImageView ivBookVideoPic;
    @BindView(R2.id.book_video_star_bar)
    public StarBar bookVideoStarBar;
    @BindView(R2.id.book_video_rate_num)
    public TextView bookVideoRateNum;
    @BindView(R2.id.tv_book_video_introduction)
    public TextView tvBookVideoIntroduction;
    @BindView(R2.id.tv_book_video_collection_time)
    public TextView tvBookVideoCollectionTime;
    @BindView(R2.id.iv_book_video_delete)
    public ImageView ivBookVideoDelete;

    public MyBookVideoCollectionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The context argument is used only to start the detail activity; the image request uses the
     * application context.
     */
    public void bind(final Context context, final ContentAllTypeListBean.DataBean bean) {
        // The item carries no rating or introduction, so those two views keep their layout text.
        tvBookVideoTitle.setText(bean.getTitle());
        // Keeps the text before the first space, so a value shaped "day time" shows only "day",
        // and fills it into the collection_time string. A value without a space is shown whole,
        // and a null time throws.
        tvBookVideoCollectionTime.setText(ResourceUtils.getString(R.string.collection_time, bean.getCollect_time().split(" ")[0]));
        // The placeholder shows while the cover loads or if it fails, with default disk caching.
        ImageTransformation headConfig = new ImageTransformation()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(CacheStrategy.DEFAULT);
        // With the application context, Glide ties the request to the app's lifetime rather than
        // to an activity. The bean's cover must be non-null.
        Glide.with(ResourceUtils.getAppContext())
                .load(bean.getCover().getUrl())
                .apply(headConfig)
                .into(ivBookVideoPic);
        int introductionColor = ResourceUtils.getColor(R.color.gray_86);
        ivBookVideoDelete.setColorFilter(introductionColor, PorterDuff.Mode.SRC_ATOP);

        // The listener is recreated on each bind, so a recycled row passes the id of the bean it
        // now shows as the commodityId extra.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommodityDetailActivity.class);
                intent.putExtra("commodityId", bean.getId());
                context.startActivity(intent);
            }
        });

    }

}
