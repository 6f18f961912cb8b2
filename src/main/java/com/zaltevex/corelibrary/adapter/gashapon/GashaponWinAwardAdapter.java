/*
 * Shows the awards won in a draw. The size of the award list decides which of three item layouts
 * every row uses. Each bind puts the award's name and cover image into its row through
 * WinAwardViewHolder.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.draw.DrawBean;

import java.util.List;

public class GashaponWinAwardAdapter extends RecyclerView.Adapter {

    public List<DrawBean.InfoBean.WinAwardsBean> awards;

    public GashaponWinAwardAdapter(List<DrawBean.InfoBean.WinAwardsBean> winAwards) {
        this.awards = winAwards;
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout follows the total number of awards, not the position or viewType, so all rows
        // share one size. For example, 3 awards give three rows, each inflated from
        // gashapon_win_award_three_item; 10 awards use the ten layout and 1 uses the one layout.
        switch (getItemCount()) {
            case 1:
                View itemOne = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.gashapon_win_award_one_item, parent, false);
                return new WinAwardViewHolder(itemOne);
            case 3:
                View itemThree = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.gashapon_win_award_three_item, parent, false);
                return new WinAwardViewHolder(itemThree);
            case 10:
                View itemTen = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.gashapon_win_award_ten_item, parent, false);
                return new WinAwardViewHolder(itemTen);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinAwardViewHolder winAwardViewHolder = (WinAwardViewHolder)holder;
        // The position indexes straight into awards, the same list whose size picked the row
        // layout.
        winAwardViewHolder.bindAward(awards.get(position));
    }

    public static class WinAwardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gashapon_win_award_img)
        public SimpleDraweeView gashaponWinAwardImg;

        @BindView(R.id.gashapon_win_award_name)
        public TextView gashaponWinAwardName;

        public WinAwardViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * The cover image string is parsed into a Uri for the drawee view.
         */
        public void bindAward(DrawBean.InfoBean.WinAwardsBean award) {
            gashaponWinAwardName.setText(award.getName());
            gashaponWinAwardImg.setImageURI(Uri.parse(award.getCover_image()));
        }
    }
}
