/*
 * Shows ranking rows from fourth place down, with paging handled by BaseLoadMoreAdapter. Rows come
 * from the gashapon_rank_item_after_three layout. Each holder writes the rank number, avatar,
 * score, nickname and level from a RankBean. The class is abstract, so a subclass is needed to
 * create one.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.content.Context;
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
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.RankBean;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;

import java.util.List;

import unnamed.ResourceUtils;

/**
 * 扭蛋3名后排行榜
 */
public abstract class GashaponRankAfterThreeAdapter extends BaseLoadMoreAdapter<RankBean> {

    public GashaponRankAfterThreeAdapter(Context context, List<RankBean> list) {
        super(context, list);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankItemHolder viewHolder = (RankItemHolder) holder;
        // getItem comes from the base class; position is the row index within this list.
        viewHolder.bind(position, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gashapon_rank_item_after_three, parent, false);
        return new RankItemHolder(view);
    }

    public static class RankItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_num)
        public TextView rankNum;
        @BindView(R.id.rank_user_icon)
        public SimpleDraweeView rankUserIcon;
        @BindView(R.id.rank_money_bg)
        public ImageView rankMoneyBg;
        @BindView(R.id.rank_money_num)
        public HuaKangPosterTextView rankMoneyNum;
        @BindView(R.id.rank_user_name)
        public HuaKangPosterTextView rankUserName;
        @BindView(R.id.rank_user_level)
        public TextView rankUserLevel;
        @BindView(R.id.rank_user_level_name)
        public HuaKangPosterTextView rankUserLevelName;

        public RankItemHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        public void bind(int position, RankBean bean) {
            // The shown rank is the index plus 4, so index 0 reads "4" and index 6 reads "10".
            rankNum.setText(String.valueOf(position + 4));
            // The avatar URL is parsed into a Uri and loaded by the Fresco drawee view.
            rankUserIcon.setImageURI(Uri.parse(bean.getImage_url()));

            rankMoneyNum.setText(bean.getScore());

            rankUserName.setText(bean.getNickname());

            // getLevel() must not be null on this line or the next; its lv value fills the lv
            // string resource.
            rankUserLevel.setText(ResourceUtils.formatString(R.string.lv, bean.getLevel().getLv()));

            rankUserLevelName.setText(bean.getLevel().getName());
        }
    }
}
