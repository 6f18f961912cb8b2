/*
 * Implements the coin lottery tab. getPagerState first loads the award list and the init data.
 * createContentView then builds the page: a 15-cell grid where cell 5 is the special middle
 * control and the other 14 cells take awards in order, driven by an anonymous DrawHelper. After
 * each successful draw the helper broadcasts the new counts. This fragment's own receiver writes
 * those counts into drawInitBean, and updateMonthInfo redraws the month count, rank and middle
 * cell. EventBus events start a pending draw after a login challenge and may show a one-time
 * leaderboard bubble once accumulated counts reach 20.
 */
package com.zaltevex.corelibrary.fragment.draw;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zaltevex.corelibrary.holder.draw.CoinDrawMiddleViewHolder;
import com.zaltevex.corelibrary.http.draw.CoinDrawProtocol;
import com.zaltevex.corelibrary.ui.DrawableHorizontalButton;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BubbleContent;
import unnamed.ChallengeEvent;
import unnamed.CommentSortPopup;
import unnamed.DataCache;
import unnamed.DrawCoinRequest;
import unnamed.DrawAwardListRequest;
import unnamed.DrawDialogs;
import unnamed.DrawHelper;
import unnamed.DrawInitRequest;
import unnamed.CoinAccumulateEvent;
import unnamed.EventLogger;
import unnamed.FreeDrawCallback;
import unnamed.BuildSettings;
import unnamed.AppConstants;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.PermissionUtils;
import unnamed.PopupManager;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ShareUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ZoomDisablingImageListener;

/**
 * 金币抽奖
 */
public class CoinDrawFragment extends BaseDrawFragment {
    /**
     * Filled by getPagerState. The grid build reads indices 0 to 13, so the list needs at least 14
     * entries.
     */
    public List<DrawAwardBean> awardBeans;
    public List<LotteryItem> lotteryItems;
    /**
     * Created in createContentView and set to null in onDestroy.
     */
    public DrawHelper drawHelper;
    public String ruleText;
    /**
     * Loaded in getPagerState, replaced after a login broadcast, and changed field by field by
     * draw-update and coin-update broadcasts.
     */
    public DrawInitBean drawInitBean;
    public TextView monthDrawNumView;
    public TextView monthRankView;
    public DrawDescBean drawDescBean;
    public DrawableHorizontalButton rankingButton;
    // 事件累积计数，满足条件时会出现排行榜气泡
    public int coinAccumulator = 0;
    public boolean receiverRegistered = false; // 注册标志
    /**
     * A random dash-free id made per instance. Challenge events act only when their userId equals
     * it.
     */
    public String userId = StringFormatter.randomUuidNoDashes();
    /**
     * Set by a pending-login event and cleared when the matching done event is handled; a done
     * event with no pending flag does nothing.
     */
    public boolean loginPending = false;
    /**
     * The current time in seconds, taken once at construction and sent with every DrawCoinRequest
     * this fragment makes.
     */
    public String userToken = StringFormatter.currentTimeSeconds();

    /**
     * Unregisters what onInit registered, so the two calls must stay paired.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        super.onInit();
        EventBus.getDefault().register(this);
    }

    /**
     * Relies on getPagerState having set drawInitBean and awardBeans, because both are
     * dereferenced here without checks.
     */
    @Override
    public View createContentView() {
        View drawView = View.inflate(getContext(), R.layout.lucky_draw, null);


        //背景
        BigImageView bgImageView = (BigImageView) drawView.findViewById(R.id.biv_bg_light_off);
        BigImageView bgDynamicImageView = (BigImageView) drawView.findViewById(R.id.biv_bg_light_on);
        //月抽奖次数
        TextView drawMonthNumTextView = (TextView) drawView.findViewById(R.id.draw_month_num);
        //grid layout
        FrameLayout itemsFrameLayout = (FrameLayout) drawView.findViewById(R.id.draw_grid_fl);
        //月抽奖次数
        monthDrawNumView = (TextView) drawView.findViewById(R.id.draw_month_num_count);
        //排名
        monthRankView = (TextView) drawView.findViewById(R.id.draw_rank_num);
        //排行榜奖励说明
        TextView rankingAwardDescView = (TextView) drawView.findViewById(R.id.iv_draw_ranking_award_desc);
        //我的奖品
        Button myAwardButton = (DrawableHorizontalButton) drawView.findViewById(R.id.draw_my_award);
        //规则
        Button ruleButton = (DrawableHorizontalButton) drawView.findViewById(R.id.draw_rule);
        // 排行榜
        rankingButton = (DrawableHorizontalButton) drawView.findViewById(R.id.draw_ranking);

        drawMonthNumTextView.setText(ResourceUtils.getString(R.string.draw_coin_month_num));

        rankingAwardDescView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), DrawRankingAwardDescActivity.class);
            startActivity(intent);
        });
        myAwardButton.setOnClickListener(v -> {
            // Logged-out users are sent to the login screen instead of the award list.
            if (UserSession.isLoggedIn()) {
                Intent intent = new Intent(getContext(), MyAwardActivity.class);
                intent.putExtra("myDrawAward", true);
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });


        bgImageView.setImageLoaderCallback(new ZoomDisablingImageListener(bgImageView));
        bgImageView.showImage(ShareUtils.getResourceUri(CoinDrawFragment.this.getContext(), R.drawable.bg_draw_light_off));

        bgDynamicImageView.setImageLoaderCallback(new ZoomDisablingImageListener(bgDynamicImageView));
        bgDynamicImageView.showImage(ShareUtils.getResourceUri(CoinDrawFragment.this.getContext(), R.drawable.bg_draw_light_on));

        // 开始动画
        startBlinkAnimation(bgDynamicImageView);


        // ruleText comes from getPagerState, so a blank rule hides the button before it is ever
        // shown.
        if (StringFormatter.isBlankOrNull(ruleText)) {
            ruleButton.setVisibility(View.GONE);
        }
        // The lambda reads ruleText at click time, not when the listener is set.
        ruleButton.setOnClickListener(v -> showRuleDialog(ruleText));

        rankingButton.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AllRankActivity.class);
            intent.putExtra("currentPage", 2);
            startActivity(intent);
        });


        // This description object feeds the middle cell's hints and button labels. hint_4 is
        // inline HTML that gives the number 10 a different colour.
        drawDescBean = new DrawDescBean();
        drawDescBean.setHint_2(ResourceUtils.getString(R.string.draw_left_times));

        drawDescBean.setHint_3(ResourceUtils.getString(R.string.coin_draw_hint_3));
        drawDescBean.setHint_4("<pre><font color=\"#FFFFFF\">进入当月金币英雄榜前</font><font color=\"#F2C31B\">10</font><font color=\"#FFFFFF\">可获得额外稀有奖励</font></pre>");

        // Button labels for the single and multi draws, and their not-enough variants, come from
        // the server init data.
        drawDescBean.setBtn_text_1(drawInitBean.getLess_can_draw_tip());
        drawDescBean.setBtn_text_not_enough_1(drawInitBean.getLess_draw_tip());
        drawDescBean.setBtn_text_2(drawInitBean.getMore_can_draw_tip());
        drawDescBean.setBtn_text_not_enough_2(drawInitBean.getMore_draw_tip());

        // The helper must exist before the grid is built, because setLotteryItems and getRootView
        // are called on it below.
        this.createDrawHelper();

        lotteryItems = new ArrayList<>();
        // There are 15 cells, and cell 5 is the special one. Other cells map to award index i for
        // i below 5 and i-1 above it, so cell 6 shows award 5 and cell 14 shows award 13.
        for (int i = 0; i < 15; i++) {
            LotteryItem item;
            // The middle cell gets different constructor arguments and no award bean.
            if (i == 5) {
                item = new LotteryItem(2, 3, String.valueOf(i));
            } else {
                item = new LotteryItem(1, 1, String.valueOf(i));
                item.setDrawAwardBean(awardBeans.get(i > 5 ? i - 1 : i));
            }

            lotteryItems.add(item);
        }
        // The middle cell's position label is cleared to an empty string.
        lotteryItems.get(5).setPosition("");
        // This runs after the list exists, because it writes drawInitBean into cell 5. drawHelper
        // is already non-null, so refresh is also called before setLotteryItems.
        updateMonthInfo();

        drawHelper.setLotteryItems(lotteryItems);

        itemsFrameLayout.addView(drawHelper.getRootView());
        // 累积计数，满足条件时会出现排行榜气泡
        EventBus.getDefault().post(new CoinAccumulateEvent(10));

        EventLogger.logEvent(getContext(), "new-coin-draw", "新金币抽奖分tab");

        return drawView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Both requests run synchronously, awards first. Any exception, including a null result
        // being dereferenced, turns the page into ERROR.
        JsonRequest<RequestResult<List<DrawAwardBean>>> awardRequest = new DrawAwardListRequest();
        JsonRequest<RequestResult<DrawInitBean>> initRequest = new DrawInitRequest();
        try {
            awardBeans = awardRequest.loadData(0, false).getD();
            drawInitBean = initRequest.loadData(0, false).getD();
            // The rule text is taken from the init data, so a missing rule object also ends in the
            // ERROR branch.
            ruleText = drawInitBean.getRule().getText();
            return resolveState(awardBeans);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The receiver listens for three actions. The flag below lets onDestroy unregister only
        // after a successful registration.
        super.onCreate(savedInstanceState);
        // 使用IntentFilter对象
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(AppConstants.updateCoinDrawDataAction); // 更新抽奖数据的广播
        iFilter.addAction(AppConstants.loginAction); // 登录广播
        iFilter.addAction(AppConstants.updateCoinAction); // 金币更新广播
        // 注册接收者
        getContext().registerReceiver(drawReceiver, iFilter);
        receiverRegistered = true; // 注册标志
    }

    public BroadcastReceiver drawReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A login reloads the init data through RequestManager. Only a non-null result
            // replaces drawInitBean, and the view update is posted to the UI thread.
            if (intent.getAction().equals(AppConstants.loginAction)) {
                RequestManager.getInstance().execute(() -> {
                    JsonRequest<RequestResult<DrawInitBean>> request = new DrawInitRequest();
                    try {
                        DrawInitBean data = request.loadData(0, false).getD();
                        if (data != null) {
                            drawInitBean = data;
                            // 更新完成后，更新界面
                            CoinDrawFragment.this.getActivity().runOnUiThread(() -> {
                                updateMonthInfo();
                            });
                        }
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                });
            } else if (intent.getAction().equals(AppConstants.updateCoinDrawDataAction)) {
                // 获取参数
                int uCoin = intent.getIntExtra("drawUpdateCoin", -1);
                int canDrawNum = intent.getIntExtra("drawUpdateCanDrawNum", -1);
                int drawNum = intent.getIntExtra("drawUpdateDrawNum", -1);
                int monthDrawNum = intent.getIntExtra("drawUpdateMonthDrawNum", -1);
                String monthRank = intent.getStringExtra("drawUpdateMonthRank");
                // -1 is the fallback when an extra is absent, so only the values the sender
                // supplied overwrite drawInitBean.
                if (uCoin != -1) {
                    UserSession.setCoin(getContext(), uCoin);
                }
                if (canDrawNum != -1) {
                    drawInitBean.setCan_draw_num(canDrawNum);
                }
                if (drawNum != -1) {
                    drawInitBean.setDraw_num(drawNum);
                }
                if (monthDrawNum != -1) {
                    drawInitBean.setMonth_draw_num(monthDrawNum);
                }
                if (monthRank != null) {
                    drawInitBean.setMonth_rank(monthRank);
                }
                // This branch also handles the broadcast that this fragment's own onDrawSuccess
                // sends.
                updateMonthInfo(); // 因为抽奖一次成功导致的需要刷新界面的情况
            } else if (intent.getAction().equals(AppConstants.updateCoinAction)) {
                if (drawInitBean == null) {
                    return;
                }
                int coin = UserSession.getCoin(getContext());
                // Integer division gives whole draws affordable: 250 coins at a price of 100 gives
                // 2.
                int canDrawCount = coin / drawInitBean.getOnce_price();
                drawInitBean.setCan_draw_num(canDrawCount);
                updateMonthInfo();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the helper makes updateMonthInfo skip refresh for any late broadcast.
        this.drawHelper = null;

        if (receiverRegistered) {
            getContext().unregisterReceiver(drawReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent event) {
        // The login flow needs two events for this instance: first pending, then done. Only the
        // done event that follows a pending one sends the draw request.
        if (event.userId.equals(userId) && event.type == ChallengeEvent.TYPE_LOGIN_PENDING) {
            // 设置等待标志
            loginPending = true;
        }
        if (event.userId.equals(userId) && event.type == ChallengeEvent.TYPE_LOGIN_DONE && loginPending) {
            // 如果标志已经置上了，就执行对应的逻辑
            loginPending = false;
            ((BaseActivity) getActivity()).showLoadingDialog();
            RequestManager.getInstance().execute(new RequestTask<>(new DrawCoinRequest(userToken), new RequestResultCallback<Object>() {
                @Override
                public void onFailure(String errorMsg) {
                    super.onFailure(errorMsg);
                    ResourceUtils.runOnMainThread(() -> {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                    });
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onData(Object data) {
                    ToastUtils.show("开始抽奖");
                    // A successful request starts one draw, and its completion callback closes the
                    // loading dialog.
                    drawHelper.draw(1, () -> {
                        // 执行关闭窗口的操作
                        ((BaseActivity) requireActivity()).dismissLoadingDialog();
                    });
                }
            }));
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the pager's data; becoming hidden runs the superclass pause
        // logic directly.
        if (isVisibleToUser) {
            reloadPager();
        } else {
            super.onPause();
        }
    }

    /**
     * Builds an anonymous DrawHelper that supplies the request, the grid adapter, the description
     * and the success hook.
     */
    public void createDrawHelper() {
        this.drawHelper = new DrawHelper(getActivity()) {
            @Override
            public JsonRequest<RequestResult<DrawBean>> createProtocol(int times) {
                // 上报抽奖事件
                if (times == 1) {
                    EventLogger.logEvent(CoinDrawFragment.this.getContext(), "coin1", "金币抽1次");
                } else if (times == 5) {
                    EventLogger.logEvent(CoinDrawFragment.this.getContext(), "coin5", "金币抽5次");
                }
                // The protocol's getNum returns the captured draw count.
                return new CoinDrawProtocol() {
                    @Override
                    public int getNum() {
                        return times;
                    }
                };
            }

            @Override
            public DrawAdapter createAdapter(Context context, List<LotteryItem> lotteryItems) {
                return new DrawAdapter(context, lotteryItems) {
                    @Override
                    public void bindSpecialHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        // The cast holds because special holders come from createSpecialViewHolder
                        // below.
                        CoinDrawMiddleViewHolder coinDrawMiddleViewHolder = (CoinDrawMiddleViewHolder) holder;
                        LotteryItem lotteryItem = getLotteryItems().get(position);
                        // The listener handles the three middle-cell buttons. The extra callback
                        // shows the coin-not-enough dialog whatever code it receives.
                        coinDrawMiddleViewHolder.bindDrawActions(lotteryItem, context, getNames(), drawDescBean, new CoinDrawMiddleViewHolder.CoinDrawListener() {
                            @Override
                            public void onDrawOne() {
                                // 抽1次
                                ((BaseActivity) requireActivity()).showLoadingDialog();
                                drawHelper.draw(1, () -> {
                                    ((BaseActivity) requireActivity()).dismissLoadingDialog();
                                });
                            }

                            @Override
                            public void onDrawFive() {
                                // 抽5次
                                ((BaseActivity) requireActivity()).showLoadingDialog();
                                drawHelper.draw(5, () -> {
                                    // 抽完之后执行关闭窗口的操作
                                    ((BaseActivity) requireActivity()).dismissLoadingDialog();
                                });
                            }

                            @Override
                            public void onWatchAdFree() { // 免费看广告抽1次

                                // The free draw goes ahead only when the request result is
                                // confirmed. It then shows the loading dialog and sends
                                // DrawCoinRequest with FreeDrawCallback.
                                PermissionUtils.request(requireActivity(), (result, confirmed) -> {
                                    if (confirmed) {
                                        ((BaseActivity) requireActivity()).showLoadingDialog();

                                        RequestManager.getInstance().execute(new RequestTask<>(new DrawCoinRequest(userToken), new FreeDrawCallback(this)));
                                    }
                                }, BuildSettings.getInstance().getConfig().getAppId(), BuildSettings.getInstance().getConfig().getChannel(), BuildSettings.getInstance().getConfig().getVersion());
                            }
                        }, code -> DrawDialogs.showCoinNotEnoughDialog(CoinDrawFragment.this.getContext()), this);
                    }

                    @Override
                    public RecyclerView.ViewHolder createSpecialViewHolder(@NonNull ViewGroup parent) {
                        View view = LayoutInflater.from(context).inflate(R.layout.coin_draw_middle_item, parent, false);
                        return new CoinDrawMiddleViewHolder(view);
                    }
                };
            }

            @Override
            public DrawDescBean getDrawDesc() {
                return drawDescBean;
            }

            @Override
            public void onDrawSuccess(DrawBean.InfoBean infoBean) {
                // 抽成功一次之后，发广播刷新用户信息
                Intent intent = new Intent();
                // drawReceiver is registered for this same action, so these values come back into
                // drawInitBean and updateMonthInfo.
                intent.setAction(AppConstants.updateCoinDrawDataAction);
                intent.putExtra("drawUpdateCoin", infoBean.getCoin());
                intent.putExtra("drawUpdateCanDrawNum", infoBean.getCan_draw_num());
                intent.putExtra("drawUpdateDrawNum", infoBean.getDraw_num());
                intent.putExtra("drawUpdateMonthDrawNum", infoBean.getMonth_draw_num());
                intent.putExtra("drawUpdateMonthRank", infoBean.getMonth_rank());
                getHostContext().sendBroadcast(intent);
            }
        };
    }

    /**
     * 更新界面上的月抽奖次数和月排行榜
     */
    private void updateMonthInfo() {
        // Does nothing until the bean and both month views exist, so a broadcast that arrives
        // before the view is built changes only the bean.
        if (drawInitBean != null && monthDrawNumView != null && monthRankView != null) {
            monthDrawNumView.setText(String.valueOf(drawInitBean.getMonth_draw_num()));
            monthRankView.setText(drawInitBean.getMonth_rank());
            // Cell 5 is the middle cell, which shows data from drawInitBean.
            lotteryItems.get(5).setDrawInitBean(drawInitBean);
            if (drawHelper != null) {
                drawHelper.refresh();
            }
        }
    }

    /**
     * Static, so it is shared across instances. The dismiss listener resets it to null, which
     * makes the getter return null when no bubble is showing.
     */
    public static CommentSortPopup bubbleWindow;

    public static CommentSortPopup getBubbleWindow() {
        return bubbleWindow;
    }
    /**
     * 累积计数达到20时，出现排行榜气泡提示
     *
     * @param event 累积事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoinAccumulateEvent event) {
        // For example, two events of 10 reach 20. The counter goes back to 0 whether or not the
        // bubble is shown.
        coinAccumulator += event.getCount();
        if (coinAccumulator >= 20) {
            // 展示排行榜气泡
            boolean val = DataCache.getBoolean("firstGashaponCoidboard", false);
            if (val) {
                // The offsets from rankingButton come from dimension resources. y is negated, so a
                // positive dimension lifts the bubble above its default drop-down spot.
                int x = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x38) -
                        ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x163);
                int y = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x54);

                BubbleContent detail = new BubbleContent(ResourceUtils.getString(R.string.bubble_leaderboard_has_rewards), 2);
                bubbleWindow = new CommentSortPopup.Builder(getContext())
                        .setContentLayout(R.layout.window_coid_bubble)// 设置弹窗内容布局
                        .setFocusable(false)
                        .setBubbleContent(detail)
                        .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build();
                bubbleWindow.setOnDismissListener(() -> bubbleWindow = null);
                bubbleWindow.showAsDropDown(rankingButton, x, y);
                // The bubble is dismissed automatically after a delay, which also clears
                // bubbleWindow through the listener.
                PopupManager.dismissAfterDelay(getActivity(), bubbleWindow);
                DataCache.put("firstGashaponCoidboard", false);
            }
            // 累积的计数器清0
            coinAccumulator = 0;
        }
    }
}
