/*
 * Shows a row of hero icons with single selection tracked in selectedPosition and
 * previousPosition. A click calls updateSelection, which moves the current selection into
 * previousPosition, stores the new one and refreshes both rows. onBindViewHolder then paints the
 * selected background or white. The click listener fires only when the selection actually changes,
 * so one must be registered through setOnItemClickListener before the first click.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.news.HeroBean;

import java.util.List;

import unnamed.ResourceUtils;

public class VideoHeroIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HeroBean> heroes;
    /**
     * -1 means no hero is selected; previousPosition holds the selection from before the latest
     * move.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public OnItemClickListener itemClickListener;

    public VideoHeroIconAdapter(List<HeroBean> heroes) {
        setHeroes(heroes);
    }

    public void setHeroes(List<HeroBean> heroes) {
        this.heroes = heroes;
    }

    @Override
    public int getItemCount() {
        return heroes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HeroViewHolder holder = (HeroViewHolder) viewHolder;
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(i);
                // Clicking the already selected hero leaves selected equal to previous, so no
                // callback fires. With hero 2 selected, clicking 5 fires onHeroClick for position
                // 5 with its hero id, while clicking 2 again fires nothing.
                if (selectedPosition != previousPosition) {
                    itemClickListener.onHeroClick(v,i,heroes.get(i).getHero_id());

                }
            }
        });
        if (i == selectedPosition) {
            //选中
            if (selectedPosition != previousPosition) {
                holder.container.setBackgroundResource(R.drawable.hero_icon_selected_bg);
            }

        } else {
            // Every unselected row is reset to white, which clears any old highlight on a recycled
            // view.
            holder.container.setBackgroundColor(ResourceUtils.getColor(R.color.bg_white));
        }
        holder.icon.setImageURI(Uri.parse(heroes.get(i).getHero_image()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View heroIcon = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_hero_icon_item, viewGroup, false);
        HeroViewHolder holder = new HeroViewHolder(heroIcon);
        return holder;
    }

    /**
     * 选中英雄的位置
     */
    public void moveSelection(final int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
    }

    public void updateSelection(final int position) {// position 选中的item的位置
        moveSelection(position);
        // Passing -1 clears the selection, so only the previously selected row needs redrawing.
        if (position == -1) {
            notifyItemChanged(previousPosition);
        } else {
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);

        }
    }

    public class HeroViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public RelativeLayout container;

        public HeroViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.video_hero_icon);
            container = itemView.findViewById(R.id.video_hero_icon_rl);
        }
    }

    public interface OnItemClickListener {
        void onHeroClick(View view,int position,int heroId);
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
