/*
 * Adapts a channel's mixed content list for a RecyclerView. Each DataBean gets a view type from
 * its content type and position, then a holder with the matching layout, which fills its views and
 * sets a click action that opens the screen for that type. Items that are not DataBeans, and view
 * types not handled here, go to BaseAdAdapter. Feed rows instead fetch one video per channel and
 * position from the video SDK and keep it in a static cache shared by all holders. An adapter must
 * be constructed before any feed row binds, because the constructor fills the static
 * channel-to-feed-id map those rows read.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.entity.MediaList;
import com.yilan.sdk.report.YLReport;
import com.yilan.sdk.ui.custom.CustomListener;
import com.yilan.sdk.ui.custom.FeedExpress;
import com.yilan.sdk.ui.video.VideoActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentAvatarDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentSmallVideoDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentVideoDetailActivity;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseAdAdapter;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLibaoBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachStoreBeen;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;
import com.zaltevex.corelibrary.holder.store.StoreListItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import unnamed.BuildSettings;
import unnamed.EventLogger;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class ContentAllTypeListAdapter extends BaseAdAdapter {

    /**
     * The view type ids run from 49 to 53 and TYPE_FEED is negative, so none of them equals 33,
     * the id used for the normal layout.
     */
    public static final int TYPE_BIG_BANNER = 49;
    public static final int TYPE_LIBAO = TYPE_BIG_BANNER + 1;
    public static final int TYPE_STORE = TYPE_BIG_BANNER + 2;
    public static final int TYPE_CUSTOM_LAYOUT = TYPE_BIG_BANNER + 3;
    public static final int TYPE_EXTRA = TYPE_BIG_BANNER + 4;
    public static final int TYPE_FEED = -9;

    /**
     * Channel of this list, read from the bean in the constructor. Feed rows use it as the key for
     * both the feed id map and the media cache.
     */
    public int channelId;
    /**
     * Static, so every adapter instance shares it and each new construction replaces it. Holders
     * read it through getChannelVideoMap.
     */
    public static Map<Integer, Integer> channelVideoMap;


    /**
     * One holder class serves the big banner, normal, custom and feed layouts. Views marked
     * Nullable may be absent from a layout and are null-checked before use.
     */
    public static class ContentViewHolder extends BaseContentListHolder {
        @BindView(R.id.iv_video_play)
        public ImageView ivVideoPlay;
        @BindView(R.id.iv_lock)
        public ImageView ivLock;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_source)
        @Nullable
        public TextView tvSource;
        @BindView(R.id.tv_viewed_num)
        @Nullable
        public TextView tvViewedNum;
        @BindView(R.id.tv_create_time)
        @Nullable
        public TextView tvCreateTime;
        @BindView(R.id.iv_dislike)
        @Nullable
        public ImageView ivDislike;
        //删除图标（我的收藏详情用到）
        @BindView(R.id.iv_delete)
        @Nullable
        public ImageView ivDelete;
        @BindView(R.id.ic_cover_image)
        public SimpleDraweeView icCoverImage;
        @BindView(R.id.ctl_support)
        public ViewGroup likeView;//点赞
        @BindView(R.id.tv_top)
        public TextView tvTop;//置顶
        @BindView(R.id.comment)//评论
        @Nullable
        public ViewGroup comment;
        @BindView(R.id.ll_content_info)
        @Nullable
        public ViewGroup bomBar;

        /**
         * Keyed first by channel id, then by adapter position. Media fetched for a feed row
         * therefore outlives holder recycling and is reused by any holder later bound to the same
         * channel and position.
         */
        public static Map<Integer, Map<Integer, MediaInfo>> channelMediaCache = new HashMap<>();
        /**
         * Null until bindVideoFeed runs, then the channel's inner map from channelMediaCache.
         */
        public Map<Integer, MediaInfo> mediaInfoCache;

        public FeedExpress feedExpress = new FeedExpress();

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The base holder fills the shared fields first; this method then sets the video badge,
         * the lock and, when isDx is true, a title with invisible leading text. Last, it replaces
         * the row click listener with one that logs a channel event and opens the screen for the
         * item's type.
         */
        public void bindData(final Context context, final ContentAllTypeListBean.DataBean dataBean, boolean isDx, final BaseListAdapter adapter, final int position) {
            super.bindItem(context, dataBean, adapter, position);

            if (dataBean.getHas_video() == 1) {
                ivVideoPlay.setVisibility(View.VISIBLE);
            } else {
                ivVideoPlay.setVisibility(View.GONE);
            }
            //权限,上锁
            if (ivLock != null) {
                ivLock.setVisibility(dataBean.getHas_authorized() == 1 ? View.GONE : View.VISIBLE);

            }

            if (isDx) {
                // The prefix is drawn in a transparent colour, so it takes up room without showing
                // and pushes the visible title to the right. When the item is not authorized, a
                // second transparent segment adds more room; this is the same case in which ivLock
                // is made visible. Example: an unauthorized item titled "A" holds both segments
                // followed by "A", and only "A" shows.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("缩进");
                builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, "缩进".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (dataBean.getHas_authorized() != 1) {
                    builder.append("锁 ");
                    // The span runs from the end of the first segment to the end of the combined
                    // text, so it covers only the second segment, trailing space included.
                    builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), "缩进".length(), "缩进锁 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(dataBean.getTitle());
                tvTitle.setText(builder);
            }
            itemView.setOnClickListener(v -> {
                // This channel id comes from the item, not from the adapter's channelId field. Ids
                // without a branch below log nothing.
                int channelId = dataBean.getChannel_id();
                if (channelId == 0) {
                    EventLogger.logEvent(context, "tuijianList", "首页-内容-推荐列表");
                } else if (channelId == 1) {
                    EventLogger.logEvent(context, "haoqixinList", "首页-内容-好奇心列表");
                } else if (channelId == 2) {
                    EventLogger.logEvent(context, "mingxingList", "首页-内容-明星列表");
                } else if (channelId == 4) {
                    EventLogger.logEvent(context, "dongmanList", "首页-内容-动漫列表");
                } else if (channelId == 5) {
                    EventLogger.logEvent(context, "chijiList", "首页-内容-吃鸡列表");
                } else if (channelId == 17) {
                    EventLogger.logEvent(context, "wangzheList", "首页-内容-王者列表");
                }

                // Types 1 to 3 open the matching long-scroll detail screen with the item's
                // individuation context. Type 4 opens the small video screen with a one-item list.
                // Types 5 and 6 parse the attach JSON with Gson to get the gift pack or commodity
                // id. Other types open nothing.
                switch (dataBean.getType()) {
                    case 1:
                        BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentArticleDetailActivity.class, dataBean.getId(), "individuation", dataBean.getIndividuation().getContext(), String.valueOf(channelId));
                        break;
                    case 2:
                        BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentVideoDetailActivity.class, dataBean.getId(), "individuation", dataBean.getIndividuation().getContext(), String.valueOf(channelId));
                        break;
                    case 3:
                        BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentAvatarDetailActivity.class, dataBean.getId(), "individuation", dataBean.getIndividuation().getContext(), String.valueOf(dataBean.getChannel_id()));
                        break;
                    case 4:
                        List<ContentAllTypeListBean.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(dataBean);
                        ContentSmallVideoDetailActivity.start(context, dataBeans, String.valueOf(dataBean.getChannel_id()), 0, -1, false);
                        break;
                    case 5:
                        EventLogger.logEvent(context, "clickgifts", "点击任意礼包");
                        AttachLibaoBean attachLibaoBean = new Gson().fromJson(dataBean.getAttach(), AttachLibaoBean.class);
                        LiBaoDetailsActivity.startWithContentId(context, attachLibaoBean.getLibao_id(), dataBean.getId());
                        break;
                    case 6:
                        AttachStoreBeen storeBeen = new Gson().fromJson(dataBean.getAttach(), AttachStoreBeen.class);
                        Intent intent = new Intent(context, CommodityDetailActivity.class);
                        intent.putExtra("commodityId", storeBeen.getCommodity_id());
                        intent.putExtra("dataCommodityId", dataBean.getId());
                        context.startActivity(intent);
                        break;
                }
            });
        }

        /**
         * Static accessors that the feed callback in bindVideoFeed uses to read this holder's
         * cache and fill its views.
         */
        public static Map getMediaInfoCache(ContentViewHolder holder) {
            return holder.mediaInfoCache;
        }

        public static void bindMediaInfo(ContentViewHolder holder, MediaInfo mediaInfo) {
            holder.fillVideoInfo(mediaInfo);
        }

        /**
         * Turns the row into a video row. It shows the bottom bar, sets the cover and title, and
         * replaces the click listener with one that reports the show and opens VideoActivity. It
         * also hides the top tag, the comment area and the lock.
         */
        private void fillVideoInfo(MediaInfo mediaInfo) {
            if (bomBar != null) {
                bomBar.setVisibility(View.VISIBLE);
            }
            icCoverImage.setImageURI(Uri.parse(mediaInfo.getImage()), this);
            tvTitle.setText(mediaInfo.getTitle());
            itemView.setOnClickListener(v -> {
                YLReport.instance().reportVideoShow(mediaInfo);
                VideoActivity.start(itemView.getContext(), mediaInfo);
            });

            tvTop.setVisibility(View.GONE);
            if (comment != null) {
                comment.setVisibility(View.GONE);
            }
            ivLock.setVisibility(View.GONE);
            if (tvSource != null) {
                tvSource.setText(mediaInfo.getProvider().getName());
            }
            if (tvViewedNum != null) {
                int playNum = mediaInfo.getPlay_num();
                // Integer division drops the remainder above 1000 plays: 2500 gives "2k播放".
                // Exactly 1000 is not above the limit and gives "1000次播放".
                String playText = playNum > 1000 ? playNum / 1000 + "k播放" : playNum + "次播放";
                tvViewedNum.setText(playText);
            }

            if (tvCreateTime != null) {
                long createTime = mediaInfo.getUpdate_time();
                // The update time is taken as seconds and multiplied by 1000, because
                // DateFormat.format expects milliseconds. For example, 86400 becomes 86400000 ms.
                tvCreateTime.setText(DateFormat.format("MM-dd", createTime * 1000));
            }
        }

        /**
         * A cached MediaInfo for this channel and position is shown at once. Otherwise the row
         * hides its bottom bar, like view and dislike icon, and asks FeedExpress for media using
         * the channel's feed id, filling the row when the result arrives.
         */
        public void bindVideoFeed(final int channelId, final int position) {
            // The channel's inner map is created on first use, so the lookup below and the
            // callback's put work on the same map.
            mediaInfoCache = channelMediaCache.get(channelId);
            if (mediaInfoCache == null) {
                mediaInfoCache = new HashMap<>();
                channelMediaCache.put(channelId, mediaInfoCache);
            }

            MediaInfo mediaInfo = mediaInfoCache.get(position);
            if (mediaInfo != null) {
                LogUtils.log("装载 channel id: " + channelId + " pos: " + position);
                fillVideoInfo(mediaInfo);
                return;

            }

            if (bomBar != null) {
                bomBar.setVisibility(View.GONE);
            }
            likeView.setVisibility(View.GONE);
            if (ivDislike != null) {
                ivDislike.setVisibility(View.GONE);
            }

            // The feed id is read from the static channel map that the adapter constructor fills,
            // then turned into a string.
            String feedId = String.valueOf(((Integer) ContentAllTypeListAdapter.getChannelVideoMap().get(channelId)).intValue());
            feedExpress.show(null, feedId, 0, 1, new CustomListener() {
                @Override
                public void onSuccess(int index, MediaList mediaList) {
                    // The position is checked again because another response may already have
                    // filled it; the first stored MediaInfo wins and later ones are dropped. Only
                    // the first item of the returned list is used.
                    if (!getMediaInfoCache(ContentViewHolder.this).containsKey(position)) {
                        MediaInfo mediaInfo = mediaList.getData().get(0);
                        getMediaInfoCache(ContentViewHolder.this).put(position, mediaInfo);
                        LogUtils.log("下载并装载 channel id: " + channelId + " pos: " + position);
                        bindMediaInfo(ContentViewHolder.this, mediaInfo);
                    }
                }

                // Errors, empty results, and show and click events are ignored, so after a failure
                // the row keeps its bottom bar hidden.
                @Override
                public void onError(int index, Throwable throwable) {

                }

                @Override
                public void noData(int position) {

                }

                @Override
                public void onShow(View view, MediaInfo mediaInfo) {

                }

                @Override
                public void onClick(View view, MediaInfo mediaInfo) {

                }
            });

        }

        /**
         * Adjusts an already bound row for a collection list. The source line shows the collection
         * time, the dislike icon is hidden, the delete icon is shown with a gray tint, and the
         * view count and creation time are blanked.
         */
        public void bindCollectionItem(ContentAllTypeListBean.DataBean dataBean) {
            if (tvSource != null) {
                tvSource.setText(ResourceUtils.getString(R.string.collection_time, formatCollectDate(dataBean)));
            }
            if (ivDislike != null) {
                ivDislike.setVisibility(View.GONE);
            }

            if (ivDelete != null) {
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setColorFilter(ResourceUtils.getColor(R.color.normal_gray_text), PorterDuff.Mode.SRC_ATOP);
            }
            if (tvViewedNum != null) {
                tvViewedNum.setText("");
            }

            if (tvCreateTime != null) {
                tvCreateTime.setText("");
            }
        }
    }

    /**
     * Reads the channel from the bean and reloads the static channel map from BuildSettings. Every
     * adapter, including ones built earlier, then sees the new map.
     */
    public ContentAllTypeListAdapter(Context context, ContentAllTypeListBean bean) {
        super(context, bean.getData());
        this.channelId = bean.getChannel();
        channelVideoMap = BuildSettings.getInstance().getChannelVideoMap();
        LogUtils.log("当前ChannelId: " + channelId + " 一览频道: " + channelVideoMap.get(channelId));
    }

    public static Map getChannelVideoMap() {
        return channelVideoMap;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that are not DataBeans get their type from BaseAdAdapter.
        if (!(getItems().get(position) instanceof ContentAllTypeListBean.DataBean)) {
            return super.getItemViewType(position);
        }

        int type = ((ContentAllTypeListBean.DataBean) getItems().get(position)).getType();
        // Content type is checked before position, so a gift pack or store item keeps its own
        // layout even at a multiple of 4. Example: positions 0, 4 and 8 give TYPE_BIG_BANNER (49),
        // and positions 1 to 3 give 33. A type 5 item at position 4 gives TYPE_LIBAO (50).
        if (type == 5) {
            return TYPE_LIBAO;
        }
        if (type == 6) {
            return TYPE_STORE;
        }

        // 4的倍数位置使用大图布局
        if (position % 4 == 0) {
            return TYPE_BIG_BANNER;
        }
        return 33;
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams() {
        // Rows fill the width and wrap their height. They get equal left and right margins from
        // R.dimen.x7 and no vertical margin.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7);
        layoutParams.setMargins(margin, 0, margin, 0);
        return layoutParams;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Items that are not DataBeans are bound by BaseAdAdapter, so the casts below run only for
        // content items.
        if (!(getItems().get(position) instanceof ContentAllTypeListBean.DataBean)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ContentAllTypeListBean.DataBean datum = (ContentAllTypeListBean.DataBean) getItems().get(position);
        // Binding follows the holder's view type, which onCreateViewHolder used to choose the
        // holder class; this keeps each cast in line with the holder it gets.
        switch (holder.getItemViewType()) {
            case TYPE_BIG_BANNER:
                ((ContentViewHolder) holder).bindData(getContext(), datum, false, this, position);
                break;
            // Normal rows pass isDx as true, so their title gets the transparent indent; big
            // banner rows skip it.
            case 33:
                ((ContentViewHolder) holder).bindData(getContext(), datum, true, this, position);
                break;
            // Feed rows ignore the item and load media using the adapter's channelId and the
            // position.
            case TYPE_FEED:
                ((ContentViewHolder) holder).bindVideoFeed(channelId, position);

                break;
            case TYPE_LIBAO:
                ((LiBaoItemHolder) holder).bindLibao(getContext(), datum, this, position);
                break;
            // Custom layout rows get the indent only while getContentLayout still returns the
            // default normal layout.
            case TYPE_CUSTOM_LAYOUT:
                ((ContentViewHolder) holder).bindData(getContext(), datum, getContentLayout() == R.layout.item_content_normal, this, position);
                break;
            case TYPE_STORE:
                ((StoreListItemHolder) holder).bindItem(getContext(), datum, this, position);
                break;
            default:
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Big banner and feed rows share the big banner layout. Custom layout and store rows use
        // layouts from getContentLayout and getStoreLayout, which subclasses can override. Any
        // other type is created by BaseAdAdapter.
        switch (viewType) {
            case TYPE_BIG_BANNER:
            case TYPE_FEED:
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_big_banner, parent, false));
                break;
            case 33:
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_normal, parent, false));
                break;
            case TYPE_LIBAO:
                viewHolder = new LiBaoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_libao, parent, false));
                break;
            case TYPE_CUSTOM_LAYOUT:
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(getContentLayout(), parent, false));
                break;
            case TYPE_STORE:
                viewHolder = new StoreListItemHolder(LayoutInflater.from(parent.getContext()).inflate(getStoreLayout(), parent, false));
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * 子类可 override 此方法覆盖 content 的 layout
     *
     * @return 默认Layout
     */
    public @LayoutRes
    int getContentLayout() {
        return R.layout.item_content_normal;

    }

    /**
     * Layout for store rows, which subclasses can override in the same way as getContentLayout.
     */
    public int getStoreLayout() {
        return R.layout.commodity_search_item;
    }

    /**
     * Both ad hooks return fixed values, so each instance reports the same numbers unless a
     * subclass overrides them.
     */
    @Override
    public int getAdSpanSize() {
        return 8;
    }

    @Override
    public int getAdLoadCount() {
        return 9;
    }
}
