/*
 * Shows the top three ranking entries, drawing the list's first entry at display position 1 and
 * its second entry at position 0. bindItemViewHolder swaps indexes 0 and 1 before fetching the
 * item. getItemViewType gives position 1 its own top layout, and RankItemHolder.bind picks the
 * crown, score background and spacing from the display position. Load more always reports false,
 * and entries with uid 0 keep their slot but are hidden.
 */
package com.zaltevex.corelibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.bean.RankBean;

import java.util.List;

import unnamed.ResourceUtils;

public class RankBeforeThreeAdapter extends BaseLoadMoreAdapter<RankBean> {

    public static class RankItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.div)
        @Nullable
        public View div;
        @BindView(R2.id.rank_user_icon)
        public SimpleDraweeView rankUserIcon;
        @BindView(R2.id.rank_crown)
        public ImageView rankCrown;
        @BindView(R2.id.rank_score_bg)
        public ImageView rankScoreBg;
        @BindView(R2.id.rank_money_num)
        public TextView rankMoneyNum;
        @BindView(R2.id.rank_user_name)
        public TextView rankUserName;
        @BindView(R2.id.rank_user_level)
        public TextView rankUserLevel;
        @BindView(R2.id.rank_user_level_name)
        public TextView rankUserLevelName;

        public RankItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Context context, int itemPosition, final RankBean bean, int[] scoreBgsRes) {
            // A uid of 0 marks an empty slot; the row is made INVISIBLE rather than GONE, so it
            // still takes up its space and the other rows keep their places.
            if (bean.getUid() == 0) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                // itemPosition here is the display position, not the list index. Case 1 therefore
                // holds list entry 0 and gets crown 1, case 0 holds entry 1, and case 2 holds
                // entry 2. Positions beyond 2 leave the crown, background and div unchanged.
                switch (itemPosition) {
                    case 0:
                        rankCrown.setImageResource(R.drawable.rank_crown_2);
                        // scoreBgsRes must hold at least three drawable ids: index 0 goes to
                        // display position 1, index 1 to position 0 and index 2 to position 2.
                        rankScoreBg.setImageResource(scoreBgsRes[1]);
                        if(div != null){
                            div.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1:
                        rankCrown.setImageResource(R.drawable.rank_crown_1);
                        rankScoreBg.setImageResource(scoreBgsRes[0]);
                        // Only the middle row gets 10dp of bottom padding.
                        itemView.setPadding(0, 0, 0, ResourceUtils.dp2px(10));
                        if(div != null){
                            div.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        rankCrown.setImageResource(R.drawable.rank_crown_3);
                        rankScoreBg.setImageResource(scoreBgsRes[2]);
                        if(div != null){
                            div.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
                rankUserIcon.setImageURI(Uri.parse(bean.getImage_url()));
                rankMoneyNum.setText(bean.getScore());
                rankUserName.setText(bean.getNickname());
                rankUserLevel.setText(ResourceUtils.getString(R.string.lv, bean.getLevel().getLv()));
                rankUserLevelName.setText(bean.getLevel().getName());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, UserInfoDetailActivity.class);
                        intent.putExtra("userId", bean.getUid());
                        context.startActivity(intent);
                    }
                });

            }
        }

    }

    /**
     * TYPE_TOP is returned only for display position 1 and selects the rank_item_before_three_top
     * layout; every other position gets TYPE_NORMAL.
     */
    public static final int TYPE_TOP = 33;
    public static final int TYPE_NORMAL = 34;

    /**
     * Score background drawables indexed by rank, passed unchanged to every bind.
     */
    public int[] scoreBgs;

    public RankBeforeThreeAdapter(Context context, List<RankBean> list, int[] scoreBgRes) {
        super(context, list);
        this.scoreBgs = scoreBgRes;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Swaps indexes 0 and 1 and leaves the others alone, e.g. position 0 reads item 1,
        // position 1 reads item 0 and position 2 reads item 2. bind still receives the display
        // position, so its switch styles the slot rather than the entry.
        int itemPosition = position == 0 ? 1 : (position == 1 ? 0 : position);
        ((RankItemHolder) holder).bind(getContext(), position, getItem(itemPosition), scoreBgs);
    }

    @Override
    public Boolean shouldLoadMore() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemV = LayoutInflater.from(getContext())
                .inflate(viewType == TYPE_TOP ? R.layout.rank_item_before_three_top : R.layout.rank_item_before_three, parent, false);
        return new RankItemHolder(itemV);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 1){
            return TYPE_TOP;
        }
        return TYPE_NORMAL;
    }
}
