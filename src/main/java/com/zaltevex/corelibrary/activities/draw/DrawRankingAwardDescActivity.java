/*
 * Shows the ranking award description as a list. getLoadingState fetches the description through
 * DrawRankingDescProtocol and keeps it in rankingDescBean. createContentView then builds the list
 * from its main entries and takes the title from it, so it depends on getLoadingState having run
 * first and succeeded.
 */
package com.zaltevex.corelibrary.activities.draw;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.draw.adapter.DrawRankingAwardDescAdapter;
import com.zaltevex.corelibrary.bean.draw.DrawRankingDescBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.DrawRankingDescProtocol;

public class DrawRankingAwardDescActivity extends LoadingBaseActivity {
    public RecyclerView rankingRecyclerView;
    /**
     * Null until getLoadingState succeeds; createContentView dereferences it.
     */
    public DrawRankingDescBean rankingDescBean;

    @Override
    public String getTitleText() {
        // Empty placeholder; the real title is set from the loaded bean in createContentView.
        return "";
    }

    @Override
    public View createContentView() {
        View v = View.inflate(this, R.layout.activity_draw_ranking_desc, null);
        rankingRecyclerView = v.findViewById(R.id.rv_ranking_desc);
        rankingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rankingRecyclerView.setAdapter(new DrawRankingAwardDescAdapter(rankingDescBean.getMain()));
        setTitleText(rankingDescBean.getTitle());
        return v;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        try {
            // Any exception here, including an empty response with no bean, makes the page report
            // ERROR instead of building the list.
            rankingDescBean = new DrawRankingDescProtocol().loadData(0, false).getD();
            // The page state is decided by resolveState from the main list.
            return resolveState(rankingDescBean.getMain());
        } catch (Exception e) {
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
