/*
 * Shows recommended games in a RecyclerView, with the list and context supplied by a subclass
 * through the two abstract getters. onCreateViewHolder inflates one row layout and wraps it in
 * GameRecommendViewHolder, which looks up its five views once. onBindViewHolder then fills those
 * views from the list entry at the same position. A switch read from MainActivity on every bind
 * decides whether a row is hidden or filled.
 */
package com.zaltevex.corelibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.IndexBean;

import java.util.List;

public abstract class GameRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return (getRecommendList() != null) ? getRecommendList().size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GameRecommendViewHolder viewHolder = (GameRecommendViewHolder) holder;

        // When the switch's recommend_for_game status is true, the row is set to GONE and none of
        // its views are filled or given listeners.
        if (MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getRecommend_for_game().isStatus()){
            viewHolder.itemView.setVisibility(View.GONE);
        }else{
            viewHolder.coverIcon.setImageURI(Uri.parse(getRecommendList().get(position).getCarousel_url()));
            viewHolder.nameText.setText(getRecommendList().get(position).getGame_name());
            viewHolder.coinLayout.setVisibility(View.VISIBLE);
            // The reward is shown with a leading plus, e.g. a send_coin of 50 becomes "+50".
            viewHolder.coinText.setText("+"+getRecommendList().get(position).getSend_coin());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_recommend_item, parent, false);
        return new GameRecommendViewHolder(view);
    }


    public class GameRecommendViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView coverIcon;
        public TextView nameText;
        public ViewGroup coinLayout;
        public TextView coinText;
        public Button downloadButton;

        public GameRecommendViewHolder(View view) {
            super(view);
            this.coverIcon = view.findViewById(R.id.game_recommend_icon);
            this.nameText = view.findViewById(R.id.game_recommend_name);
            // The cast requires the coin container in game_recommend_item to be a LinearLayout,
            // even though the field itself is typed as ViewGroup.
            this.coinLayout = (LinearLayout) view.findViewById(R.id.game_recommend_coin_ll);
            this.coinText = view.findViewById(R.id.game_recommend_coin_tv);
            this.downloadButton = view.findViewById(R.id.game_recommend_download);
        }
    }

    abstract public Context getContext();

    /**
     * Supplies the rows for both getItemCount and onBindViewHolder; each entry provides the cover
     * URL, name and coin reward.
     */
    abstract public List<IndexBean.GameRecommendBean> getRecommendList();

}
