/*
 * Shows a horizontal strip of level medals, one row for each LevelPermissionBean in the supplied
 * list. A row's look depends on how its 1-based level (position + 1) compares with
 * LevelUtils.getCurrentLevel(). Reached levels load the colored medal URL and colored connector
 * lines, and the rest load the gray URL and gray lines. Glide loads each medal at a fixed pixel
 * size read from dimension resources, and tapping any row opens MyLevelListActivity.
 */
package com.zaltevex.corelibrary.adapter.my.level;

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
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.my.level.MyLevelListActivity;
import com.zaltevex.corelibrary.bean.my.level.LevelPermissionBean;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ImageTransformation;
import unnamed.LevelUtils;
import unnamed.ResourceUtils;

public class HorizontalLevelListAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied. Its size is the item count, and its indices are matched by
     * position to the medal URL lists.
     */
    public List<LevelPermissionBean> levelPermissions;
    /**
     * Static final, so it is resolved once when the class loads, and ResourceUtils must be able to
     * supply resources by then.
     */
    public static final int medalWidth = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.horizon_level_list_medal_width);
    public static final int medalHeight = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.horizon_level_list_medal_height);

    public static int getMedalWidth() {
        return medalWidth;
    }

    public static int getMedalHeight() {
        return medalHeight;
    }

    public HorizontalLevelListAdapter(List<LevelPermissionBean> levelPermissions) {
        this.levelPermissions = levelPermissions;
    }

    @Override
    public int getItemCount() {
        // This is also the upper bound for positions passed to bind, so the common and gray URL
        // lists need at least this many entries.
        return levelPermissions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LevelPermissionBean levelPermissionBean = levelPermissions.get(position);
        HorizontalLevelListItemViewHolder horizontalLevelListItemViewHolder =
                (HorizontalLevelListItemViewHolder) holder;
        horizontalLevelListItemViewHolder.bind(position, levelPermissionBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = View.inflate(ResourceUtils.getContext(), R.layout.horizontal_level_list_item, null);
        return new HorizontalLevelListItemViewHolder(view);
    }

    public static class HorizontalLevelListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.medal_item_pic)
        public ImageView medalItemPic;
        @BindView(R2.id.medal_level)
        public TextView medalLevel;
        @BindView(R2.id.iv_dot)
        public ImageView ivDot;
        @BindView(R2.id.mid_line_left)
        public View midLineLeft;
        @BindView(R2.id.mid_line_right)
        public View midLineRight;
        @BindView(R2.id.iv_coin)
        public ImageView ivCoin;
        @BindView(R2.id.medal_need_coin)
        public TextView medalNeedCoin;

        public HorizontalLevelListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position, LevelPermissionBean levelPermissionBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the screen from the activity BaseActivity reports as current, not
                    // from the row's own context. Every row opens the same screen.
                    ActivityNavigator.startFromActivity(BaseActivity.getCurrentActivity(), MyLevelListActivity.class);

                }
            });
            medalLevel.setText("Lv " + levelPermissionBean.getLv());
            // Example: with currentLevel 3, positions 0 to 2 (levels 1 to 3) take the reached
            // branch, and positions 3 and up take the gray branch.
            int currentLevel = LevelUtils.getCurrentLevel();
            // Reached levels show the colored medal, the others the gray one
            if (currentLevel >= (position + 1)) {
                Glide.with(ResourceUtils.getContext()).load(LevelUtils.getMedalUrls().getCommon().get(position)).apply(new ImageTransformation().setSize(getMedalWidth(),getMedalHeight())).into(medalItemPic);
                ivDot.setImageResource(R.drawable.level_point);
                midLineLeft.setBackgroundColor(ResourceUtils.getColor(R.color.color_8acaff));
                medalNeedCoin.setTextColor(ResourceUtils.getColor(R.color.tv_coin));
                ivCoin.setImageResource(R.drawable.ic_coin);

                // Only the current level gets a gray right-hand line. With currentLevel 3,
                // position 2 gets black_11 on the right while positions 0 and 1 get color_8acaff,
                // so the colored connector ends at the current medal.
                if (LevelUtils.getCurrentLevel() == (position + 1)) {
                    midLineRight.setBackgroundColor(ResourceUtils.getColor(R.color.black_11));
                } else {
                    midLineRight.setBackgroundColor(ResourceUtils.getColor(R.color.color_8acaff));
                }

            } else {
                Glide.with(ResourceUtils.getContext()).load(LevelUtils.getMedalUrls().getGray().get(position)).apply(new ImageTransformation().setSize(getMedalWidth(),getMedalHeight())).into(medalItemPic);
                ivDot.setImageResource(R.drawable.level_point_gray);
                // Unreached levels get gray on both sides, so the line stays gray past the current
                // level.
                midLineLeft.setBackgroundColor(ResourceUtils.getColor(R.color.black_11));
                midLineRight.setBackgroundColor(ResourceUtils.getColor(R.color.black_11));
                medalNeedCoin.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                ivCoin.setImageResource(R.drawable.ic_coin);
            }
            // Set after the branch because the coin count does not depend on whether the level is
            // reached; only its color does.
            medalNeedCoin.setText("X" + levelPermissionBean.getCoin());
        }
    }
}
