/*
 * Loads a month's coin-draw leaderboard, a winner notice list and the user's own rank in
 * getPagerState, then builds the ranking screen from those fields in createContentView. The
 * leaderboard is padded to at least three entries so the top three always fill a three-column
 * grid, and everything after index 3 goes to a list adapter that fetches later pages on demand.
 * The fields rankData, circularList, myRank, drawLoader and page are shared between the two
 * methods, so createContentView depends on getPagerState having loaded them first, and page is
 * also advanced by the adapter's loadNextPage.
 */
package com.zaltevex.corelibrary.fragment.draw;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.draw.DrawRankingAwardDescActivity;
import com.zaltevex.corelibrary.adapter.RankAfterThreeAdapter;
import com.zaltevex.corelibrary.adapter.RankBeforeThreeAdapter;
import com.zaltevex.corelibrary.bean.MyRankingBean;
import com.zaltevex.corelibrary.bean.RankBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawCircularBean;
import com.zaltevex.corelibrary.bean.draw.DrawRankBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringFormatter;
import unnamed.ResourceUtils;
import unnamed.IntValueProvider;
import unnamed.JsonRequest;
import unnamed.DrawCircularRequest;
import unnamed.CoinDrawRankRequest;
import unnamed.DrawRankRequest;
import unnamed.LogUtils;
import unnamed.EventLogger;

public class CoinDrawRankFragment extends BaseRankFragment {

    /**
     * One background per podium place, ordered from rank 1 to rank 3, handed to
     * RankBeforeThreeAdapter together with the first three entries.
     */
    public static final int[] rankBgResIds = {R.drawable.rank_score_bg_coin_draw_1_new,
            R.drawable.rank_score_bg_coin_draw_2_new,
            R.drawable.rank_score_bg_coin_draw_3_new};
    public DrawRankBean rankData;
    public DrawRankRequest drawLoader;
    public List<DrawCircularBean> circularList;
    /**
     * Next page number to request; getPagerState resets it to 1 and leaves it at 2 after its own
     * request.
     */
    public int page = 1;
    public MyRankingBean myRank;

    /**
     * Placeholder row with uid 0, level 0 and empty texts, used to fill podium places that have no
     * real entry.
     */
    private RankBean emptyRank() {
        RankBean.LevelBean level = new RankBean.LevelBean();
        level.setLv(0);
        level.setName("");
        RankBean emptyRank = new RankBean();
        emptyRank.setUid(0);
        emptyRank.setNickname("");
        emptyRank.setImage_url("");
        emptyRank.setLevel(level);
        return emptyRank;
    }

    /**
     * Pads the leaderboard with placeholder entries so that the top three places always exist.
     */
    private void fillEmptyRanks(DrawRankBean rankData) {
        // A null result becomes a new bean with date "- -" and three placeholders; because the
        // parameter is reassigned, the assignment at the end stores this new bean in the field.
        if (rankData == null) {
            rankData = new DrawRankBean();
            List<RankBean> rankList = new ArrayList<>();
            rankList.add(emptyRank());
            rankList.add(emptyRank());
            rankList.add(emptyRank());
            rankData.setDate("- -");
            rankData.setLeaderboard(rankList);
        } else {
            // A missing or empty leaderboard is replaced by a fresh list of three placeholders.
            if (rankData.getLeaderboard() == null) {
                List<RankBean> rankList = new ArrayList<>();
                rankList.add(emptyRank());
                rankList.add(emptyRank());
                rankList.add(emptyRank());
                rankData.setLeaderboard(rankList);
            } else {
                if (rankData.getLeaderboard().size() == 0) {
                    List<RankBean> rankList = new ArrayList<>();
                    rankList.add(emptyRank());
                    rankList.add(emptyRank());
                    rankList.add(emptyRank());
                    rankData.setLeaderboard(rankList);
                } else if (rankData.getLeaderboard().size() > 0 &&
                        rankData.getLeaderboard().size() < 3) {
                    // Appends placeholders from the current size up to 3, so a size of 1 gets two
                    // more and ends with three entries; lists of three or more are left unchanged.
                    for (int i = rankData.getLeaderboard().size(); i < 3; i++) {
                        rankData.getLeaderboard().add(emptyRank());
                    }
                }
            }
        }
        // Kept in the field because createContentView and getPagerState read the leaderboard and
        // my_rank from there, not from the parameter.
        this.rankData = rankData;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.rank_list, null);
        TextView time = view.findViewById(R.id.rank_time);
        TextView rewardDesc = view.findViewById(R.id.rank_reward_desc);
        RecyclerView beforeThree = view.findViewById(R.id.rank_before_three);
        RecyclerView afterThree = view.findViewById(R.id.rank_after_three);
        TextView winCircular = view.findViewById(R.id.win_circular);
        FrameLayout myRankFl = view.findViewById(R.id.my_rank_fl);

        // Shows the date in parentheses, falling back to "- -" when it is blank or null.
        time.setText(new StringBuilder("本月数据(")
                .append(StringFormatter.isBlankOrNull(rankData.getDate()) ? "- -" : rankData.getDate())
                .append(")").toString());

        rewardDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(getContext(), "bonusexplain", "上榜奖励说明");
                startActivity(new Intent(getContext(), DrawRankingAwardDescActivity.class));
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        beforeThree.setLayoutManager(layoutManager);
        beforeThree.setHasFixedSize(true);
        List<RankBean> rankBeforeThreeList = new ArrayList<>();
        // Taking indexes 0 to 3 relies on fillEmptyRanks having guaranteed at least three entries;
        // they are copied into a separate list for the podium adapter.
        rankBeforeThreeList.addAll(rankData.getLeaderboard().subList(0, 3));
        beforeThree.setAdapter(new RankBeforeThreeAdapter(getContext(), rankBeforeThreeList, rankBgResIds));

        showWinnerNotice(winCircular, circularList);

        // Entries after the podium are passed as a subList view of the leaderboard, which is empty
        // when there are exactly three entries.
        RankAfterThreeAdapter afterThreeAdapter = new RankAfterThreeAdapter(getContext(),
                rankData.getLeaderboard().subList(3, rankData.getLeaderboard().size()),
                R.drawable.rank_score_bg_coin_draw_normal_new) {
            @Override
            public List<RankBean> loadNextPage() throws Exception {
                // Requests the current page and advances it once the request returns. The first
                // page was consumed in getPagerState, so the first call here requests page 2.
                List<RankBean> leaderboard = CoinDrawRankFragment.this.drawLoader
                        .loadData(CoinDrawRankFragment.this.page, false).getD().getLeaderboard();
                // Incremented only after loadData returns, so a request that throws leaves page
                // unchanged and the next call asks for the same page again.
                CoinDrawRankFragment.this.page++;
                return leaderboard;
            }
        };
        afterThree.setLayoutManager(new LinearLayoutManager(getContext()));
        afterThree.setHasFixedSize(true);
        afterThree.setAdapter(afterThreeAdapter);
        afterThree.addItemDecoration(
                new SpacesItemDecoration(0,
                        ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));

        addMyRankItem(myRankFl, myRank, R.drawable.rank_score_bg_coin_draw_normal_new);
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // A new loader and a page reset on each call, so a reload starts again from the first
        // page.
        drawLoader = new CoinDrawRankRequest();
        page = 1;
        JsonRequest<RequestResult<List<DrawCircularBean>>> circularLoader = new DrawCircularRequest();
        new IntValueProvider() {
            @Override
            public int getValue() {
                return 4;
            }
        };
        try {
            // The first request uses page 1 and leaves page at 2 for loadNextPage.
            rankData = drawLoader.loadData(page++, false).getD();
            fillEmptyRanks(rankData);
            // The winner notice request is made with page argument 0.
            circularList = circularLoader.loadData(0, false).getD();
            // Read from the field, which fillEmptyRanks has made non-null even when the response
            // carried no data.
            myRank = rankData.getMy_rank();
            return resolveState(rankData);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }
}
