/*
 * Shows a row of home entrances in a RecyclerView, one cell per EntranceBean, with an image loaded
 * from its carousel URL and its title. onCreateViewHolder inflates each cell and HomeEntryHolder
 * binds its views through ButterKnife. onBindViewHolder passes the holder the shared list and
 * context, and tapping a cell logs an event and opens the bean's redirect target.
 */
package com.zaltevex.corelibrary.adapter.home;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.home.HomeRecommendBean;

import java.util.List;

import unnamed.EventLogger;
import unnamed.PageNavigator;

public class SubIndexEntryAdapter extends RecyclerView.Adapter{

    public Context context;
    public List<HomeRecommendBean.EntranceBean> entries;

    public SubIndexEntryAdapter(Context context, List<HomeRecommendBean.EntranceBean> entries){
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from entries, so the list passed in must not be null.
        return entries.size();
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter before the new list shows.
     */
    public void setEntries(List<HomeRecommendBean.EntranceBean> entries) {
        this.entries = entries;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((HomeEntryHolder)viewHolder).bindItem(i, entries, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_index_entry,viewGroup,false);
        return new HomeEntryHolder(view);
    }

    public static class HomeEntryHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_subindex_entry)
        public LinearLayout llSubindexEntry;
        @BindView(R2.id.ic_subindex_entry)
        public SimpleDraweeView icSubindexEntry;
        @BindView(R2.id.tv_subindex_entry)
        public TextView tvSubindexEntry;

        public HomeEntryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * The click listener captures position and entries, so a tap uses the list given at bind
         * time, not one installed later by setEntries.
         */
        public void bindItem(final int position, final List<HomeRecommendBean.EntranceBean> entries, final Context context) {
            icSubindexEntry.setImageURI(Uri.parse(entries.get(position).getCarousel_url()));
            tvSubindexEntry.setText(entries.get(position).getTitle());

            llSubindexEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event names count from one: the cell at position 0 logs suffix "1".
                    String entryPosition = String.valueOf(position + 1);
                    EventLogger.logEvent(context, "homerukou"+entryPosition, "首页入口"+entryPosition);
                    PageNavigator.launchPageWithData(entries.get(position).getRedirect_type(), entries.get(position).getTarget_id(),entries.get(position).getRedirect_url());
                }
            });
        }

    }
}
