/*
 * Loads a monthly lucky-draw leaderboard with a winner notice and shows it as a three-slot podium
 * grid above a paged list of the remaining ranks. getPagerState runs the requests, pads the
 * leaderboard to at least three entries and stores the results in fields. createContentView then
 * builds the views from those fields. The tail list fetches further pages through the same
 * drawRankLoader, advancing the shared page counter.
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
import unnamed.CountProvider;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.CircularRequest;
import unnamed.EventLogger;
import unnamed.DrawRankRequest;

public class LuckyDrawRankFragment extends BaseRankFragment{
    /**
     * One background per podium slot, in rank order, handed to RankBeforeThreeAdapter for the top
     * three entries.
     */
    public static final int[] RANK_BACKGROUNDS = {
            R.drawable.rank_score_bg_lucky_draw_1_new, R.drawable.rank_score_bg_lucky_draw_2_new,
            R.drawable.rank_score_bg_lucky_draw_3_new
    };
    /**
     * Created in getPagerState and reused by the tail list's loadNextPage, so later pages go
     * through the same request object.
     */
    public DrawRankRequest drawRankLoader;
    public DrawRankBean drawRank;
    public MyRankingBean myRank;
    public List<DrawCircularBean> circularList;
    /**
     * Page 1 is fetched in getPagerState. The list adapter raises this value once its request
     * returns, so its first extra load asks for page 2.
     */
    public int page = 1;

    /**
     * Dereferences drawRank and drawRankLoader without checks, so it relies on getPagerState
     * having succeeded first.
     */
    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.rank_list, null);

        TextView rankTime = (TextView) contentView.findViewById(R.id.rank_time);
        TextView rankMonthScoreTV = (TextView) contentView.findViewById(R.id.rank_month_score);
        RecyclerView rankBeforeThree = (RecyclerView) contentView.findViewById(R.id.rank_before_three);
        TextView rewardInfo = (TextView) contentView.findViewById(R.id.rank_reward_desc);
        RecyclerView rankAfterThree = (RecyclerView) contentView.findViewById(R.id.rank_after_three);

        TextView winCircularTV = (TextView) contentView.findViewById(R.id.win_circular);

        FrameLayout myRankFl = (FrameLayout) contentView.findViewById(R.id.my_rank_fl);

        rankMonthScoreTV.setText("金额");
        // A blank or null date falls back to "- -", the same text fillLeaderboard sets when the
        // whole response is missing.
        rankTime.setText("本月数据(" + (StringFormatter.isBlankOrNull(drawRank.getDate()) ? "- -" : drawRank.getDate()) + ")");
        rewardInfo.setOnClickListener(v -> {
            EventLogger.logEvent(getContext(), "bonusexplain", "上榜奖励说明");
            startActivity(new Intent(getContext(), DrawRankingAwardDescActivity.class));
        });

        rankBeforeThree.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rankBeforeThree.setHasFixedSize(true);
        List<RankBean> rankBeanList1 = new ArrayList<>();
        // subList(0, 3) needs at least three entries, which fillLeaderboard guarantees by padding
        // shorter boards with placeholders.
        rankBeanList1.addAll(drawRank.getLeaderboard().subList(0, 3));
        RankBeforeThreeAdapter rankBeforeThreeAdapter = new RankBeforeThreeAdapter(getContext(), rankBeanList1, RANK_BACKGROUNDS);
        rankBeforeThree.setAdapter(rankBeforeThreeAdapter);

        showWinnerNotice(winCircularTV, circularList);

        // Takes every entry after the podium, e.g. a ten-entry board gives the list seven items,
        // while a padded three-entry board gives it an empty list.
        RankAfterThreeAdapter rankAfterThreeAdapter = new RankAfterThreeAdapter(getContext(), drawRank.getLeaderboard().subList(3, drawRank.getLeaderboard().size()),
                R.drawable.rank_score_bg_lucky_draw_normal_new) {
            @Override
            public List<RankBean> loadNextPage() throws Exception {
                // The page number is read as page + 1 before the increment, so a request that
                // throws leaves page unchanged and the same page is asked for again next time.
                DrawRankBean drawRank = (DrawRankBean) drawRankLoader.loadData(page + 1, false).getD();
                page++;
                return drawRank.getLeaderboard();
            }
        };
        rankAfterThree.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAfterThree.setHasFixedSize(true);
        rankAfterThree.setAdapter(rankAfterThreeAdapter);
        rankAfterThree.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));

        // Uses the plain list background, so the user's own row is styled like entries below the
        // podium.
        addMyRankItem(myRankFl, myRank, R.drawable.rank_score_bg_lucky_draw_normal_new);
        return contentView;
    }

    /**
     * Runs both requests inside one try, so a failure of either one logs the message and yields
     * ERROR.
     */
    @Override
    public LoadingPager.PageState getPagerState() {
        drawRankLoader = new DrawRankRequest();
        JsonRequest<RequestResult<List<DrawCircularBean>>> circularLoader = new CircularRequest();
        CountProvider countProvider = new CountProvider() {
            @Override
            public int getCount() {
                return 3;
            }
        };

        try {
            drawRank = drawRankLoader.loadData(page, false).getD();

            // The notice request is always made with page 0, since it is not paged.
            circularList = circularLoader.loadData(0, false).getD();
            // fillLeaderboard replaces the field, so the next line reads the rank from the padded
            // bean, or from a fresh empty bean if the response had none.
            fillLeaderboard(drawRank);
            myRank = drawRank.getMy_rank();
            return resolveState(drawRank);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    /**
     * Makes sure a leaderboard exists with at least three entries. A null bean becomes a new one
     * with date "- -" and three placeholders; a null or empty board is replaced by three
     * placeholders; a board of one or two entries is padded in place; three or more are left
     * untouched.
     */
    private void fillLeaderboard(DrawRankBean drawRank) {
        if (drawRank == null) {
            drawRank = new DrawRankBean();
            // 数据兜底
            List<RankBean> leaderboard = new ArrayList<>();
            RankBean rankBean1 = createEmptyRank();
            leaderboard.add(rankBean1);
            RankBean rankBean2 = createEmptyRank();
            leaderboard.add(rankBean2);
            RankBean rankBean3 = createEmptyRank();
            leaderboard.add(rankBean3);

            drawRank.setDate("- -");
            drawRank.setLeaderboard(leaderboard);
        } else {
            if (drawRank.getLeaderboard() == null) {
                List<RankBean> leaderboard = new ArrayList<>();

                RankBean rankBean1 = createEmptyRank();
                leaderboard.add(rankBean1);
                RankBean rankBean2 = createEmptyRank();
                leaderboard.add(rankBean2);
                RankBean rankBean3 = createEmptyRank();
                leaderboard.add(rankBean3);

                drawRank.setLeaderboard(leaderboard);

            } else if (drawRank.getLeaderboard().size() == 0) {
                List<RankBean> leaderboard = new ArrayList<>();

                RankBean rankBean1 = createEmptyRank();
                leaderboard.add(rankBean1);
                RankBean rankBean2 = createEmptyRank();
                leaderboard.add(rankBean2);
                RankBean rankBean3 = createEmptyRank();
                leaderboard.add(rankBean3);

                drawRank.setLeaderboard(leaderboard);

            } else if (drawRank.getLeaderboard().size() > 0 && drawRank.getLeaderboard().size() < 3) {
                int size = drawRank.getLeaderboard().size();
                // Starts at the current size, e.g. one real entry adds placeholders at i = 1 and
                // 2, giving three in total.
                for (int i = size; i < 3; i++) {
                    drawRank.getLeaderboard().add(createEmptyRank());
                }
            }
        }
        // Stored here so callers see the padded or newly created bean rather than the possibly
        // null argument.
        this.drawRank = drawRank;
    }

    /**
     * Placeholder rank with uid 0, empty strings and level 0, used to fill empty podium slots.
     */
    private RankBean createEmptyRank() {
        RankBean.LevelBean levelBean = new RankBean.LevelBean();
        levelBean.setLv(0);
        levelBean.setName("");
        RankBean rankBean = new RankBean();
        rankBean.setUid(0);
        rankBean.setNickname("");
        rankBean.setImage_url("");
        rankBean.setLevel(levelBean);
        return rankBean;
    }
}
