/*
 * Runs a lucky-draw board of fifteen cells with a special middle cell, plus the monthly draw
 * count, rank, rules and award links. getPagerState loads the award list and init data
 * synchronously, and createContentView then builds the grid from them, so the loads must finish
 * first. A finished draw is broadcast and comes back through drawUpdateReceiver, which updates
 * initBean and calls refreshUi to push the values into the views, descBean and the middle cell.
 * onInit registers two receivers and the event bus, and onRelease unregisters them, so the two
 * calls must pair.
 */
package com.zaltevex.corelibrary.fragment.draw;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.draw.DrawRankingAwardDescActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.adapter.draw.DrawAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawAwardBean;
import com.zaltevex.corelibrary.bean.draw.DrawBean;
import com.zaltevex.corelibrary.bean.draw.DrawDescBean;
import com.zaltevex.corelibrary.bean.draw.DrawInitBean;
import com.zaltevex.corelibrary.bean.draw.LotteryItem;
import com.zaltevex.corelibrary.holder.draw.AdvancedDrawMiddleViewHolder;
import com.zaltevex.corelibrary.ui.DrawableHorizontalButton;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AppConstants;
import unnamed.BubbleContent;
import unnamed.CommentSortPopup;
import unnamed.DataCache;
import unnamed.DrawAwardListRequest;
import unnamed.DrawCountEvent;
import unnamed.DrawDialogs;
import unnamed.DrawHelper;
import unnamed.DrawInitRequest;
import unnamed.PaidDrawRequest;
import unnamed.EventLogger;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.PopupManager;
import unnamed.QuestionRefreshEvent;
import unnamed.RankListCallback;
import unnamed.RankListRequest;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.RewardVideoLoader;
import unnamed.ShareUtils;
import unnamed.StringFormatter;
import unnamed.StringRequest;
import unnamed.UserSession;
import unnamed.ZoomDisablingImageListener;

public class AdvancedLuckyDrawFragment extends BaseDrawFragment {
    /**
     * Static, so all instances share one bubble; the reference is set back to null when the bubble
     * is dismissed.
     */
    public static CommentSortPopup bubblePopup;
    public DrawableHorizontalButton rankButton;

    public List<LotteryItem> lotteryItems;
    public DrawHelper drawHelper;

    public List<DrawAwardBean> awardList;
    public DrawInitBean initBean;
    public TextView monthDrawNumView;
    public TextView monthRankView;
    public DrawDescBean descBean;


    /**
     * Running total of DrawCountEvent counts; the bubble check fires once the total reaches 20,
     * and the total then resets.
     */
    public int drawEventCount = 0;

    public String ruleText;

    /**
     * Each extra defaults to -1 when absent, and -1 leaves that field unchanged; a null rank is
     * skipped as well. Login broadcasts also match the filter but fail the action check, so they
     * do nothing.
     */
    public BroadcastReceiver drawUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConstants.updateLuckyDrawDataAction)) {
                int coin = intent.getIntExtra("drawUpdateCoin", -1);
                int canDrawNum = intent.getIntExtra("drawUpdateCanDrawNum", -1);
                int drawNum = intent.getIntExtra("drawUpdateDrawNum", -1);
                int monthDrawNum = intent.getIntExtra("drawUpdateMonthDrawNum", -1);
                String monthRank = intent.getStringExtra("drawUpdateMonthRank");

                if (coin != -1) {
                    // The coin value goes to the session even when initBean has not loaded yet.
                    UserSession.setCoinInternal(getContext(), coin,false);
                }
                if (initBean != null) {
                    if (canDrawNum != -1)
                        initBean.setCan_draw_num(canDrawNum);
                    if (drawNum != -1)
                        initBean.setDraw_num(drawNum);
                    if (monthDrawNum != -1)
                        initBean.setMonth_draw_num(monthDrawNum);
                    if (monthRank != null) {
                        initBean.setMonth_rank(monthRank);
                    }
                }
                refreshUi();
            }
        }
    };


    public BroadcastReceiver drawRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The outer task only queues the real request.
            RequestManager.getInstance().execute(() -> RequestManager.getInstance().execute(new RequestTask<>(
                    new RankListRequest(), new RankListCallback(AdvancedLuckyDrawFragment.this))));
        }
    };

    /**
     * Returns early until initBean is loaded. Otherwise it copies the month count and rank into
     * their views, hands initBean to the middle cell at index 5 and copies the four button tips
     * into descBean, which the draw helper and the middle holder read. lotteryItems and descBean
     * must already exist once initBean is set.
     */
    private void refreshUi() {
        if (initBean == null)
            return;
        if (monthDrawNumView != null) {
            monthDrawNumView.setText(String.valueOf(initBean.getMonth_draw_num()));
        }
        if (monthRankView != null) {
            monthRankView.setText(initBean.getMonth_rank());
        }
        // Index 5 is the special middle cell built in createContentView.
        lotteryItems.get(5).setDrawInitBean(initBean);
        descBean.setBtn_text_1(initBean.getLess_can_draw_tip());
        descBean.setBtn_text_not_enough_1(initBean.getLess_draw_tip());
        descBean.setBtn_text_2(initBean.getMore_can_draw_tip());
        descBean.setBtn_text_not_enough_2(initBean.getMore_draw_tip());
        if (drawHelper != null) {
            // Asks the draw helper to refresh after the shared values have changed.
            drawHelper.refresh();
        }
    }

    public TTAdNative adNative;
    public AdLoader adLoader;
    public RewardVideoLoader adConfig;

    public static CommentSortPopup getBubblePopup() {
        return bubblePopup;
    }

    /**
     * Called first in createContentView, before any view is built.
     */
    private void initAds() {
        adNative = AdManager.getInstance().createAdNative(JMRTCInternalUse.getApplicationContext());
        adLoader = new AdLoader();
    }

    @Override
    public void onRelease() {
        // Unregistering a receiver that was never registered throws, so this must follow onInit;
        // with no context, the receiver step is skipped.
        if (getContext() != null) {
            getContext().unregisterReceiver(drawUpdateReceiver);
            getContext().unregisterReceiver(drawRefreshReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.updateLuckyDrawDataAction);
        intentFilter.addAction(AppConstants.loginAction);
        // Registered as not exported, so only broadcasts from inside this app, such as the one
        // onDrawResult sends, reach this receiver.
        getContext().registerReceiver(drawUpdateReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(AppConstants.updateBalanceAction);
        // A balance update triggers a ranking reload through drawRefreshReceiver.
        getContext().registerReceiver(drawRefreshReceiver, intentFilter2,
                Context.RECEIVER_NOT_EXPORTED);

        EventBus.getDefault().register(this);

    }

    @Override
    public View createContentView() {
        // Precondition: getPagerState has already filled awardList with at least fourteen entries
        // and set ruleText, since both are read below without loading.
        initAds();
        View view = View.inflate(getContext(), R.layout.lucky_draw, null);

        BigImageView iv_bg_light_off = view.findViewById(R.id.biv_bg_light_off);
        BigImageView iv_bg_light_on = view.findViewById(R.id.biv_bg_light_on);
        TextView monthTextView = view.findViewById(R.id.draw_month_num);
        FrameLayout drawGridLayout = view.findViewById(R.id.draw_grid_fl);

        monthDrawNumView = view.findViewById(R.id.draw_month_num_count);
        monthRankView = view.findViewById(R.id.draw_rank_num);
        TextView rankAwardDesc = view.findViewById(R.id.iv_draw_ranking_award_desc);
        DrawableHorizontalButton myAwardButton = view.findViewById(R.id.draw_my_award);
        DrawableHorizontalButton ruleButton = view.findViewById(R.id.draw_rule);
        rankButton = view.findViewById(R.id.draw_ranking);

        monthTextView.setText(ResourceUtils.getString(R.string.draw_lucky_month_num));

        rankAwardDesc.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), DrawRankingAwardDescActivity.class);
            startActivity(intent);
        });
        myAwardButton.setOnClickListener(v -> {
            EventLogger.logEvent(getContext(), "myprize1", "幸运抽奖分tab-我的奖品");

            if (UserSession.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), MyAwardActivity.class);
                intent.putExtra("myDrawAward", true);
                getContext().startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        iv_bg_light_off.setImageLoaderCallback(new ZoomDisablingImageListener(iv_bg_light_off));
        iv_bg_light_off.showImage(ShareUtils.getDrawable(getContext(), R.drawable.bg_draw_light_off));
        iv_bg_light_on.setImageLoaderCallback(new ZoomDisablingImageListener(iv_bg_light_on));
        iv_bg_light_on.showImage(ShareUtils.getDrawable(getContext(), R.drawable.bg_draw_light_on));
        startBlinkAnimation(iv_bg_light_on);

        // Hides the rule button when no rule text was loaded; its click handler is still set but
        // cannot be reached.
        if (StringFormatter.isBlankOrNull(ruleText)) {
            ruleButton.setVisibility(View.GONE);
        }
        ruleButton.setOnClickListener(v -> {
            EventLogger.logEvent(getContext(), "rule", "幸运抽奖分tab-获奖规则");

            showRuleDialog(ruleText);
        });
        rankButton.setOnClickListener(v -> {
            EventLogger.logEvent(getContext(), "choujiangpaihangbang", "抽奖排行榜");

            Intent intent = new Intent(getContext(), AllRankActivity.class);
            intent.putExtra("currentPage", 1);
            startActivity(intent);
        });

        descBean = new DrawDescBean();
        descBean.setHint_2(ResourceUtils.getString(R.string.draw_left_times));
        descBean.setHint_3(ResourceUtils.getString(R.string.lucky_draw_win_rate_100));
        // The tip is HTML markup with inline font colors.
        descBean.setHint_4("<pre >" +
                "<font color=\"#FFFFFF\">进入当月幸运英雄榜前</font><font color=\"#F2C31B\">10</font><font color=\"#FFFFFF\">可获得额外稀有奖励</font>" +
                "</pre>");

        // Must come before the code below so that drawHelper exists when refreshUi and
        // setLotteryItems run.
        initDrawHelper();

        lotteryItems = new ArrayList<>();

        // Fifteen cells share fourteen awards: index 5 is the special cell and later cells shift
        // down by one, so cell 6 takes award 5 and cell 14 takes award 13.
        for (int i = 0; i < 15; i++) {
            LotteryItem lotteryItem;
            if (i == 5) {
                // The special cell gets different constructor values and no award; refreshUi gives
                // it initBean later.
                lotteryItem = new LotteryItem(2, 3, String.valueOf(i));
            } else {
                lotteryItem = new LotteryItem(1, 1, String.valueOf(i));
                lotteryItem.setDrawAwardBean(awardList.get(i > 5 ? i - 1 : i));
            }

            lotteryItems.add(lotteryItem);
        }

        // Clears the position label of the special cell, which the loop set to "5".
        lotteryItems.get(5).setPosition("");

        // Runs before setLotteryItems, so the special cell already holds initBean when the helper
        // receives the list.
        refreshUi();
        drawHelper.setLotteryItems(lotteryItems);
        drawGridLayout.addView(drawHelper.getView());

        // If this fragment is already registered on the bus, this adds 10 to drawEventCount, and
        // later events must add another 10 before the bubble check fires.
        EventBus.getDefault().post(new DrawCountEvent(10));

        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Both requests use "2", the same value PaidDrawRequest sends, so they must change together.
        JsonRequest<RequestResult<List<DrawAwardBean>>> drawAwardListRequest = new DrawAwardListRequest("2");
        JsonRequest<RequestResult<DrawInitBean>> drawInitRequest = new DrawInitRequest("2");
        new StringRequest();
        try {
            // Both loads run synchronously here; a failure in either, or a missing rule, lands in
            // the catch and yields ERROR.
            awardList = drawAwardListRequest.loadData(0, false).getD();
            initBean = drawInitRequest.loadData(0, false).getD();

            ruleText = initBean.getRule().getText();

            // The page state comes from the award list alone.
            return resolveState(awardList);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrawCountEvent drawCountEvent) {
        // Example: two events of 10 reach 20 and trigger the check, and a single event of 25 does
        // the same.
        drawEventCount += drawCountEvent.getCount();

        if (drawEventCount >= 20) {
            // The flag defaults to false, so the bubble shows only after the flag was stored as
            // true; storing false below limits the bubble to one showing.
            if (DataCache.getBoolean("firstGashaponLuckboard", false)) {
                // Shifts the bubble left by x163 minus x38 and up by x54 from the rank button's
                // drop-down position.
                int xDelta = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x38) -
                        ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x163);
                int yDelta = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x54);
                BubbleContent content = new BubbleContent(ResourceUtils.getString(R.string.bubble_leaderboard_has_rewards), 2);
                bubblePopup = new CommentSortPopup.Builder(getContext())
                        .setLayout(R.layout.window_coid_bubble)
                        .setTouchable(false)
                        .setContent(content)
                        .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();

                bubblePopup.setOnDismissListener(() -> bubblePopup = null);

                bubblePopup.showAsDropDown(rankButton, xDelta, yDelta);
                // Schedules an automatic dismissal, which also clears the static reference through
                // the dismiss listener above.
                PopupManager.dismissAfterDelay(getActivity(), bubblePopup);

                DataCache.putBoolean("firstGashaponLuckboard", Boolean.FALSE);
            }

            // Resets whether or not the bubble showed, so the next check needs another 20.
            drawEventCount = 0;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible reloads the page; becoming hidden calls the base onPause directly.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadPager();
        } else {
            super.onPause();
        }
    }

    public void initDrawHelper() {
        // The anonymous helper ties the draw flow to this fragment: it supplies descBean, builds a
        // request for each level, creates the grid adapter with the middle holder and turns each
        // result into an update broadcast.
        drawHelper = new DrawHelper(getActivity()) {
            @Override
            public void onDrawResult(DrawBean.InfoBean info) {
                // drawUpdateReceiver picks up this broadcast, applies the values to initBean and
                // refreshes the UI; the balances are stored right away.
                Intent intent = new Intent();
                intent.setAction(AppConstants.updateLuckyDrawDataAction);
                intent.putExtra("drawUpdateCoin", info.getCoin());
                intent.putExtra("drawUpdateCanDrawNum", info.getCan_draw_num());
                intent.putExtra("drawUpdateDrawNum", info.getDraw_num());
                intent.putExtra("drawUpdateMonthDrawNum", info.getMonth_draw_num());
                intent.putExtra("drawUpdateMonthRank", info.getMonth_rank());
                getContext().sendBroadcast(intent);
                UserSession.setBalances(AdvancedLuckyDrawFragment.this.getContext(), info.getBalance(), info.getAvailable_balance(), info.getUnavailable_balance());
            }

            @Override
            public DrawDescBean getDrawDesc() {
                return descBean;
            }

            @Override
            public JsonRequest<RequestResult<DrawBean>> createDrawRequest(int level) {
                // Only levels 1 and 5 are logged; every level still builds a request with the same
                // "2" that the loads use.
                if (level == 1) {
                    EventLogger.logEvent(AdvancedLuckyDrawFragment.this.getContext(), "xingyunchoujiang-chouyici", "幸运抽奖-抽一次");
                } else if (level == 5) {
                    EventLogger.logEvent(AdvancedLuckyDrawFragment.this.getContext(), "xingyunchoujiang-chouwuci", "幸运抽奖-抽五次");
                }

                return new PaidDrawRequest("2", String.valueOf(level));
            }

            @Override
            public DrawAdapter createAdapter(Context context, List<LotteryItem> lotteryItems) {
                return new DrawAdapter(context, lotteryItems) {
                    @Override
                    public void bindSpecialHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        // The cast relies on the special position always getting the holder from
                        // createSpecialViewHolder.
                        AdvancedDrawMiddleViewHolder advancedDrawMiddleViewHolder = (AdvancedDrawMiddleViewHolder) holder;

                        // Passes the cell, descBean, the draw listener and a balance-short
                        // callback that opens a dialog with the count and with initBean's
                        // single-draw price and reward coin.
                        advancedDrawMiddleViewHolder.bindDrawActions(getLotteryItems().get(position), context, getNames(), descBean,
                                new AdvancedDrawMiddleViewHolder.AdvancedDrawListener() {
                                    @Override
                                    public void onDrawOne() {
                                        //抽奖调用
                                        ((BaseActivity) AdvancedLuckyDrawFragment.this.getActivity()).showLoadingDialog();
                                        // The loading dialog shown just above is dismissed in the
                                        // draw callback; both casts require the host activity to
                                        // extend BaseActivity.
                                        drawHelper.draw(1, () -> ((BaseActivity) AdvancedLuckyDrawFragment.this.getActivity()).dismissLoadingDialog());
                                    }

                                    @Override
                                    public void onDrawFive() {
                                        ((BaseActivity) AdvancedLuckyDrawFragment.this.getActivity()).showLoadingDialog();
                                        drawHelper.draw(5, () -> ((BaseActivity) AdvancedLuckyDrawFragment.this.getActivity()).dismissLoadingDialog());
                                    }
                                },
                                count -> DrawDialogs.showBalanceNotEnoughDialog(AdvancedLuckyDrawFragment.this.getContext(), count,
                                        initBean.getOnce_price(),
                                        initBean.getOnce_draw_reward_coin()), this);
                    }


                    @Override
                    public RecyclerView.ViewHolder createSpecialViewHolder(@NonNull ViewGroup parent) {
                        View view = LayoutInflater.from(context).inflate(R.layout.advanced_draw_middle_item, parent, false);
                        return new AdvancedDrawMiddleViewHolder(view);
                    }
                };
            }
        };
    }

    /**
     * Reloads only the award list, through the request manager, and reassigns awards to the
     * fourteen normal cells with the same index shift as createContentView; initBean keeps its
     * loaded values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        //现采再获取奖品列表。
        RequestManager.getInstance().execute(new RequestTask<>(new DrawAwardListRequest("2"), new RequestResultCallback<List<DrawAwardBean>>() {
            @Override
            public void onData(List<DrawAwardBean> data) {
                // A null result is stored as well, but then refreshUi is skipped, as it is before
                // the grid exists.
                awardList = data;
                if (awardList != null && lotteryItems != null) {
                    // As with the first load, the award list needs at least fourteen entries for
                    // the fifteen cells.
                    for (int i = 0; i < lotteryItems.size(); i++) {
                        if (i != 5) {
                            lotteryItems.get(i).setDrawAwardBean(awardList.get(i > 5 ? i - 1 : i));
                        }
                    }
                    // Pushes the initBean values into the views and cells again; the new awards
                    // have already reached the cells through setDrawAwardBean.
                    refreshUi();
                }
            }
        }));
    }
}
