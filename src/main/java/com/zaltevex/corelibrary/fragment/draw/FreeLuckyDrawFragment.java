/*
 * Builds the free lucky-draw tab, which requests draw type "8". getPagerState loads the draw init
 * data and the award list. createContentView then wires the header buttons and builds a 15-cell
 * grid of 14 award cells around one centre cell, handing it to a LotteryGrid subclass whose centre
 * holder runs login, the option dialog and the paid draw request. EventBus is registered in onInit
 * and unregistered in onRelease. While registered, DrawRefreshEvent refetches the month counters
 * and DrawPointsEvent adds up points that can show a one-time bubble over the ranking button.
 * getPagerState must have filled drawInit and awardList before createContentView runs, since it
 * dereferences both without checks.
 */
package com.zaltevex.corelibrary.fragment.draw;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.zaltevex.corelibrary.holder.draw.LuckyDrawMiddleViewHolder;
import com.zaltevex.corelibrary.ui.DrawableHorizontalButton;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ShareUtils;
import unnamed.UserSession;
import unnamed.ResourceUtils;
import unnamed.ActionUtils;
import unnamed.AdLoadHelper;
import unnamed.TTAdManagerHolder;
import unnamed.BaseRequest;
import unnamed.BubbleContent;
import unnamed.CommentSortPopup;
import unnamed.ConfigManager;
import unnamed.DataCallback;
import unnamed.DrawAwardListRequest;
import unnamed.DrawInitRequest;
import unnamed.DrawOptionDialog;
import unnamed.DrawPointsEvent;
import unnamed.LotteryGrid;
import unnamed.DrawRefreshEvent;
import unnamed.ZoomDisablingImageListener;
import unnamed.LogUtils;
import unnamed.LotteryGrid;
import unnamed.PaidDrawRequest;
import unnamed.PopupUtils;
import unnamed.RequestHelper;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.SpUtils;
import unnamed.StatUtils;
import unnamed.StringUtils;

public class FreeLuckyDrawFragment extends BaseDrawFragment {
    /**
     * Set by getPagerState and replaced by DrawRefreshEvent results; it feeds the counters, the
     * hint texts and the draw_type list used by the centre button.
     */
    public DrawInitBean drawInit;
    /**
     * Created in createContentView and returned by the grid's getDrawDesc, so the centre holder
     * shows these hints.
     */
    public DrawDescBean drawDesc;

    public TextView monthDrawNumText;
    public TextView monthRankText;

    public LinearLayout rankLayout;

    public LotteryGrid drawGrid;
    /**
     * Fifteen cells: index 5 is the centre cell and the rest carry awards in order.
     */
    public List<LotteryItem> lotteryItems;
    public String ruleText;
    public LotteryGrid drawPresenter;
    /**
     * getPagerState rejects lists with fewer than 14 entries, because the grid loop reads indexes
     * 0 to 13.
     */
    public List<DrawAwardBean> awardList;

    public TTAdNative adNative;
    public AdLoadHelper adHelper;

    public DrawableHorizontalButton rankingButton;
    /**
     * Static so LuckyDrawFragment.dismissBubbles can reach it without an instance; set to null
     * again when the popup is dismissed.
     */
    public static CommentSortPopup bubbleWindow;

    /**
     * Each view is null-checked because a DrawRefreshEvent can arrive before createContentView has
     * assigned the views.
     */
    private void updateCountViews() {
        if(monthDrawNumText != null) monthDrawNumText.setText(String.valueOf(drawInit.getMonth_draw_num()));
        if(monthRankText != null) monthRankText.setText(drawInit.getMonth_rank());
        if(drawGrid != null) drawGrid.refresh();
    }

    /**
     * Running total from DrawPointsEvent; it goes back to 0 once it reaches 20.
     */
    public int points = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrawPointsEvent event) {
        points += event.getCount();
        if (points >= 20) {
            if (SpUtils.getBoolean("firstGashaponLuckboard", false)) {
                // The horizontal offset is the difference of two dimensions, and the vertical
                // offset is negative, which raises the popup above the anchor's bottom edge.
                int widthGap = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x38)
                        - ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x163);
                int heightGap = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x54);
                BubbleContent data = new BubbleContent("排行TOP"
                        + drawInit.getRank_limit() + "有额外的奖励哦", 2);
                bubbleWindow = new CommentSortPopup.Builder(getContext())
                        .setLayout(R.layout.window_coid_bubble)
                        .setFocusable(false)
                        .setContent(data)
                        .setSize(-2, -2)
                        .build();
                // Clearing the static reference on dismiss makes getBubbleWindow return null, so
                // dismissBubbles skips a popup that is already closed.
                bubbleWindow.setOnDismissListener(() -> bubbleWindow = null);
                bubbleWindow.showAsDropDown(rankingButton, widthGap, heightGap);
                PopupUtils.bindToActivity(getActivity(), bubbleWindow);
                SpUtils.putBoolean("firstGashaponLuckboard", Boolean.FALSE);
            }
            points = 0;
        }
    }

    private void initAdComponents() {
        // The ad native is created from the application context rather than the fragment's
        // context.
        adNative = TTAdManagerHolder.get().createAdNative(JMRTCInternalUse.getApplicationContext());
        adHelper = new AdLoadHelper();
    }

    @Override
    public void onRelease() {
        // Pairs with the register call in onInit, so events stop reaching a released fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        EventBus.getDefault().register(this);
    }

    @Override
    public View createContentView() {
        // Ad objects are recreated each time the content view is built.
        initAdComponents();
        View view = View.inflate(getContext(), R.layout.lucky_draw, null);
        BigImageView bivBgOff = view.findViewById(R.id.biv_bg_light_off);
        BigImageView bivBgOn = view.findViewById(R.id.biv_bg_light_on);
        TextView monthNumTitle = view.findViewById(R.id.draw_month_num);
        FrameLayout drawGridLayout = view.findViewById(R.id.draw_grid_fl);
        rankLayout = view.findViewById(R.id.ll_rank);

        // INVISIBLE hides the rank row but keeps its space in the layout.
        rankLayout.setVisibility(View.INVISIBLE);

        monthDrawNumText = view.findViewById(R.id.draw_month_num_count);

        monthRankText = view.findViewById(R.id.draw_rank_num);
        TextView rankingDescText = view.findViewById(R.id.iv_draw_ranking_award_desc);
        Button myAward = view.findViewById(R.id.draw_my_award);
        Button ruleBtn = view.findViewById(R.id.draw_rule);
        rankingButton = view.findViewById(R.id.draw_ranking);

        monthNumTitle.setText(ResourceUtils.getString(R.string.draw_lucky_month_num));

        rankingDescText.setOnClickListener(v -> startActivity(new Intent(getContext(), DrawRankingAwardDescActivity.class)));

        myAward.setOnClickListener(v -> {
            StatUtils.onEvent(getContext(), "myprize1", "幸运抽奖分tab-我的奖品");

            // 点击我的奖品
            if (UserSession.isLoggedIn(getContext())) {
                Intent myAwardIntent = new Intent(getContext(), MyAwardActivity.class);
                // Flag extra read by MyAwardActivity.
                myAwardIntent.putExtra("myDrawAward", true);
                getContext().startActivity(myAwardIntent);
            } else {
                Intent login = new Intent(getContext(), LoginActivity.class);
                startActivity(login);
            }
        });


        bivBgOff.setImageLoaderCallback(new ZoomDisablingImageListener(bivBgOff));
        bivBgOff.showImage(ShareUtils.getDrawableUri(getContext(), R.drawable.bg_draw_light_off));
        bivBgOn.setImageLoaderCallback(new ZoomDisablingImageListener(bivBgOn));
        bivBgOn.showImage(ShareUtils.getDrawableUri(getContext(), R.drawable.bg_draw_light_on));

        // Blinks the "on" background image layered over the "off" one.
        startBlinkAnimation(bivBgOn);

        // ruleText comes from getPagerState; an empty rule hides the button instead of opening an
        // empty dialog.
        if (StringUtils.isEmpty(ruleText)) ruleBtn.setVisibility(View.GONE);
        ruleBtn.setOnClickListener(v -> {
            StatUtils.onEvent(getContext(), "rule", "幸运抽奖分tab-获奖规则");
            showRuleDialog(ruleText);
        });

        rankingButton.setOnClickListener(v -> {
            StatUtils.onEvent(getContext(), "choujiangpaihangbang", "抽奖排行榜");
            Intent intent = new Intent(getContext(), AllRankActivity.class);
            // Opens the ranking screen at page index 1.
            intent.putExtra("currentPage", 1);
            startActivity(intent);
        });

        //绘制九宫格
        drawDesc = new DrawDescBean();
        drawDesc.setHint_2(ResourceUtils.getString(R.string.draw_left_times));
        // Example: a win rate of 5 gives "中奖率5%".
        drawDesc.setHint_3("中奖率" + drawInit.getWin_rate() + "%");

        // HTML hint with the rank limit in a highlight colour between two white text runs.
        drawDesc.setHint_4("<pre ><font color=\"#FFFFFF\">进入当月幸运英雄榜前</font>" + "<font color=\"#F2C31B\">" + drawInit.getRank_limit() + "</font>" + "<font color=\"#FFFFFF\">可获得额外稀有奖励</font></pre>");

        // Must run before drawGrid.setItems and getContentView below, which use the grid it
        // creates.
        initDrawGrid();
        lotteryItems = new ArrayList<>();
        // Index mapping: cells 0–4 take awards 0–4, cell 5 is the centre, and cells 6–14 take
        // awards 5–13. For example, cell 9 takes awardList.get(8).
        for (int i = 0; i < 15; i++) {
            if (i == 5) {
                // The centre cell is built with (2, 3) instead of the (1, 1) used for award cells,
                // and it gets no award.
                LotteryItem l = new LotteryItem(2, 3, String.valueOf(i));     //中间格子
                lotteryItems.add(l);
            } else {
                LotteryItem l = new LotteryItem(1, 1, String.valueOf(i));
                l.setDrawAwardBean(awardList.get(i > 5 ? i - 1 : i));         //奖品格子
                lotteryItems.add(l);
            }
        }
        // 中间格子item设置不同位置
        lotteryItems.get(5).setPosition("");
        updateCountViews();
        drawGrid.setItems(lotteryItems);
        drawGridLayout.addView(drawGrid.getContentView());

        // Each content build adds 10 points through this fragment's own subscriber when
        // registered, so the second build reaches the 20-point threshold.
        EventBus.getDefault().post(new DrawPointsEvent(10));
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // "8" is the same type id LuckyDrawFragment assigns to the free tab.
        BaseRequest<RequestResult<DrawInitBean>> drawRequest = new DrawInitRequest("8");        //幸运抽奖初始化请求
        BaseRequest<RequestResult<List<DrawAwardBean>>> awardRequest = new DrawAwardListRequest("8");   //所有奖品请求

        new RequestHelper();

        try {
            // Blocking loads; a null payload or a missing rule throws, is caught below and ends as
            // ERROR.
            drawInit = drawRequest.loadData(0, false).getD();     //抽奖初始化
            awardList = awardRequest.loadData(0, false).getD();
            // Fewer than 14 awards cannot fill the grid's award cells.
            if (awardList == null || awardList.size() < 14) return LoadingPager.PageState.ERROR;
            ruleText = drawInit.getRule().getText();

            return resolveState(drawInit);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadPager();
        } else {
            super.onPause();
        }
    }

    public void initDrawGrid() {
        // Anonymous grid whose hooks read this fragment's drawInit and drawDesc at call time, so a
        // refreshed drawInit is picked up.
        drawGrid = new LotteryGrid(getContext()) {
            @Override
            public void onWin(DrawBean.InfoBean bean) {
                drawGrid.refresh();
            }

            @Override
            public DrawDescBean getDrawDesc() {
                return drawDesc;
            }

            @Override
            public BaseRequest<RequestResult<DrawBean>> createPayRequest(int payTimes) {
                // Example: payTimes 10 logs the event id "pay10".
                StatUtils.onEvent(FreeLuckyDrawFragment.this.getContext(), "pay" + payTimes, "付费抽奖time" + "次");
                // Paid draw for type "8" with the count sent as a string.
                return new PaidDrawRequest("8", String.valueOf(payTimes));
            }

            @Override
            public DrawAdapter createAdapter(Context context, List<LotteryItem> grids) {
                return new DrawAdapter(context, grids) {
                    @Override
                    public void bindSpecialHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        // This cast matches the holder type that createSpecialViewHolder returns
                        // for the centre cell.
                        LuckyDrawMiddleViewHolder vh = (LuckyDrawMiddleViewHolder) holder;
                        vh.bindLuckyDraw(context, getDrawDesc(), getNames(), drawInit.getDraw_type(), v -> {
                            // A tap is ignored while checkBusy reports true.
                            if (checkBusy()) return;
                            StatUtils.onEvent(context, "mianfeichoujiang", "幸运抽奖-免费抽奖按钮");
                            if (!UserSession.isLoggedIn()) {
                                LoginActivity.start(FreeLuckyDrawFragment.this.getContext());
                            } else {
                                ActionUtils.runChecked(requireActivity(),
                                        () -> DrawOptionDialog.show(requireActivity(), (isUseAdvanced, confirmed) -> {
                                            if (confirmed) {
                                                ((BaseActivity) (getActivity())).showLoadingDialog();
                                                // Index 1 of draw_type is used when the advanced
                                                // option is chosen and index 0 otherwise. For
                                                // example, ["1","10"] with the advanced option draws
                                                // 10. The callback closes the loading dialog opened
                                                // just before.
                                                drawGrid.drawPaid(Integer.parseInt(isUseAdvanced ? drawInit.getDraw_type().get(1) : drawInit.getDraw_type().get(0)), () -> ((BaseActivity) (getActivity())).dismissLoadingDialog());
                                                setEnabled(true);
                                            }
                                        }, ConfigManager.getInstance().getConfig().getMinValue(), ConfigManager.getInstance().getConfig().getMaxValue(), ConfigManager.getInstance().getConfig().getDefaultText())
                                );
                            }
                        }, this);
                    }

                    @Override
                    public RecyclerView.ViewHolder createSpecialViewHolder(@NonNull ViewGroup parent) {
                        View view = LayoutInflater.from(context).inflate(R.layout.lucky_draw_middle_item, parent, false);
                        return new LuckyDrawMiddleViewHolder(view);
                    }
                };
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrawRefreshEvent event) {
        // Refetches only the init data; a null result leaves the old drawInit and the views
        // unchanged.
        RequestManager.getInstance().execute(new RequestTask<>(new DrawInitRequest("8"), new DataCallback<DrawInitBean>() {
            @Override
            public void onData(DrawInitBean data) {
                if (data == null) return;
                drawInit = data;
                updateCountViews();
            }
        }));
    }

    /**
     * Returns null when no bubble is showing, because the dismiss listener clears it.
     */
    public static CommentSortPopup getBubbleWindow() {
        return bubbleWindow;
    }
}
