/*
 * Binds search-result news rows into NewsOrRaidersHolder views inflated from search_news_item, on
 * top of BaseLoadMoreAdapter. When a row is clicked, the holder's callback adds one to that news
 * bean's page-view string and asks the list to redraw the row.
 */
package com.zaltevex.corelibrary.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.news.NewsBean;
import com.zaltevex.corelibrary.holder.news.NewsOrRaidersHolder;

import java.util.List;

public abstract class SearchNewsAdapter extends BaseLoadMoreAdapter<NewsBean> {

    public SearchNewsAdapter(Context context, List<NewsBean> items) {
        super(context, items);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click callback captures both news and position at bind time, so the count update
        // goes to the bean that was bound here.
        NewsBean news = getItem(position);
        ((NewsOrRaidersHolder) holder).bind(getContext(), getItem(position), new NewsOrRaidersHolder.OnItemClickCallback() {
            @Override
            public void onClicked() {
                // Page views ending with '+' are already capped and not counted locally
                if (news.getPage_view().charAt(news.getPage_view().length() - 1) != '+') {
                    // Past the '+' check, page_view must be a plain integer string: for example
                    // "41" becomes "42". A non-numeric value throws NumberFormatException.
                    int num = Integer.parseInt(news.getPage_view()) + 1;
                    news.setPage_view(num + "");
                    // Rebinding this row makes the holder show the new count.
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NewsOrRaidersHolder(LayoutInflater.from(getContext()).inflate(R.layout.search_news_item, parent, false));
    }
}
