/*
 * Lists heroes from a list of InterestRankBean, each in the same row layout. The adapter passes
 * each bean to its holder, which shows the head image, the name and intro as plain text, and the
 * summary and yesterday's event parsed as HTML.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.news.InterestRankBean;

import java.util.List;

public class InterestHeroAdapter extends RecyclerView.Adapter {

    public List<InterestRankBean> rankList;
    public Context context;

    public InterestHeroAdapter(Context context, List<InterestRankBean> rankList) {
        this.rankList = rankList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null, and changes to it show only after a
        // notify call.
        return rankList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        InterestHeroHolder interestHeroHolder = (InterestHeroHolder) holder;
        interestHeroHolder.bind(rankList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bangdan_funhero_item, parent, false);
        return new InterestHeroHolder(view);
    }


    public class InterestHeroHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView heroIcon;
        public TextView         heroName;
        public TextView         heroDesc;
        public TextView         heroContent;
        public TextView         yesterdayEvent;

        public InterestHeroHolder(View itemView) {
            super(itemView);
            heroIcon = itemView.findViewById(R.id.hero_icon);
            heroName = itemView.findViewById(R.id.hero_name);
            heroDesc = itemView.findViewById(R.id.hero_desc);
            heroContent = itemView.findViewById(R.id.hero_content);
            yesterdayEvent = itemView.findViewById(R.id.hero_yesterday_event);
        }

        public void bind(InterestRankBean interestRankBean) {
            // Uri.parse turns the head image URL into a Uri for the SimpleDraweeView to load.
            heroIcon.setImageURI(Uri.parse(interestRankBean.getHead_image()));
            heroName.setText(interestRankBean.getName());
            heroDesc.setText(interestRankBean.getIntro());
            // Html.fromHtml turns markup in the summary and event text into styled text, so tags
            // such as <b> render instead of showing as written; the name and intro are set as
            // plain strings.
            heroContent.setText(Html.fromHtml(interestRankBean.getSummary()));
            yesterdayEvent.setText(Html.fromHtml(interestRankBean.getYesterday_event()));
        }
    }
}
