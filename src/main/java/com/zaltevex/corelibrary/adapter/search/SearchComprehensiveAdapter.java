/*
 * Lists grouped search results, one DataListBean per row. Each row has a title that puts the
 * search keyword in front of the group title, a more icon and link, and a nested RecyclerView
 * filled by SearchComprehensivesSubListAdapter from the group's own list. The adapter hands its
 * context, the row's bean and the shared keyword to the holder's bindData. Tapping either more
 * control posts a SearchMoreEvent carrying the group id to the default EventBus, and whoever
 * listens there decides what to open.
 */
package com.zaltevex.corelibrary.adapter.search;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.search.SearchResultBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;
import java.util.Objects;

import unnamed.SearchMoreEvent;
import unnamed.ResourceUtils;

public class SearchComprehensiveAdapter extends BaseListAdapter<SearchResultBean.DataListBean> {
    /**
     * Shared by every row and read at each bind, so changing it affects rows bound afterwards. It
     * must not be null, since bindData calls keyword.length().
     */
    public String keyword;

    public SearchComprehensiveAdapter(Context context, List<SearchResultBean.DataListBean> items, String keyword) {
        super(context, items);
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchComprehensiveHolder h = (SearchComprehensiveHolder) holder;
        h.bindData(getContext(), getItems().get(position), keyword);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_comprehensive, parent, false);
        return new SearchComprehensiveHolder(v);
    }

    public static class SearchComprehensiveHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.tv_title)
        public TextView tvTitle;
        @BindView(R2.id.iv_more)
        public ImageView ivMore;
        @BindView(R2.id.tv_check_more)
        public TextView tvCheckMore;
        @BindView(R2.id.rv_list)
        public RecyclerView rvList;

        public SearchComprehensiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, SearchResultBean.DataListBean item, String keyword) {
            // The colour span runs from 0 to the keyword length plus 3, covering the keyword and
            // the " - " separator. For a keyword "cat" the span is 0 to 6, so only the group title
            // keeps the default colour.
            SpannableStringBuilder builder = new SpannableStringBuilder()
                    .append(keyword)
                    .append(" - ")
                    .append(item.getTitle());
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_4495ff)), 0, 3 + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(builder);

            // The group id travels as the view tag. onClick casts it back to String, so getId must
            // yield a String or that cast fails.
            ivMore.setTag(item.getId());
            ivMore.setOnClickListener(this);
            tvCheckMore.setTag(item.getId());
            tvCheckMore.setOnClickListener(this);

            rvList.setHasFixedSize(true);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // A fresh sub-adapter is built on every bind, so the nested list shows this group's
            // items even when the holder was recycled from another group.
            rvList.setAdapter(new SearchComprehensivesSubListAdapter(context, item.getList()));
            // itemView 间隔
            if (rvList.getItemDecorationCount() == 0) {
                rvList.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
            }
            // 刷新时,不让图片有闪烁的动画
            ((DefaultItemAnimator) Objects.requireNonNull(rvList.getItemAnimator())).setSupportsChangeAnimations(false);
        }

        /**
         * Shared by both "more" controls. It sends a SearchMoreEvent with the tapped group's id to
         * EventBus.getDefault().post.
         */
        @Override
        public void onClick(View view) {
            //更多
            String tag = (String) view.getTag();
            EventBus.getDefault().post(new SearchMoreEvent(tag));
        }
    }

}
