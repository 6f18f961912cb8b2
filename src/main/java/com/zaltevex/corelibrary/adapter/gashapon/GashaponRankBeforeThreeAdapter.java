/*
 * Shows the top three of a ranking in gashapon_rank_item_before_three rows, with paging turned
 * off. bindItemViewHolder picks which data item each slot shows and swaps the first two. It passes
 * the slot index, not the data index, to the holder, so the crown, money background and divider
 * follow the slot. The holder then writes the avatar, score, nickname and level from the chosen
 * RankBean.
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
 * 扭蛋3名前排行
 */
public class GashaponRankBeforeThreeAdapter extends BaseLoadMoreAdapter<RankBean> {

    public GashaponRankBeforeThreeAdapter(Context context, List<RankBean> list) {
        super(context, list);
    }

    @Override
    public Boolean shouldLoadMore() {
        // Always reports that no more pages should load.
        return false;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankItemHolder viewHolder = (RankItemHolder) holder;
        // Data indexes 0 and 1 are swapped, and position 2 and above use their own index. Position
        // 0 shows item 1 and position 1 shows item 0. With a single item, position 0 shows item 0.
        int currentPosition = position;
        switch (position) {
            case 0:
                currentPosition = getItemCount() > 1 ? 1 : 0;
                break;
            case 1:
                currentPosition = 0;
                break;
        }
        //前两个位置的数据互换
        viewHolder.bind(position, getItem(currentPosition));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context against parent, without attaching.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gashapon_rank_item_before_three, parent, false);
        return new RankItemHolder(view);
    }

    @Override
    public List loadNextPage() throws Exception {
        // Returns null instead of a page list, which matches shouldLoadMore reporting false above.
        return null;
    }

    public static class RankItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.div)
        public View div;
        @BindView(R.id.rank_crown)
        public ImageView rankCrown;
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
            // Styling is chosen by slot: slot 1 gets the _1 crown and money background, slot 0 the
            // _2 pair and slot 2 the _3 pair.
            switch (position) {
                case 1:
                    rankCrown.setImageResource(R.drawable.gashapon_rank_crown_1);
                    rankMoneyBg.setImageResource(R.drawable.gashapon_rank_money_bg_1);
                    // Only slot 1 adds a 10 dp bottom padding and removes the divider with GONE.
                    // Slots 0 and 2 use INVISIBLE, which keeps the divider's space.
                    itemView.setPadding(0, 0, 0, ResourceUtils.dpToPx(10));
                    div.setVisibility(View.GONE);
                    break;
                case 0:
                    rankCrown.setImageResource(R.drawable.gashapon_rank_crown_2);
                    rankMoneyBg.setImageResource(R.drawable.gashapon_rank_money_bg_2);
                    div.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    rankCrown.setImageResource(R.drawable.gashapon_rank_crown_3);
                    rankMoneyBg.setImageResource(R.drawable.gashapon_rank_money_bg_3);
                    div.setVisibility(View.INVISIBLE);
                    // Slots above 2 match no case and keep whatever crown, background, divider and
                    // padding the layout or an earlier bind left.
                    break;
            }

            rankUserIcon.setImageURI(Uri.parse(bean.getImage_url()));

            rankMoneyNum.setText(bean.getScore());

            rankUserName.setText(bean.getNickname());

            // getLevel() must be non-null for this line and the next.
            rankUserLevel.setText(ResourceUtils.formatString(R.string.lv, bean.getLevel().getLv()));

            rankUserLevelName.setText(bean.getLevel().getName());
        }
    }
}
