/*
 * Lays out a load-more list of NewsBean videos with a collapsed banner and a game-recommend grid
 * spliced in at fixed positions. getItemCount adds a row for each slot the list is long enough to
 * reach, plus the final row. getItemViewType assigns the slot types, and bindItemViewHolder maps
 * every other position back to an item index. Each video row shows the title, cover, time
 * difference and page views, and a click opens VideoDetailActivity for that news id and raises the
 * displayed view count. The IndexBean supplies the recommended games.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.news.VideoDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.adapter.GameRecommendAdapter;
import com.zaltevex.corelibrary.bean.IndexBean;
import com.zaltevex.corelibrary.bean.news.NewsBean;
import com.zaltevex.corelibrary.holder.BannerHolder;
import com.zaltevex.corelibrary.holder.RecyclerViewItemHolder;
import com.zaltevex.corelibrary.holder.news.VideoHolder;

import java.util.List;

import unnamed.LogUtils;
import unnamed.ResourceUtils;

/**
 * A video list with two inserted rows, a banner at position 4 and a game-recommend row at position
 * 9, plus a final TYPE_LOAD_MORE row.
 */
public abstract class VideoListAdapter extends BaseLoadMoreAdapter<NewsBean> {
    public LinearLayoutManager layoutManager;
    public IndexBean indexBean;

    public VideoListAdapter(Context context, IndexBean indexBean, List<NewsBean> items) {
        super(context, items);
        setIndexBean(indexBean);
        // A horizontal LinearLayoutManager is built from the adapter's context at construction.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public void setIndexBean(IndexBean indexBean) {
        this.indexBean = indexBean;
    }

    @Override
    public int getItemCount() {
        // Counted from the item list itself: under 4 items only the last row is added, 4 to 7
        // items add the banner too, and 8 or more add all three. For example, 8 items give 11
        // rows: items 0-3, the banner at 4, items 4-7 at 5-8, the grid at 9 and the last row at
        // 10.
        if (getItems().size() < 4) {
            return getItems().size() + 1;
        } else if (getItems().size() < 8) {
            return getItems().size() + 2;
        }
        return getItems().size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot checks come first, so positions 4 and 9 are never TYPE_LOAD_MORE.
        switch (position) {
            case 4:
                return 10002;
            case 9:
                return 10003;
        }
        if (position == getItemCount() - 1) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case TYPE_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
                viewHolder = new VideoHolder(itemView);
                break;
            case 10002:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false);
                viewHolder = new BannerHolder(itemView);
                return viewHolder;
            case 10003:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, parent, false);
                viewHolder = new RecyclerViewItemHolder(itemView);
                return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 10002:
                BannerHolder bannerHolder = (BannerHolder) holder;
                // Hidden and given zero height so the banner position takes no space.
                bannerHolder.itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
                bannerHolder.itemView.setLayoutParams(params);
                break;
            case 10003:
                RecyclerViewItemHolder gameHolder = (RecyclerViewItemHolder) holder;
                // Hidden when the switch bean exists and its recommend-for-game status is true;
                // otherwise the grid is set up.
                if (MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getRecommend_for_game().isStatus()) {
                    gameHolder.itemView.setVisibility(View.GONE);
                } else {
                    // Padding is applied only on the holder's first fill, while its inner
                    // RecyclerView has no adapter.
                    if (gameHolder.getRecyclerView().getAdapter() == null) {
                        gameHolder.getRecyclerView().setPadding(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5), 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5), 0);
                    }
                    // A new adapter on each bind reads indexBean live and returns null when it is
                    // missing or has no recommendations.
                    gameHolder.getRecyclerView().setAdapter(new GameRecommendAdapter() {
                        @Override
                        public Context getContext() {
                            return VideoListAdapter.this.getContext();
                        }

                        @Override
                        public List<IndexBean.GameRecommendBean> getRecommendList() {
                            if (indexBean != null && indexBean.getGame_recommend().size() != 0) {
                                return indexBean.getGame_recommend();
                            }
                            return null;
                        }
                    });
                    // The recommendations are shown in a three-column grid.
                    gameHolder.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 3));
                    gameHolder.getRecyclerView().setHasFixedSize(true);

                }
                break;
            case TYPE_ITEM:
                VideoHolder videoHolder = (VideoHolder) holder;
                String videoTitle;
                int index = 0;
                // Positions 0-3 map directly, 5-8 shift back one for the banner, and 10 and above
                // shift back two; for example, position 12 shows item 10.
                if (position < 4 && position >= 0) {
                    index = position;
                } else if (position < 9 && position > 4) {
                    index = position - 1;
                } else {
                    if (position > 9)
                        index = position - 2;
                }
                // Any exception while reading the item or filling the views is logged with its
                // message, and the row keeps what it showed before.
                try {
                    videoTitle = getItem(index).getTitle();
                    videoHolder.getTitleView().setText(videoTitle);
                    videoHolder.getCoverView().setImageURI(Uri.parse(getItem(index).getCover_image()));
                    videoHolder.getTimeDifferenceView().setText(getItem(index).getTime_difference());
                    // Appending "" turns the page view into a String for setText.
                    videoHolder.getHotView().setText(getItem(index).getPage_view()+"");
                    // The index is copied into a final local so the click listener can use it.
                    final int id = index;
                    videoHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                            // The detail screen receives the item's news id under the "newsId"
                            // extra.
                            intent.putExtra("newsId", getItem(id).getNews_id());
                            getContext().startActivity(intent);
                            String num = "";
                            // A page view not ending in '+' is parsed, incremented and stored, so
                            // "41" becomes "42" while "999+" stays; the row at the bind-time
                            // position is then rebound.
                            if (getItem(id).getPage_view().charAt(getItem(id).getPage_view().length() - 1) != '+') {
                                int n = Integer.parseInt(getItem(id).getPage_view()) + 1;
                                num += n;
                                getItem(id).setPage_view(num);
                                notifyItemChanged(position);
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());

                }
                break;
        }
    }
}
