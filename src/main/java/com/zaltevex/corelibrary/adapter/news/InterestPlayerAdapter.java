/*
 * Shows a list of InterestRankBean players, one bangdan_funplayer_item row each, through the inner
 * PlayerViewHolder. onCreateViewHolder looks up a row's views once per holder, and
 * onBindViewHolder hands the position and the matching player to bind, which fills them in. The
 * list and context are kept by reference, so the caller owns the list and must notify the adapter
 * after changing it.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.news.InterestRankBean;

import java.util.List;

public class InterestPlayerAdapter extends RecyclerView.Adapter {
    public List<InterestRankBean>players;
    public Context context;
    /**
     * Five drawables that bind cycles through by row position.
     */
    public final int []emojiIcons = {R.drawable.bang_dan_emoji_1,R.drawable.bang_dan_emoji_2,R.drawable.bang_dan_emoji_3,R.drawable.bang_dan_emoji_4,R.drawable.bang_dan_emoji_5};

    public InterestPlayerAdapter(Context context, List<InterestRankBean> players){
        this.players=players;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds PlayerViewHolder instances.
        PlayerViewHolder playerViewHolder = (PlayerViewHolder)holder;
        playerViewHolder.bind(position,players.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bangdan_funplayer_item,parent,false);
        PlayerViewHolder playerViewHolder = new PlayerViewHolder(view);
        return playerViewHolder;
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon ;
        public TextView name;
        public TextView description;
        public TextView yesterdayEvent;
        public ImageView emoji;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.player_icon);
            name = itemView.findViewById(R.id.player_name);
            description = itemView.findViewById(R.id.player_decs);
            yesterdayEvent = itemView.findViewById(R.id.player_yesterday_event);
            emoji=itemView.findViewById(R.id.emoji);
        }

        public void bind(int position,InterestRankBean player){
            // The head image string is parsed into a Uri for the Fresco SimpleDraweeView to load.
            icon.setImageURI(Uri.parse(player.getHead_image()));
            // Name and yesterday event pass through Html.fromHtml so markup in them is rendered,
            // while the summary is set as plain text.
            name.setText(Html.fromHtml(player.getName()));
            description.setText(player.getSummary());
            yesterdayEvent.setText(Html.fromHtml(player.getYesterday_event()));
            // position%5 keeps the index inside the five-entry array, so the icons repeat every
            // five rows; for example, position 7 gives index 2, the third emoji.
            emoji.setImageResource(emojiIcons[position%5]);
        }
    }
}
