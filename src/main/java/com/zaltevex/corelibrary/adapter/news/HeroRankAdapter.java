/*
 * Lists ranked heroes straight from a HeroRankBean. Each row shows the hero's head image, name and
 * type, the weekly win rate as text and as a progress bar, and the weekly on rate. The item count
 * and every bound field come from rankData.getHeroes(), so rankData and its hero list must be
 * non-null before the list is laid out.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.news.HeroRankBean;

public class HeroRankAdapter extends RecyclerView.Adapter {

    public HeroRankBean rankData;
    public Context      context;

    public HeroRankAdapter(HeroRankBean rankData, Context context) {
        this.rankData = rankData;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rankData.getHeroes().size();
    }

    public void setRankData(HeroRankBean rankData) {
        // Only swaps the reference; the RecyclerView shows the new data only after the caller
        // issues a notify call.
        this.rankData = rankData;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankHolder viewHolder = (HeroRankHolder) holder;
        viewHolder.heroIcon.setImageURI(Uri.parse(rankData.getHeroes().get(position).getHead_image()));
        viewHolder.heroName.setText(rankData.getHeroes().get(position).getHero_name());
        viewHolder.heroType.setText(rankData.getHeroes().get(position).getHero_type());
        // The rate is shown as given with a percent sign added, e.g. 52.7 shows "52.7%".
        String weekWinRate = rankData.getHeroes().get(position).getWeek_win_rate() + "%";
        viewHolder.winRate.setText(weekWinRate);
        // The cast applies before the multiply, so a fractional rate is cut first: 52.7 becomes 52
        // and sets progress 520.
        viewHolder.winRateBar.setProgress((int) rankData.getHeroes().get(position).getWeek_win_rate() * 10);
        String weekOnRate = rankData.getHeroes().get(position).getWeek_on_rate() + "%";
        viewHolder.onRate.setText(weekOnRate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, because getItemViewType is not overridden and viewType is
        // ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bangdan_wangzhehero_item,
                parent, false);
        return new HeroRankHolder(view);
    }

    public class HeroRankHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView heroIcon;
        public TextView         heroName;
        public TextView         heroType;
        public TextView         winRate;
        public ProgressBar      winRateBar;
        public TextView         onRate;

        public HeroRankHolder(View itemView) {
            super(itemView);
            heroIcon = (SimpleDraweeView) itemView.findViewById(R.id.hero_icon);
            heroName = (TextView) itemView.findViewById(R.id.hero_name);
            heroType = (TextView) itemView.findViewById(R.id.hero_type);
            winRate = (TextView) itemView.findViewById(R.id.hero_win_rate);
            winRateBar = (ProgressBar) itemView.findViewById(R.id.hero_win_rate_progress_bar);
            onRate = (TextView) itemView.findViewById(R.id.hero_on_rate);
        }
    }

}
