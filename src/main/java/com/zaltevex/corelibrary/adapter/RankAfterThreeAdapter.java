/*
 * Lists ranking entries from fourth place onward, relying on BaseLoadMoreAdapter for item access
 * and load-more handling. createItemViewHolder inflates one row layout and the holder binds its
 * views through ButterKnife. bindItemViewHolder then passes each item and the shared score
 * background resource to RankItemHolder.bind. Tapping a row opens UserInfoDetailActivity for that
 * user's uid.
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

public abstract class RankAfterThreeAdapter extends BaseLoadMoreAdapter<RankBean> {

    /**
     * Holds one row's views, which ButterKnife fills in the constructor; bind writes to those
     * fields, so it only works after construction.
     */
    public static class RankItemHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.rank_num) public TextView rankNum;
        @BindView(R2.id.rank_user_icon) public SimpleDraweeView rankUserIcon;
        @BindView(R2.id.rank_score_bg) public ImageView rankScoreBg;
        @BindView(R2.id.rank_score_num) public TextView rankScoreNum;
        @BindView(R2.id.rank_user_name) public TextView rankUserName;
        @BindView(R2.id.rank_user_level) public TextView rankUserLevel;
        @BindView(R2.id.rank_user_level_name) public TextView rankUserLevelName;

        public RankItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Context context, int position, final RankBean bean, int scoreBgRes){
            // The shown rank is offset by four because this list starts after the top three, e.g.
            // position 0 shows 4 and position 6 shows 10.
            rankNum.setText(String.valueOf(position + 4));
            rankUserIcon.setImageURI(Uri.parse(bean.getImage_url()));
            rankScoreBg.setImageResource(scoreBgRes);
            rankScoreNum.setText(bean.getScore());
            rankUserName.setText(bean.getNickname());
            // bean.getLevel() must be non-null for this line and the next one; the level number is
            // formatted through the lv string resource.
            rankUserLevel.setText(ResourceUtils.getString(R.string.lv, bean.getLevel().getLv()));
            rankUserLevelName.setText(bean.getLevel().getName());
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, UserInfoDetailActivity.class);
                // The uid is carried under the extra key "userId".
                intent.putExtra("userId",bean.getUid());
                context.startActivity(intent);
            });
        }

    }


    /**
     * A single drawable id, used as the score background for every row.
     */
    public int scoreBgRes;

    public RankAfterThreeAdapter(Context context, List<RankBean> list, int scoreBgRes) {
        super(context, list);
        this.scoreBgRes = scoreBgRes;
    }

    @Override
    public void init(Context context, List<RankBean> list) {
        super.init(context, list);
        // Load more is switched on only when the initial list has at least seven entries; with
        // fewer, this method leaves the flag as the base class set it.
        if(list.size() >= 7){
            setLoadMoreEnabled(true);
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RankItemHolder)holder).bind(getContext(), position, getItem(position), scoreBgRes);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemV = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rank_item_after_three, parent, false);
        return new RankItemHolder(itemV);
    }

}
