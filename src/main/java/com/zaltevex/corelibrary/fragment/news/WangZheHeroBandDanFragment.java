/*
 * Shows a weekly hero ranking that the user can order by win rate or by appearance (on) rate.
 * getPagerState loads a HeroRankBean into heroRank, and createContentView binds it to
 * HeroRankAdapter and wires the two column headers. onClick reorders heroRank's hero list in place
 * and then tells the adapter. The static sortOrder holds the current column and direction, while
 * each header's tag remembers the direction last used for that column.
 */
package com.zaltevex.corelibrary.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.news.HeroRankAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.HeroRankBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.Collections;
import java.util.Comparator;

import unnamed.ResourceUtils;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.HeroRankRequest;

public class WangZheHeroBandDanFragment extends BasePagerFirstFragment
        implements View.OnClickListener {


    public HeroRankBean heroRank; // 英雄周榜单
    public HeroRankAdapter rankAdapter;

    // 数据集合排序方式
    public enum RankSortOrder {
        /*综合胜率升序*/
        WIN_RATE_ASCENDING,
        /*综合胜率降序*/
        WIN_RATE_DESCENDING,
        /*出场率升序*/
        ON_RATE_ASCENDING,
        /*出场率上降序*/
        ON_RATE_DESCENDING,
    }

    /**
     * Because sortOrder is static, all instances share it. createContentView resets it to
     * WIN_RATE_DESCENDING.
     */
    public static RankSortOrder sortOrder;

    public RelativeLayout winRateLayout;
    public ImageView winRateIcon;
    public RelativeLayout onRateLayout;
    public ImageView onRateIcon;

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.news_hero_week_rank, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        rankAdapter = new HeroRankAdapter(heroRank, getContext());
        recyclerView.setAdapter(rankAdapter);
        TextView dateView = (TextView) view.findViewById(R.id.tv_data_date);
        winRateLayout = (RelativeLayout) view.findViewById(R.id.win_rate_ll);
        winRateIcon = (ImageView) view.findViewById(R.id.win_rate_bg);
        onRateLayout = (RelativeLayout) view.findViewById(R.id.on_rate_ll);
        onRateIcon = (ImageView) view.findViewById(R.id.on_rate_bg);
        // heroRank must be non-null here. Its time is appended in parentheses after the label's
        // existing text.
        dateView.setText(dateView.getText().toString() + "(" + heroRank.getTime() + ")");
        winRateLayout.setOnClickListener(this);
        onRateLayout.setOnClickListener(this);
        // The list is not sorted here, so the first win-rate tap only reverses the order as
        // loaded. The on-rate tag starts at descending, so the first switch to that column ends up
        // high to low.
        sortOrder = RankSortOrder.WIN_RATE_DESCENDING;
        winRateLayout.setTag(sortOrder);
        onRateLayout.setTag(RankSortOrder.ON_RATE_DESCENDING);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.white_F2));
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        JsonRequest<RequestResult<HeroRankBean>> loader = new HeroRankRequest();
        try {
            // Any exception from the request is logged and turned into ERROR. Otherwise
            // resolveState decides the state from heroRank.
            RequestResult<HeroRankBean> result = loader.loadData(0, false);
            heroRank = result.getD();
            return resolveState(heroRank);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.win_rate_ll) {
            // When win rate is already the active column, the direction flips and the list,
            // already ordered by win rate, is simply reversed.
            if (sortOrder == RankSortOrder.WIN_RATE_ASCENDING || sortOrder == RankSortOrder.WIN_RATE_DESCENDING) {
                if (sortOrder == RankSortOrder.WIN_RATE_DESCENDING) {
                    sortOrder = RankSortOrder.WIN_RATE_ASCENDING;
                } else {
                    sortOrder = RankSortOrder.WIN_RATE_DESCENDING;
                }
                // 反序
                Collections.reverse(heroRank.getHeroes());
                winRateLayout.setTag(sortOrder);
            } else {
                // When switching in from on rate, the list is sorted ascending by win rate, and
                // then this column's last direction is restored from its tag. For example, from
                // ON_RATE_DESCENDING with the tag at WIN_RATE_DESCENDING, the list is sorted low
                // to high and then reversed to high to low.
                winRateIcon.setImageResource(R.drawable.win_rate);
                onRateIcon.setImageResource(R.drawable.on_rate_gray);
                // 按照胜率升序
                Collections.sort(heroRank.getHeroes(), new Comparator<HeroRankBean.HeroesBean>() {
                    @Override
                    public int compare(HeroRankBean.HeroesBean o1, HeroRankBean.HeroesBean o2) {
                        return Double.compare(o1.getWeek_win_rate(), o2.getWeek_win_rate());
                    }
                });
                sortOrder = (WangZheHeroBandDanFragment.RankSortOrder) winRateLayout.getTag();
                if (sortOrder == RankSortOrder.WIN_RATE_DESCENDING) {
                    Collections.reverse(heroRank.getHeroes());
                }
            }
            rankAdapter.setRankData(heroRank);
            rankAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.on_rate_ll) {
            // When on rate is already the active column, the direction flips and the list is
            // reversed, as in the win-rate branch.
            if (sortOrder == RankSortOrder.ON_RATE_DESCENDING || sortOrder == RankSortOrder.ON_RATE_ASCENDING) {
                if (sortOrder == RankSortOrder.ON_RATE_DESCENDING) {
                    sortOrder = RankSortOrder.ON_RATE_ASCENDING;
                } else {
                    sortOrder = RankSortOrder.ON_RATE_DESCENDING;
                }
                // 反序
                Collections.reverse(heroRank.getHeroes());
                rankAdapter.setRankData(heroRank);
                rankAdapter.notifyDataSetChanged();
                onRateLayout.setTag(sortOrder);
            } else {
                // When switching in from win rate, this mirrors the branch above using on rate and
                // the on-rate tag. The win-rate icon switches to its gray drawable.
                winRateIcon.setImageResource(R.drawable.win_rate_gray);
                onRateIcon.setImageResource(R.drawable.on_rate);

                // 按照出场率升序
                Collections.sort(heroRank.getHeroes(), (o1, o2) -> Double.compare(o1.getWeek_on_rate(), o2.getWeek_on_rate()));
                sortOrder = (RankSortOrder) onRateLayout.getTag();
                if (sortOrder == RankSortOrder.ON_RATE_DESCENDING) {
                    Collections.reverse(heroRank.getHeroes());
                }
            }
            rankAdapter.setRankData(heroRank);
            rankAdapter.notifyDataSetChanged();
        }
    }
}
