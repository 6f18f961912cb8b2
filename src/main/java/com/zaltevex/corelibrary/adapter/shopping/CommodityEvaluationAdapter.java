/*
 * Lists buyer evaluations of a product, one row per CommodityEvaluationBean, each showing the
 * buyer, the evaluation text, its images in a nine-photo grid, the creation time and an optional
 * seller reply. The adapter keeps one photo delegate that it hands to every holder on bind, so
 * taps on grid photos go to whoever set it. Rows reuse holders, so the reply view's visibility is
 * set on every bind, not only when a reply exists.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityEvaluationBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

public class CommodityEvaluationAdapter extends BaseLoadMoreAdapter<CommodityEvaluationBean> {
    public CommodityEvaluationAdapter(Context context, List<CommodityEvaluationBean> items) {
        super(context, items);
    }

    /**
     * May stay null; it is read on each bind, so a delegate set later applies only to rows bound
     * after that.
     */
    public BGANinePhotoLayout.Delegate photoListener;

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityEvaluationHolder commodityEvaluationHolder = (CommodityEvaluationHolder) holder;
        CommodityEvaluationBean commodityEvaluationBean = getItem(position);
        commodityEvaluationHolder.bindItem(commodityEvaluationBean, photoListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_commodity_evaluation, parent, false);

        return new CommodityEvaluationHolder(v);
    }

    public void setPhotoListener(BGANinePhotoLayout.Delegate photoListener) {
        this.photoListener = photoListener;
    }

    public static class CommodityEvaluationHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ic_user_icon)        //用户头像
        public UserIconView icUserIcon;
        @BindView(R2.id.tv_user_name)        //用户名
        public TextView tvUserName;
        @BindView(R2.id.tv_evaluate_desc)    //评价内容
        public TextView tvEvaluateDesc;
        @BindView(R2.id.npl_evaluate_images)
        public BGANinePhotoLayout nplEvaluateImages;

        @BindView(R2.id.tv_create_time)        //评价时间
        public TextView tvCreateTime;
        @BindView(R2.id.tv_seller_reply)
        public TextView tvSellerReply;

        public CommodityEvaluationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定数据 给布局中的控件填充值
         *
         * @param commodityEvaluationBean
         */
        public void bindItem(CommodityEvaluationBean commodityEvaluationBean, BGANinePhotoLayout.Delegate photoListener) {
            icUserIcon.setImageURI(Uri.parse(commodityEvaluationBean.getBuyer().getImage_url()));
            // Keeps the buyer's uid on the avatar as an Integer tag.
            icUserIcon.setTag(Integer.valueOf(commodityEvaluationBean.getBuyer().getUid()));
            tvUserName.setText(commodityEvaluationBean.getBuyer().getNickname());
            tvEvaluateDesc.setText(commodityEvaluationBean.getRate_desc());
            ArrayList<String> messageImageData = new ArrayList<String>();
            // Copies image URLs in the bean's order; an empty image list gives an empty grid.
            for (CommodityEvaluationBean.ImagesBean imagesBean : commodityEvaluationBean.getImages()) {
                messageImageData.add(imagesBean.getUrl());
            }
            nplEvaluateImages.setData(messageImageData);
            if (photoListener != null) nplEvaluateImages.setDelegate(photoListener);
            tvCreateTime.setText(commodityEvaluationBean.getCreate_time());

            // Only the first entry of the comment list is shown as the seller reply.
            if (commodityEvaluationBean.getComment().size() > 0) {

                SpannableStringBuilder builder = new SpannableStringBuilder();
                String sellerReplyStr = ResourceUtils.getString(R.string.seller_reply);
                builder.append(sellerReplyStr).append(commodityEvaluationBean.getComment().get(0).getRate_desc());
                // Only the prefix is colored: with a prefix of length 5, the span covers
                // characters 0 to 4, and the reply text keeps the view's own text color.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.black_11)), 0, sellerReplyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Visibility is set in both branches because a recycled holder may still show a
                // reply from an earlier item.
                tvSellerReply.setVisibility(View.VISIBLE);
                tvSellerReply.setText(builder);
            } else {
                //隐藏卖家回复布局
                tvSellerReply.setVisibility(View.GONE);
            }
        }
    }
}
