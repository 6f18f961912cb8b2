/*
 * Lays out a load-more list of NewsBean articles with two fixed rows spliced in: a game-recommend
 * grid at position 2 and a collapsed banner at position 5. getItemCount grows the base count to
 * fit those slots, getItemViewType assigns them, and bindItemViewHolder maps each other article
 * position back to an item index by skipping them. The IndexBean supplies the recommended games
 * and can be replaced through setIndexBean. Clicking an article raises its displayed view count
 * locally and rebinds that row.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.adapter.GameRecommendAdapter;
import com.zaltevex.corelibrary.bean.IndexBean;
import com.zaltevex.corelibrary.bean.news.NewsBean;
import com.zaltevex.corelibrary.holder.BannerHolder;
import com.zaltevex.corelibrary.holder.RecyclerViewItemHolder;
import com.zaltevex.corelibrary.holder.news.NewsOrRaidersHolder;

import java.util.List;

import unnamed.ResourceUtils;

public abstract class RaidersListAdapter extends BaseLoadMoreAdapter<NewsBean> {
    public IndexBean indexBean;

    public RaidersListAdapter(Context context, IndexBean indexBean, List<NewsBean> items) {
        super(context, items);
        setIndexBean(indexBean);
    }

    public void setIndexBean(IndexBean indexBean) {
        this.indexBean = indexBean;
    }

    @Override
    public int getItemCount() {
        // Slots are added only once the list is long enough to reach them: under 2 items neither
        // is added, 2 or 3 items add the position-2 slot, and 4 or more add both.
        if (getItems().size() < 2) {
            return super.getItemCount();
        } else if (getItems().size() < 4) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The fixed slots are checked before the last-position test, so position 2 or 5 never gets
        // type TYPE_LOAD_MORE.
        switch (position) {
            case 2:
                return 10003;
            case 5:
                return 10002;
            default:
                if (position == getItemCount()-1) {
                    return TYPE_LOAD_MORE;
                }
                return TYPE_ITEM;
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 10002:
                BannerHolder bannerHolder = (BannerHolder) holder;
                // The banner row is hidden and given zero height, so it takes no space while still
                // holding position 5.
                bannerHolder.itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
                bannerHolder.itemView.setLayoutParams(params);
                break;
            case TYPE_ITEM:
                // Maps a list position to an item index by skipping the slots at 2 and 5:
                // positions 0-1 stay as they are, 3-4 shift back one, and 6 and above shift back
                // two, so position 6 shows item 4.
                int index = 0;
                if (position < 2) {
                    index = position;
                } else if (position < 5 && position > 2) {
                    index = position - 1;
                } else {
                    if (position > 5)
                        index=position-2;
                }
                final NewsBean newsBean = getItem(index);
                NewsOrRaidersHolder newsOrRaidersHolder = (NewsOrRaidersHolder) holder;
                newsOrRaidersHolder.bind(getContext(), newsBean, new NewsOrRaidersHolder.OnItemClickCallback() {
                    @Override
                    public void onClicked() {
                        String num = "";
                        // A page view ending in '+' is left alone; otherwise it is parsed as an
                        // int, incremented and written back, so "41" becomes "42" while "999+"
                        // stays.
                        if (newsBean.getPage_view().charAt(newsBean.getPage_view().length() - 1) != '+') {
                            int n = Integer.parseInt(newsBean.getPage_view()) + 1;
                            num += n;
                            newsBean.setPage_view(num);
                            // Rebinds the row at the position captured when this holder was bound,
                            // so the new count shows.
                            notifyItemChanged(position);
                        }
                    }
                });
                break;
            case 10003:
                RecyclerViewItemHolder gameHolder = (RecyclerViewItemHolder) holder;
                // The recommend row is hidden when the switch bean exists and its
                // recommend-for-game status is true; otherwise the grid is set up.
                if (MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getRecommend_for_game().isStatus()) {
                    gameHolder.itemView.setVisibility(View.GONE);
                } else {
                    // Padding is applied only on the holder's first fill, while its inner
                    // RecyclerView has no adapter yet.
                    if (gameHolder.getRecyclerView().getAdapter() == null) {
                        gameHolder.getRecyclerView().setPadding(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5),0,ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5),0);
                    }
                    // A new GameRecommendAdapter is attached on every bind, and it reads the
                    // current indexBean each time it asks for the list.
                    gameHolder.getRecyclerView().setAdapter(new GameRecommendAdapter() {
                        @Override
                        public Context getContext() {
                            return RaidersListAdapter.this.getContext();
                        }

                        @Override
                        public List<IndexBean.GameRecommendBean> getRecommendList() {
                            //如果indexBean不为空 且 有游戏推荐的功能 不为空
                            if (indexBean != null && indexBean.getGame_recommend().size() != 0) {
                                return indexBean.getGame_recommend();
                            }
                            // Returns null rather than an empty list when indexBean is missing or
                            // has no recommendations.
                            return null;
                        }
                    });
                    // The recommendations are shown in a three-column grid.
                    gameHolder.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 3));
                    gameHolder.getRecyclerView().setHasFixedSize(true);
                    // Makes the freshly attached adapter draw its items.
                    gameHolder.getRecyclerView().getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only types TYPE_ITEM, 10002 and 10003 are built here. Any other type returns null.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case TYPE_ITEM:
                // Inflated against the parent with attachToRoot false, so the root's layout
                // attributes are resolved for the RecyclerView.
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
                viewHolder = new NewsOrRaidersHolder(itemView);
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
}
