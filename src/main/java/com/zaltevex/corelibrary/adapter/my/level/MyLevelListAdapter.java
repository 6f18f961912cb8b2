/*
 * Lists every level, one row for each of the LevelUtils.getLevelCount() levels, showing its name,
 * colored medal and whether the user has reached it. Row position p stands for level p + 1, which
 * is compared with LevelUtils.getCurrentLevel() to choose between the reached and unreached look.
 * Tapping a row opens MyLevelListDetailActivity with the tapped position as the "initPosition"
 * extra.
 */
package com.zaltevex.corelibrary.adapter.my.level;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.my.level.MyLevelListDetailActivity;

import unnamed.ImageTransformation;
import unnamed.LevelUtils;
import unnamed.ResourceUtils;

public class MyLevelListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Resolved once when the class loads, so Glide requests every row's medal at the same pixel
     * size.
     */
    public static final int medalWidth = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.my_medal_width);
    public static final int medalHeight = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.my_medal_height);

    public static int getMedalWidth() {
        return medalWidth;
    }

    public static int getMedalHeight() {
        return medalHeight;
    }

    public MyLevelListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // LEVEL_NAMES and the common medal URLs are indexed by position, so each
        // must hold at least this many entries.
        return LevelUtils.getLevelCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyLevelLIstItemViewHolder myLevelLIstItemViewHolder = (MyLevelLIstItemViewHolder) holder;
        myLevelLIstItemViewHolder.bind(position, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context against parent without attaching, and RecyclerView
        // does the attaching.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.my_level_list_item, parent, false);

        return new MyLevelLIstItemViewHolder(view);
    }

    public static class MyLevelLIstItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.medal_pic)
        public ImageView medalPic;
        @BindView(R2.id.level_name)
        public TextView levelName;
        @BindView(R2.id.medal_exclusive_name)
        public TextView medalExclusiveName;
        @BindView(R2.id.medal_get_tag)
        public ImageView medalGetTag;
        @BindView(R2.id.medal_get_tag_tv)
        public TextView medalGetTv;

        public MyLevelLIstItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, Context context) {
            // LEVEL_NAMES is indexed from 0 while levels start at 1, so position 0 shows level 1's
            // name.
            levelName.setText(LevelUtils.LEVEL_NAMES[position]);

            // Every row loads the colored (common) medal whether reached or not. Reach state shows
            // only in the text and the tag.
            Glide.with(context).load(LevelUtils.getMedalUrls().getCommon().get(position)).apply(new ImageTransformation().setSize(getMedalWidth(),getMedalHeight())).into(medalPic);
            levelName.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            // getLevelTextColor takes the 1-based level, hence position + 1.
            medalExclusiveName.setTextColor(LevelUtils.getLevelTextColor(position + 1));
            // Reached levels show the "exclusive" prefix and the obtained tag
            if ((position + 1) <= LevelUtils.getCurrentLevel()) {
                // Example: with currentLevel 2, positions 0 and 1 show the exclusive prefix and
                // the tag, and position 2 (level 3) shows the plain name with both tag views gone.
                medalExclusiveName.setText(ResourceUtils.getString(R.string.exclusive) + LevelUtils.LEVEL_NAMES[position]);
                medalGetTag.setVisibility(View.VISIBLE);
                medalGetTv.setVisibility(View.VISIBLE);
            } else {
                medalExclusiveName.setText(LevelUtils.LEVEL_NAMES[position]);
                // Each branch sets both tag views because holders are recycled across positions.
                medalGetTag.setVisibility(View.GONE);
                medalGetTv.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures position, so the detail screen gets the 0-based row
                    // index, not the level number.
                    Intent intent = new Intent(context, MyLevelListDetailActivity.class);
                    intent.putExtra("initPosition", position);
                    context.startActivity(intent);
                }
            });
        }
    }
}
