/*
 * Shows a list that mixes related-article entries with ad views in a RecyclerView. getItemViewType
 * sorts each list element by its runtime class, and onCreateViewHolder picks the layout from that
 * type. onBindViewHolder then casts the same element back to fill either a ContentRecommendHolder
 * or an AdHolder. Article rows list at most two tags as their source, and when tapped they log an
 * event and then open the article detail screen.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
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
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.RecommendBannerBean;
import com.zaltevex.corelibrary.bean.content.ContentNewsBean;
import com.zaltevex.corelibrary.holder.AdHolder;

import java.util.List;

import unnamed.EventLogger;
import unnamed.ResourceUtils;

public class ContentArticleRecommendListAdapter extends BaseListAdapter {
    public static final int TYPE_ITEM = 0x20;
    public static final int TYPE_AD = 0x21;
    public static final int TYPE_EXTRA = 0x22;
    public RecommendBannerBean recommendBanner;

    public ContentArticleRecommendListAdapter(Context context, List items) {
        super(context, items);
    }

    /**
     * Any element that is a View, ad or otherwise, counts as TYPE_AD, and every other element
     * counts as TYPE_ITEM, so only these two values are ever returned.
     */
    @Override
    public int getItemViewType(int position) {
        //item只有两种类型，一种是推荐内容，一种是广告view
        if (getItems().get(position) instanceof NativeExpressADView) {
            return TYPE_AD;
        } else if (getItems().get(position) instanceof View) {
            return TYPE_AD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void setContextAndItems(Context context, List items) {
        super.setContextAndItems(context, items);
    }

    public void setRecommendBanner(RecommendBannerBean recommendBanner) {
        this.recommendBanner = recommendBanner;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again here so that each cast matches the holder created for it;
        // list elements must therefore be either Views or ContentNewsBean objects.
        if (getItemViewType(position) == TYPE_ITEM) {
            ((ContentRecommendHolder) holder).bind(getContext(), (ContentNewsBean) getItems().get(position));
        } else if (getItemViewType(position) == TYPE_AD) {
            ((AdHolder) holder).bindWithMargin((View) getItems().get(position), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x13));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets an ad holder.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_recommend, parent, false);
            return new ContentRecommendHolder(v);
        }

        return new AdHolder(LayoutInflater.from(getContext()).inflate(R.layout.ad_item, parent, false));
    }

    public static class ContentRecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ic_content_pic)
        public SimpleDraweeView icContentPic;
        @BindView(R2.id.tv_title)
        public TextView tvTitle;
        @BindView(R2.id.tv_recommend_source)
        public TextView tvRecommendSource;

        public ContentRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the cover, title and source line from the bean and sets the row's click action;
         * the holder is recycled, so each call resets every view instead of relying on earlier
         * state.
         */
        public void bind(final Context context, final ContentNewsBean bean) {
            icContentPic.setImageURI(Uri.parse(bean.getCover_image()));
            tvTitle.setText(bean.getTitle());

            // With a null or empty tag list the source line is hidden rather than shown as an
            // empty label.
            if (bean.getTags() != null && bean.getTags().size() > 0) {
                tvRecommendSource.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                List<String> sources = bean.getTags();
                // subList returns a view of the first two tags, so a list of three or more is
                // shortened for display only and the bean's list is left as it is.
                if (sources.size() > 2) {
                    sources = sources.subList(0, 2);
                }

                // Tags are joined with "、" between entries, so ["a", "b", "c"] becomes "a、b",
                // which is then formatted into the source_recommend string.
                for (int i = 0; i < sources.size(); i++) {
                    if (i != 0) {
                        builder.append("、");
                    }
                    builder.append(sources.get(i));
                }

                tvRecommendSource.setText(ResourceUtils.getString(R.string.source_recommend, builder));
            } else {
                tvRecommendSource.setVisibility(View.GONE);
            }

            // The lambda captures this bean, so a recycled row opens the article it was most
            // recently bound to.
            itemView.setOnClickListener(v -> {
                EventLogger.logEvent(context, "textMoreTuijianList", "资讯详情-相关推荐列表");
                // Passes the article id, the literal "association", the bean's context and its
                // channel id turned into a string.
                BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentArticleDetailActivity.class, bean.getId(), "association", bean.getContext(), String.valueOf(bean.getChannel_id()));
            });
        }
    }
}
