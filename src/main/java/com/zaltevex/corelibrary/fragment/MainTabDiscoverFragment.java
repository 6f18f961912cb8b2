/*
 * Discover tab. createContentView sizes the title bar to include the status bar, opens search from
 * the search bar and fills a two-column grid with one entry per explore feature whose switch is
 * on. Each grid cell's click handler picks the screen to open from the drawable id it was built
 * with, so an entry's image and its action stay tied together. The QA challenge and coin draw
 * entries send users who are not logged in to the login screen instead. getPagerState always
 * reports SUCCESS, so the page has no loading or empty state.
 */
package com.zaltevex.corelibrary.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yilan.sdk.ui.littlevideo.LittleVideoActivity;
import com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry.QAChallengeEntryActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.main.SearchActivity;
import com.zaltevex.corelibrary.adapter.BaseQuickAdapter;
import com.zaltevex.corelibrary.adapter.QuickAdapter;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.fragment.discover.QuestionAnswerActivity;
import com.zaltevex.corelibrary.fragment.discover.SquareActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.EventLogger;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class MainTabDiscoverFragment extends BasePagerFirstFragment {

    /**
     * The drawable ids double as item keys: the click handler dispatches on the id. Entries are
     * cleared and refilled on each createContentView call.
     */
    public List<Integer> functionIcons = new ArrayList<>();
    /**
     * Used both for the grid's column count and to find the last column when setting item padding.
     */
    public int spanCount = 2; // 控制几列
    public RecyclerView recyclerView;

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.fragment_discover, null);
        View titleBar = contentView.findViewById(R.id.bg_main_title);
        recyclerView = contentView.findViewById(R.id.recycle_discover);
        ConstraintLayout searchBar = contentView.findViewById(R.id.ctl_search_bar);

        // 标题栏高度加上状态栏高度
        titleBar.post( () -> {
           titleBar.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                   ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.main_title_height)+ResourceUtils.getStatusBarHeight()));
        });

        searchBar.setOnClickListener(v -> {
            EventLogger.logEvent(getContext(),
                    "Search", "点击搜索入口");
            startActivity(new Intent(getContext(), SearchActivity.class));
        });


        // 开关控制按钮
        functionIcons.clear();
        // With no switch settings, or with the explore switch off, the list stays empty and the
        // grid shows no entries.
        if (MainActivity.loadSwitchBean() != null) {
            SwitchBean switchBean = MainActivity.loadSwitchBean();
            // Each sub-switch is checked only when the explore switch is on, and entries are added
            // in this fixed order.
            if (switchBean.getTab().getExplore().isStatus()) {
                if (switchBean.getTab().getExplore().getMoment().isStatus()) {
                    functionIcons.add(R.drawable.item_square);
                }
                if (switchBean.getTab().getExplore().getQa_community().isStatus()) {
                    functionIcons.add(R.drawable.item_qa);
                }
                if (switchBean.getTab().getExplore().getMini_video().isStatus()) {
                    functionIcons.add(R.drawable.item_minivideo);
                }
                if (switchBean.getTab().getExplore().getMini_game().isStatus()) {
                    functionIcons.add(R.drawable.item_minigame);
                }
                if (switchBean.getTab().getExplore().getQagame().isStatus()) {
                    functionIcons.add(R.drawable.item_qa_challenge);
                }
                if (switchBean.getTab().getExplore().getCoin_draw().isStatus()) {
                    functionIcons.add(R.drawable.item_coin_draw);
                }
            }
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The adapter receives the functionIcons list itself, which is filled above before the
        // adapter is attached.
        recyclerView.setAdapter(new QuickAdapter<Integer>(R.layout.item_function, functionIcons) {

            @Override
            public void convert(@NonNull BaseQuickAdapter.VH holder, @NonNull Integer id, int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.function);
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams)imageView.getLayoutParams();
                // Sets the icon's width-to-height ratio to 153:98 on each bind.
                layoutParams.dimensionRatio = "153:98";
                imageView.setLayoutParams(layoutParams);
                holder.setImageResource2(R.id.function, id);

                // 最后一列与其他列的左右间距不同
                int column = (position % MainTabDiscoverFragment.this.spanCount)+1;
                int bottom = holder.itemView.getPaddingBottom();
                if (column == MainTabDiscoverFragment.this.spanCount) {
                    holder.itemView.setPadding(ResourceUtils.dp2px(8),
                            ResourceUtils.dp2px(14), ResourceUtils.dp2px(16), bottom);
                } else {
                    holder.itemView.setPadding(ResourceUtils.dp2px(16),
                            ResourceUtils.dp2px(14), ResourceUtils.dp2px(8), bottom);
                }

                // A new listener is set on every bind, replacing the one a recycled view carried
                // from its previous item.
                holder.itemView.setOnClickListener(v -> {
                    if (id == R.drawable.item_square) {
                        EventLogger.logEvent(MainTabDiscoverFragment.this.getContext(), "faxian-guangchang",
                                "发现tab-广场入口");
                        SquareActivity.start(MainTabDiscoverFragment.this.getContext());
                    } else if (id == R.drawable.item_qa) {
                        EventLogger.logEvent(MainTabDiscoverFragment.this.getContext(), "faxian-wenda",
                                "发现tab-问答入口");
                        QuestionAnswerActivity.start(MainTabDiscoverFragment.this.getContext());
                    } else if (id == R.drawable.item_minigame) {
                        EventLogger.logEvent(MainTabDiscoverFragment.this.getContext(), "faxian-xiaoyouxi",
                                "发现tab-小游戏入口");
                        FunctionBarItemActivity.start(MainTabDiscoverFragment.this.getContext(), FunctionBarItemActivity.ItemType.MINI_GAME);
                    } else if (id == R.drawable.item_minivideo) {
                        EventLogger.logEvent(MainTabDiscoverFragment.this.getContext(), "faxian-xiaoshipin",
                                "发现tab-小视频入口");
                        // The mini video screen is started with an empty list.
                        LittleVideoActivity.start(holder.itemView.getContext(), new ArrayList<>());
                    } else if (id == R.drawable.item_qa_challenge) {
                        // Logged-out users are sent to login and the entry's screen is not opened;
                        // this entry and the coin draw entry log no event.
                        if (!UserSession.isLoggedIn()) {
                            ActivityNavigator.start(holder.itemView.getContext(), LoginActivity.class);
                            return;
                        }
                        QAChallengeEntryActivity.start(holder.itemView.getContext());
                    } else if (id == R.drawable.item_coin_draw) {
                        if (!UserSession.isLoggedIn()) {
                            ActivityNavigator.start(holder.itemView.getContext(), LoginActivity.class);
                            return;
                        }
                        FunctionBarItemActivity.start(holder.itemView.getContext(), FunctionBarItemActivity.ItemType.GOLD_COIN_PARK);
                    }
                });
            }
        });

        return contentView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        return LoadingPager.PageState.SUCCESS;
    }
}
