/*
 * Builds the level ranking screen from two requests made in getPagerState: a first page of
 * RankBean entries and the user's own MyRankingBean from a ranking request of type 6.
 * createContentView then reads both fields. It splits the list into a three-cell grid for the top
 * places and a paged list for the rest, then adds the user's own row. Later pages come through
 * loadNextPage, which moves the shared page counter forward.
 */
package com.zaltevex.corelibrary.fragment.my.level;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.RankAfterThreeAdapter;
import com.zaltevex.corelibrary.adapter.RankBeforeThreeAdapter;
import com.zaltevex.corelibrary.bean.MyRankingBean;
import com.zaltevex.corelibrary.bean.RankBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.fragment.draw.BaseRankFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.MyRankingRequest;
import unnamed.RankPageLoader;
import unnamed.ResourceUtils;

/**
 * Description 等级中心列表页
 */
public class LevelRankFragment extends BaseRankFragment {

    /**
     * A new loader is made on each getPagerState call, and loadNextPage reuses it, so both read
     * pages from the same loader.
     */
    public RankPageLoader dataSource;
    /**
     * Holds the first page as loaded; createContentView copies from it and never changes it.
     */
    public List<RankBean> rankList;
    /**
     * Page of the last loaded rank page; the first load uses 1 and each further load raises it
     * once its request returns.
     */
    public int page = 1;

    public MyRankingBean myRanking;

    //保存对应的背景
    public final static int[] rankBackgrounds = {
            R.drawable.rank_score_bg_coin_draw_1_new,
            R.drawable.rank_score_bg_coin_draw_2_new,
            R.drawable.rank_score_bg_coin_draw_3_new
    };

    @Override
    public View createContentView() {
        // Needs getPagerState to have set rankList first, because a null list makes the size and
        // subList calls below throw.
        View contentView = View.inflate(getContext(), R.layout.rank_list, null);
        TextView rankTime = (TextView) contentView.findViewById(R.id.rank_time);
        RecyclerView rankBeforeThree = (RecyclerView) contentView.findViewById(R.id.rank_before_three);
        TextView rewardDesc = contentView.findViewById(R.id.rank_reward_desc);
        RecyclerView rankAfterThree = (RecyclerView) contentView.findViewById(R.id.rank_after_three);
        TextView rankMonthScore = contentView.findViewById(R.id.rank_month_score);            //等级的话 是等级，而不是月积分
        FrameLayout winCircularLayout = (FrameLayout) contentView.findViewById(R.id.win_circular_fl);
        FrameLayout myRankLayout = (FrameLayout) contentView.findViewById(R.id.my_rank_fl);
        // The time, win-circular and reward views are hidden, and the score column shows the level
        // label.
        rankTime.setVisibility(View.GONE);
        winCircularLayout.setVisibility(View.GONE);
        rewardDesc.setVisibility(View.GONE);
        rankMonthScore.setText(R.string.level_rank_score);
        // 列表测量优化
        rankBeforeThree.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rankBeforeThree.setHasFixedSize(true);
        // With 2 entries loaded, the grid gets both plus one blank RankBean and the lower list
        // starts empty. With 10 entries, the grid gets the first 3 and the lower list gets 7.
        List<RankBean> rankBeans = new ArrayList<>();
        // Up to three entries go to the grid; a shorter rankList leaves the missing places as
        // blank entries, whose uid 0 keeps their cells hidden.
        // The copy keeps the grid list separate from rankList.
        rankBeans.addAll(rankList.subList(0, Math.min(3, rankList.size())));
        while (rankBeans.size() < 3) {
            rankBeans.add(new RankBean());
        }
        rankBeforeThree.setAdapter(new RankBeforeThreeAdapter(getContext(), rankBeans, rankBackgrounds));

        List<RankBean> subRankList = new ArrayList<>();
        // Math.min keeps the start index within the list's size, since subList(3, 2) would throw.
        subRankList.addAll(rankList.subList(Math.min(3, rankList.size()), rankList.size()));
        RankAfterThreeAdapter rankAfterThreeAdapter = new RankAfterThreeAdapter(getContext(), subRankList, R.drawable.rank_score_bg_coin_draw_normal_new) {
            @Override
            public List<RankBean> loadNextPage() throws Exception {
                // The next page is requested, so the first extra load asks for page 2, and
                // the counter is raised only after the load succeeds.
                List<RankBean> subRankList = (List<RankBean>) dataSource.loadData(page + 1, false).getD();
                // A failed load throws before this line and leaves page unchanged, so a retry asks
                // for the same page again.
                page++;
                return subRankList;
            }
        };
        rankAfterThree.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAfterThree.setHasFixedSize(true);
        rankAfterThree.setAdapter(rankAfterThreeAdapter);
        rankAfterThree.addItemDecoration(new SpacesItemDecoration(0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));
        // The user's own row uses the same plain background as places four and below.
        addMyRankItem(myRankLayout, myRanking, R.drawable.rank_score_bg_coin_draw_normal_new);
        return contentView;
    }


    @Override
    public LoadingPager.PageState getPagerState() {
        // The rank list is requested first. If it throws, myRanking keeps its earlier value and
        // the state is ERROR.
        dataSource = new RankPageLoader();
        JsonRequest<RequestResult<MyRankingBean>> myRankingRequest = new MyRankingRequest() {
            @Override
            public int getType() {
                return 6;
            }
        };
        try {
            rankList = (List<RankBean>) dataSource.loadData(page, false).getD();
            // Passes 0 as the page for this request, which returns a single object. If only this
            // call fails, rankList stays set but the state is still ERROR.
            myRanking = (MyRankingBean) myRankingRequest.loadData(0, false).getD();
            return resolveState(rankList);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

}
