/*
 * Binds a list of award-description sections to rows that each show a sub-title above a nested
 * vertical list of that section's content strings. The inner adapter numbers those strings from 1,
 * and the outer adapter adds 30dp of bottom space to the last row only.
 */
package com.zaltevex.corelibrary.activities.draw.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseQuickAdapter;
import com.zaltevex.corelibrary.adapter.QuickAdapter;
import com.zaltevex.corelibrary.bean.draw.DrawRankingDescBean;

import java.util.List;

import unnamed.ResourceUtils;

public class DrawRankingAwardDescAdapter extends QuickAdapter<DrawRankingDescBean.MainBean> {

    public DrawRankingAwardDescAdapter(@NonNull List<DrawRankingDescBean.MainBean> data) {
        super(R.layout.draw_ranking_desc_item, data);
    }

    @Override
    public void convert(@NonNull BaseQuickAdapter.VH helper, @NonNull DrawRankingDescBean.MainBean item, int position) {
        helper.setText2(R.id.tv_title, item.getSub_title());
        RecyclerView subRv = (RecyclerView) helper.getView(R.id.rv_sub);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // shows the current item's strings rather than those of the row it last held.
        subRv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        subRv.setAdapter(new SubItemAdapter(item.getContent()));
        // Only the final row gets the extra bottom margin. Its left, top and right margins are
        // passed through unchanged, so only the bottom changes.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, ResourceUtils.dp2px(30));
        }
    }

    public static class SubItemAdapter extends QuickAdapter<String> {

        public SubItemAdapter(@NonNull List<String> data) {
            super(R.layout.draw_ranking_desc_sub_item, data);
        }

        @Override
        public void convert(@NonNull BaseQuickAdapter.VH helper, @NonNull String item, int position) {
            // The position is zero-based, so the first string is labelled "1", the second "2", and
            // so on.
            helper.setText2(R.id.tv_index, String.valueOf(position + 1));
            helper.setText2(R.id.tv_content, item);
        }
    }

}
