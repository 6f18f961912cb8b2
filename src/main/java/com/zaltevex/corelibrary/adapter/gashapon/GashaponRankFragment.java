/*
 * Loads the gashapon ranking page and builds its view from the result. getPagerState fetches the
 * month's leaderboard through RankLoader and the winner notices through CircularLoader, then
 * stores them in fields with the user's own rank. createContentView can only read those fields
 * after that. fillRankData pads the leaderboard to at least three entries, so the top-three grid
 * and the split at index 3 always have rows to work on. Rows from the fourth on go into a
 * load-more list whose callback pulls further pages through the same rankLoader and advances the
 * page field.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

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
import com.zaltevex.corelibrary.fragment.draw.BaseRankFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircularLoader;
import unnamed.CountSource;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.RankLoader;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;

/**
 * 扭蛋 排行榜 fragment
 */

public class GashaponRankFragment extends BaseRankFragment {

    /**
     * Three backgrounds handed to RankBeforeThreeAdapter together with the first three leaderboard
     * entries.
     */
    public static final int[] rankBackgrounds = {R.drawable.rank_score_bg_gashapon_1_new,
            R.drawable.rank_score_bg_gashapon_2_new, R.drawable.rank_score_bg_gashapon_3_new};

    /**
     * Set by getPagerState through fillRankData, so after a successful load it is non-null and its
     * leaderboard holds at least three entries; createContentView relies on both.
     */
    public DrawRankBean drawRank;

    /**
     * Page already loaded by getPagerState; the load-more callback raises it once its request
     * returns, so the first extra request asks for page 2.
     */
    public int page = 1;
    /**
     * Created in getPagerState and reused by the load-more callback, so later pages come from the
     * same loader object as the first.
     */
    public RankLoader rankLoader;
    public List<DrawCircularBean> circularList;
    public MyRankingBean myRanking;

    /**
     * Placeholder row with uid 0, empty nickname, image URL and level name, and level 0, used to
     * fill podium slots that have no real entry.
     */
    private RankBean createEmptyRank() {

        RankBean.LevelBean emptyLevel = new RankBean.LevelBean();
        emptyLevel.setLv(0);
        emptyLevel.setName("");

        RankBean emptyRank = new RankBean();
        emptyRank.setUid(0);
        emptyRank.setNickname("");
        emptyRank.setImage_url("");
        emptyRank.setLevel(emptyLevel);

        return emptyRank;
    }

    /**
     * Guarantees a leaderboard of at least three entries, then stores the bean in the drawRank
     * field. A null bean becomes a new one dated "- -". A null or empty list is replaced by three
     * placeholders. A list of one or two is padded in place: a list of size 1 gets two
     * placeholders appended to reach 3. Lists of three or more pass through unchanged.
     */
    private void fillRankData(DrawRankBean drawRank) {
        // 无数据
        if (drawRank == null) {
            drawRank = new DrawRankBean();
            List<RankBean> leaderboard = new ArrayList<>();
            leaderboard.add(createEmptyRank());
            leaderboard.add(createEmptyRank());
            leaderboard.add(createEmptyRank());

            drawRank.setDate("- -");
            drawRank.setLeaderboard(leaderboard);
        }

        else if (drawRank.getLeaderboard() == null) {
            List<RankBean> leaderboard = new ArrayList<>();
            leaderboard.add(createEmptyRank());
            leaderboard.add(createEmptyRank());
            leaderboard.add(createEmptyRank());

            drawRank.setLeaderboard(leaderboard);
        }

        else if (drawRank.getLeaderboard().size() == 0) {
            List<RankBean> leaderboard = new ArrayList<>();
            leaderboard.add(createEmptyRank());
            leaderboard.add(createEmptyRank());
            leaderboard.add(createEmptyRank());

            drawRank.setLeaderboard(leaderboard);
        }
        else if (drawRank.getLeaderboard().size() > 0 && drawRank.getLeaderboard().size() < 3){
            for (int i = drawRank.getLeaderboard().size(); i < 3; i++){
                drawRank.getLeaderboard().add(createEmptyRank());
            }
        }

        this.drawRank = drawRank;
    }

    @Override
    public View createContentView() {

        // Reads drawRank, circularList and myRanking, so it must run after getPagerState has
        // returned SUCCESS; while drawRank is still null, the getDate call below throws.
        View contentView = View.inflate(getContext(), R.layout.rank_list, null);

        TextView rank_time = (TextView)contentView.findViewById(R.id.rank_time);
        RecyclerView rank_before_three = (RecyclerView) contentView.findViewById(R.id.rank_before_three);
        TextView rank_reward_desc = (TextView) contentView.findViewById(R.id.rank_reward_desc);
        RecyclerView rank_after_three = (RecyclerView) contentView.findViewById(R.id.rank_after_three);
        TextView rank_month_score = (TextView) contentView.findViewById(R.id.rank_month_score);
        TextView win_circular = (TextView) contentView.findViewById(R.id.win_circular);
        FrameLayout my_rank_fl = (FrameLayout)contentView.findViewById(R.id.my_rank_fl);

        // 本月时间
        String date = drawRank.getDate();
        // A blank or missing date shows the same "- -" placeholder that fillRankData sets on a
        // bean it has to create.
        if (StringFormatter.isBlankOrNull(date)){
            date = "- -";
        }
        rank_time.setText("本月数据(" + date + ")");

        // 奖励说明
        rank_reward_desc.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), DrawRankingAwardDescActivity.class));
        });

        rank_month_score.setText(R.string.gashapon_rank_score);

        // 前三名
        rank_before_three.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rank_before_three.setHasFixedSize(true);

        // Copies entries 0 to 2, which always exist after fillRankData, into a separate list for
        // the three-column podium grid.
        List<RankBean> rankBeans1 = new ArrayList<>(drawRank.getLeaderboard().subList(0, 3));
        RankBeforeThreeAdapter rankBeforeThreeAdapter1 = new RankBeforeThreeAdapter(getContext(),
                rankBeans1, rankBackgrounds);
        rank_before_three.setAdapter(rankBeforeThreeAdapter1);

        // 中奖公告
        showWinnerNotice(win_circular, circularList);

        // 第四名开始
        List<RankBean> rankBeans2 = drawRank.getLeaderboard().subList(3, drawRank.getLeaderboard().size());
        // The list above holds the entries from index 3 onward: a five-entry board gives indices 3
        // and 4, and a board of exactly three, padded or not, gives an empty list. It is a subList
        // view backed by the leaderboard, not a copy.
        RankAfterThreeAdapter rankAfterThreeAdapter = new RankAfterThreeAdapter(getContext(), rankBeans2,
                R.drawable.rank_score_bg_gashapon_normal_new) {
            @Override
            public List<RankBean> loadNextPage() throws Exception {
                // page 1 came from getPagerState, so this fetches page 2 first and moves on by one
                // page per call that returns; a failed load is asked for again.
                RequestResult<DrawRankBean> requestResult = rankLoader.loadData(page + 1, false);
                page++;

                // Later pages are returned exactly as received, without the padding fillRankData
                // applies to the first page.
                return requestResult.getD().getLeaderboard();
            }
        };

        rank_after_three.setLayoutManager(new LinearLayoutManager(getContext()));
        rank_after_three.setHasFixedSize(true);
        rank_after_three.setAdapter(rankAfterThreeAdapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height));
        rank_after_three.addItemDecoration(spacesItemDecoration);

        // 我的排名
        addMyRankItem(my_rank_fl, myRanking, R.drawable.rank_score_bg_gashapon_normal_new);

        return contentView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {

        // 公告请求
        JsonRequest<RequestResult<List<DrawCircularBean>>> circularLoader = new CircularLoader();

        // 排行榜请求
        rankLoader = new RankLoader();

        new CountSource() {
            @Override
            public int getCount() {
                return 5;
            }
        };

        try {
            // Rank data is fetched before the notices. Any exception from either request is logged
            // and makes the page ERROR, even though fields set earlier in this block keep their
            // new values.
            drawRank = rankLoader.loadData(page, false).getD();
            fillRankData(drawRank);

            // 中奖公告
            circularList = circularLoader.loadData(0, false).getD();

            // Reads the field that fillRankData has just replaced, so a null rank response yields
            // the freshly built bean here rather than a null.
            myRanking = drawRank.getMy_rank();

        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }

        return LoadingPager.PageState.SUCCESS;
    }
}
