/*
 * Builds the personal page: a user header, a single-row feature bar, a four-column grid of account
 * entries, and rows for the coin center, watching ads, a review reward, friend invitations and app
 * info. getPagerState must run before createContentView, because it sets context, loads the
 * mini-program list and fills the title, icon and menu fields that the view code reads.
 * Feature-bar entries come first from recognized mini programs, then from switches in
 * MainActivity's switch bean, and clicks are routed by title text. The review reward spans two
 * calls: the dialog's confirm sets rewardPending, and onResume checks it and requests the coins.
 */
package com.zaltevex.corelibrary.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.RewardVideoAdActivity;
import com.zaltevex.corelibrary.activities.balance.BalanceDetailActivity;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.my.AppInfoActivity;
import com.zaltevex.corelibrary.activities.my.FriendInvitationActivity;
import com.zaltevex.corelibrary.activities.my.MyAddressActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.activities.my.MyCollectionActivity;
import com.zaltevex.corelibrary.activities.my.MyLevelActivity;
import com.zaltevex.corelibrary.activities.my.MyLiBaoActivity;
import com.zaltevex.corelibrary.activities.my.MyMessageActivity;
import com.zaltevex.corelibrary.activities.my.MyOrderActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.adapter.BaseQuickAdapter;
import com.zaltevex.corelibrary.adapter.QuickAdapter;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMineAdapter;
import com.zaltevex.corelibrary.bean.ExperienceAppRewardCoinBean;
import com.zaltevex.corelibrary.bean.MiniProgramRecommendBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.util.dialog.DrawDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PersonInfoHolder;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.FileUtils;
import unnamed.BadgeChangedEvent;
import unnamed.ZoomDisablingImageListener;
import unnamed.DrawDialogs;
import unnamed.ShareUtils;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.MiniProgramListLoader;
import unnamed.UserSession;
import unnamed.JsonRequest;
import unnamed.ActivityNavigator;
import unnamed.EventLogger;
import unnamed.ExperienceAppRewardCoinRequest;
import unnamed.ExperienceAppHelper;

/**
 * 个人主页的Fragment：包含用户基本信息，常用功能栏，功能列表三大模块；
 */

public class PersonInfoFragment extends BaseFragment implements PersonInfoMineAdapter.ItemClickListener {

    /*各个模块资源内容*/
    public int[] menuIcons; //常用功能列表的图标
    /**
     * Kept in step with functionTitles: getPagerState appends an icon each time it appends a
     * title, so index i holds the icon for title i, which convert reads by adapter position.
     */
    public List<Integer> functionIcons; //常用功能栏的图标
    public String[] menuTitles; //常用功能列表的标题
    public List<String> functionTitles; //常用功能栏的标题

    /*用户基本信息模块*/
    public PersonInfoHolder userHeader;

    /*常用功能栏模块*/
    public List<MiniProgramRecommendBean> miniPrograms = new ArrayList<>(); //从服务器请求到的小程序数据
    /**
     * Assigned in getPagerState only when a loaded program's target id matches; while null,
     * tapping its feature-bar entry does nothing.
     */
    public MiniProgramRecommendBean selectionProgram = null; //高中选科小程序；
    public MiniProgramRecommendBean designProgram = null; //发型设计小程序；

    //其他非基础字段和常量
    public Context context;
    /**
     * Set to the result of ExperienceAppHelper.startExperience when the dialog is confirmed;
     * onResume reads it and clears it before requesting the reward, so one confirmation yields at
     * most one request.
     */
    public boolean rewardPending = false;
    /**
     * Null until createContentView runs, which is why the badge event handler checks it first.
     */
    public PersonInfoMineAdapter mineAdapter;

    @Override
    public void onRelease() {
        // The header exists only once createContentView has run, so the null check covers a
        // release that comes before any view was built.
        PersonInfoHolder userHeader = this.userHeader;
        if (userHeader != null) {
            userHeader.unregisterReceivers();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        // EventBus throws if the same subscriber registers twice, so the check lets onInit run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /*首先加载各个模块的XML布局样式*/
    @Override
    public View createContentView() {
        // Depends on getPagerState having run first: it sets context, and fills menuIcons,
        // menuTitles and the feature-bar lists used below.
        View view = View.inflate(context, R.layout.person_info, null);

        //ScrollView
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        // The top padding equals the status bar height, which pushes the scrolling content below
        // the status bar.
        scrollView.setPadding(0, ResourceUtils.getStatusBarHeight(), 0, 0);

        //Background
        BigImageView bigImageView = (BigImageView) view.findViewById(R.id.biv_bg);
        bigImageView.setImageLoaderCallback(new ZoomDisablingImageListener(bigImageView));
        bigImageView.setInitScaleType(1);
        bigImageView.showImage(ShareUtils.getDrawableUri(context, R.drawable.bg_my_fragment));

        //User
        FrameLayout person_info_user = (FrameLayout) view.findViewById(R.id.person_info_user);

        //MineItem
        FrameLayout person_info_mine = (FrameLayout) view.findViewById(R.id.person_info_mine);

        //User
        userHeader = new PersonInfoHolder(context) {
            @Override
            public ViewGroup getContainer() {
                return person_info_user;
            }
        };

        userHeader.bindData(null);
        person_info_user.addView(userHeader.getContentView());
        //Add Function Bar
        initFunctionBar(view);

        //Mine List--常用功能列表模块
        RecyclerView recyclerView = new RecyclerView(context);
        // The adapter pairs menuIcons[i] with menuTitles[i], and a tapped cell's index comes back
        // to onItemClick as position.
        mineAdapter = new PersonInfoMineAdapter(menuIcons, menuTitles); //icons，标题
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4)); //GridLayoutManager，4列
        recyclerView.setHasFixedSize(true);//recyclerView高度固定，不随数据变化
        // With nested scrolling off, the grid does not scroll by itself and moves together with
        // the outer NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        mineAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mineAdapter);
        person_info_mine.addView(recyclerView);

        //Coin Center--金币中心入口
        ViewGroup coinCenter = (ViewGroup) view.findViewById(R.id.gold_coin_center_row);
        coinCenter.setOnClickListener(v -> {
            PersonInfoCoinInstructionActivity.start(getContext());
            EventLogger.logEvent(context, "me_coincenter", "我的个人主页-金币中心入口");
        });

        //Watch Ad--看广告模块
        ViewGroup watchAdLayout = (ViewGroup) view.findViewById(R.id.watch_ad_row);
        // When the watch-ad switch is off, the row is hidden and its parent is shortened to match.
        if (!MainActivity.getSwitchBean().getFunction().getWatch_adv_get_coin().isStatus()) {
            LinearLayout linearLayout = (LinearLayout) watchAdLayout.getParent();
            // Posting defers the resize until after layout, so getHeight returns the measured
            // height instead of 0.
            linearLayout.post(() -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                // The parent loses 48dp, the height the hidden row no longer uses; for example, at
                // 2 pixels per dp a 400px parent becomes 400 - 96 = 304px.
                params.height = linearLayout.getHeight() - ResourceUtils.dp2px(48);
                linearLayout.setLayoutParams(params);
            });
            watchAdLayout.setVisibility(View.GONE);
        } else {
            watchAdLayout.setOnClickListener(v -> {
                RewardVideoAdActivity.start(context);
                EventLogger.logEvent(context, "kanguanggao", "看广告");
            });
        }
        //Good Comment--写好评模块
        if (MainActivity.getSwitchBean().getFunction().getWrite_good_comment().isStatus()) {
            ViewGroup experienceAppRow = (ViewGroup) view.findViewById(R.id.experience_app_row);
            experienceAppRow.setVisibility(View.VISIBLE);
            experienceAppRow.setOnClickListener(v -> requestExperienceReward());
        }

        //Invite Friends--邀请好友模块
        ViewGroup buildInfoLayout = (ViewGroup) view.findViewById(R.id.invite_friends_row);
        buildInfoLayout.setOnClickListener(v -> {
            ActivityNavigator.start(context, FriendInvitationActivity.class);
            EventLogger.logEvent(context, "yaoqinghaoyou", "邀请好友");
        });

        //App Info--app信息模块
        ViewGroup appInfoLayout = (ViewGroup) view.findViewById(R.id.app_info_row);
        appInfoLayout.setOnClickListener(v -> AppInfoActivity.start(context));

        return view;
    }


    /* 搭建常用功能栏模块
     * PostCondition:管理员若未开放常用功能，则将常用功能栏视为不可见！
     * */
    private void initFunctionBar(View view) {
        RecyclerView functionBar = view.findViewById(R.id.my_page_function_bar);
        // Span count equals the number of titles, so every entry sits in one row; two mini
        // programs plus four enabled switches give six columns. An empty list hides the bar
        // instead.
        if (functionTitles.size() > 0) {
            functionBar.setLayoutManager(new GridLayoutManager(context, functionTitles.size()));
            functionBar.setAdapter(new QuickAdapter<String>(R.layout.item_my_function_bar, functionTitles) {
                @Override
                public void convert(@NonNull BaseQuickAdapter.VH holder, @NonNull String item, int position) {
                    holder.setText2(R.id.function_tv, item);
                    //小图标，根据位置填入
                    Integer iconId = functionIcons.get(position);
                    // A null icon entry leaves the layout's default image in place.
                    if (iconId != null) {
                        holder.setImageResource2(R.id.function_ic, iconId);
                    }
                    //按钮监听属性，根据标题判断跳转
                    holder.itemView.setOnClickListener(v -> {
                        // Titles are mapped to a code, and the code to an action; a title matching
                        // no case keeps -1, so the tap does nothing.
                        int flag = -1;
                        switch (item) {
                            case "扭蛋":
                                flag = 0;
                                break;
                            case "幸运抽奖":
                                flag = 1;
                                break;
                            case "小游戏":
                                flag = 2;
                                break;
                            case "金币乐园":
                                flag = 3;
                                break;
                            case "高中选科":
                                flag = 4;
                                break;
                            case "发型设计":
                                flag = 5;
                                break;
                        }
                        switch (flag) {
                            case 0:
                                FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.GASHAPON);
                                EventLogger.logEvent(context, "myniudan", "我的-扭蛋按钮");
                                break;
                            case 1:
                                FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.LUCKY_DRAW);
                                EventLogger.logEvent(context, "myluckydraw", "我的-幸运抽奖按钮");
                                break;
                            case 2:
                                FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.MINI_GAME);
                                EventLogger.logEvent(context, "mygame", "我的-小游戏按钮");
                                break;
                            case 3:
                                FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.GOLD_COIN_PARK);
                                EventLogger.logEvent(context, "mycoindraw", "我的-金币乐园按钮");
                                break;
                            case 4:
                                // The program can be missing when the server list lacked it, so
                                // the tap is ignored rather than opening nothing.
                                if (selectionProgram != null) {
                                    FileUtils.openMiniProgram(getContext(), selectionProgram.getTarget_id(), selectionProgram.getRedirect_url());
                                }
                                break;
                            case 5:
                                if (designProgram != null) {
                                    FileUtils.openMiniProgram(getContext(), designProgram.getTarget_id(), designProgram.getRedirect_url());
                                }
                                break;
                        }
                    });
                }
            });
        } else {
            functionBar.setVisibility(View.GONE);
        }

    }

    /**
     * 显示体验应用的提示弹窗，点击确认后关闭弹窗并回调
     */
    private void showExperienceDialog(Context context, DrawDialogs.OnConfirmListener listener) {
        DrawDialogUtil.Controller controller = new DrawDialogUtil.Controller(context)
                .setBgImageRes(R.drawable.draw_tooltip_bg)
                .setCancelable(true).setConfirmText("确认");
        String hint = context.getString(R.string.experience_app_hint);
        View contentView = LayoutInflater.from(context).inflate(R.layout.tooltip_content, controller.getFlDialogContent(), false);
        TextView hintView = (HuaKangPosterTextView) contentView.findViewById(R.id.tooltip_content);
        hintView.setText(hint);
        hintView.setTextSize(14.0F);
        hintView.setTextColor(ResourceUtils.getColor(R.color.white));
        controller.setContentView(contentView);
        // The confirm listener is attached inside the show callback because that callback supplies
        // the dialog to dismiss; confirm dismisses first, then runs listener.
        DrawDialogUtil.showDrawDialog(context, controller, dialog -> controller.setConfirmClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm();
        }), null);
    }

    /**
     * 常用功能列表的点击事件，详见：{@link PersonInfoMineAdapter.ItemClickListener}
     */
    @Override
    public void onItemClick(View view, int position) {
        // Every grid entry requires a session; logged-out users are always sent to login, whatever
        // cell they tap.
        if (!UserSession.isLoggedIn()) { // 检查是否已经登录
            ActivityNavigator.start(context, LoginActivity.class); // 跳转到登录页
        } else {
            // Positions follow the order of menuIcons, from gift packs at 0 to level at 7; any
            // other position falls through with no action.
            switch (position) {
                case 0:
                    EventLogger.logEvent(getContext(), "wodelibao", "我的礼包");
                    ActivityNavigator.start(context, MyLiBaoActivity.class);
                    break;
                case 1:
                    EventLogger.logEvent(getContext(), "wodedingdan", "我的订单");
                    ActivityNavigator.start(context, MyOrderActivity.class);
                    break;
                case 2:
                    EventLogger.logEvent(getContext(), "wodejiangpin", "我的奖品");
                    ActivityNavigator.start(context, MyAwardActivity.class);
                    break;
                case 3:
                    EventLogger.logEvent(getContext(), "wodedizhi", "我的地址");
                    ActivityNavigator.start(context, MyAddressActivity.class);
                    break;
                case 4:
                    EventLogger.logEvent(getContext(), "wodeyue1", "我的钻石");
                    ActivityNavigator.start(context, BalanceDetailActivity.class);
                    break;
                case 5:
                    EventLogger.logEvent(getContext(), "wodexiaoxi", "我的消息");
                    ActivityNavigator.start(context, MyMessageActivity.class);
                    break;
                case 6:
                    EventLogger.logEvent(getContext(), "My_shoucang", "我_我的收藏");
                    ActivityNavigator.start(context, MyCollectionActivity.class);
                    break;
                case 7:
                    EventLogger.logEvent(getContext(), "wodedengji", "我的等级");
                    ActivityNavigator.start(context, MyLevelActivity.class);
                    break;
            }

        }

    }


    /**
     * 加载所有动态模块的数据：包括从服务器动态请求获取发型设计和高中选科小程序的选择逻辑，以及它们的appid的获取；
     */
    @Override
    public LoadingPager.PageState getPagerState() {
        // context is set here because createContentView and the click handlers read this field,
        // and this method runs before them.
        context = getContext();

        //----------从服务器动态请求常用功能栏的小程序
        JsonRequest<RequestResult<List<MiniProgramRecommendBean>>> requestHttpGetMiniApps = new MiniProgramListLoader();
        try {
            // Any failure, including a null result, is caught below, leaving the mini-program list
            // as it was.
            RequestResult<List<MiniProgramRecommendBean>> requestResult = requestHttpGetMiniApps.loadData(0, false);
            // Only a non-empty result replaces the list, so an empty response keeps the programs
            // from an earlier load.
            if (requestResult.getD() != null && requestResult.getD().size() > 0) {
                miniPrograms.clear();
                miniPrograms.addAll(requestResult.getD());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //----------内置的常用功能栏小游戏列表----------
        SwitchBean.TabBean.AccountBean functionBar = MainActivity.getSwitchBean().getTab().getAccount();
        // The lists are rebuilt on every call, so reloading the page does not duplicate entries.
        functionTitles = new ArrayList<>();
        functionIcons = new ArrayList<>();
        // Recognized mini programs go first in server order; programs with other target ids are
        // skipped.
        for (MiniProgramRecommendBean miniApp : miniPrograms) {
            if (miniApp.getTarget_id().equals("YOUR_HIGH_SCHOOL_MINI_PROGRAM_ID")) {
                functionTitles.add("高中选科");
                functionIcons.add(R.mipmap.ic_gzxk);
                selectionProgram = miniApp;
            } else if (miniApp.getTarget_id().equals("YOUR_HAIR_DESIGN_MINI_PROGRAM_ID")) {
                functionTitles.add("发型设计");
                functionIcons.add(R.mipmap.ic_fxsj_mini_program);
                designProgram = miniApp;
            }
        }
        // Built-in entries follow in a fixed order, each included only when its switch in the
        // account tab is on.
        if (functionBar.getGashapon_draw().isStatus()) {
            functionTitles.add("扭蛋");
            functionIcons.add(R.mipmap.ic_gashapon);
        }
        if (functionBar.getLucky_draw().isStatus()) {
            functionTitles.add("幸运抽奖");
            functionIcons.add(R.mipmap.ic_luck_draw);
        }
        if (functionBar.getMini_game().isStatus()) {
            functionTitles.add("小游戏");
            functionIcons.add(R.mipmap.ic_little_game);
        }
        if (functionBar.getCoin_draw().isStatus()) {
            functionTitles.add("金币乐园");
            functionIcons.add(R.mipmap.ic_gold_coin_park);
        }
        //----------常用功能列表图标和标题----------
        menuIcons = new int[]{R.drawable.person_info_li_bao, R.drawable.person_info_order,
                R.drawable.person_info_award, R.drawable.person_info_address,
                R.drawable.person_info_balance, R.drawable.person_info_moments,
                R.drawable.person_info_collect, R.drawable.person_info_level,};
        // The titles array must list entries in the same order as menuIcons, since the adapter
        // pairs them by index.
        menuTitles = ResourceUtils.getStringArray(R.array.person_info);

        return LoadingPager.PageState.SUCCESS;
    }


    /*收到事件后刷新常用功能列表*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeChangedEvent event) {
        // mineAdapter is null until the view is built, so events arriving earlier are dropped.
        if (mineAdapter != null) {
            mineAdapter.refreshBadges();
        }
    }

    /**
     * 体验应用后获取赠送的金币
     */
    private void requestExperienceReward() {
        // requireContext throws if the fragment is detached; confirming the dialog starts the
        // experience and records whether a reward should be checked on return.
        showExperienceDialog(requireContext(), ()->{rewardPending = ExperienceAppHelper.startExperience(requireContext());});
    }

    /**
     * 从体验应用返回后，若已安装则请求发放金币奖励
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reward is requested only after returning with the flag set and the app found
        // installed; otherwise the flag stays set for the next resume.
        if (rewardPending && ExperienceAppHelper.isExperienceAppInstalled(requireContext())) {
            ToastUtils.showDebug("发放奖励");
            // Clearing the flag before the request means a quick second resume cannot enqueue a
            // duplicate.
            rewardPending = false;
            RequestManager.getInstance().enqueue(new RequestTask<>(
                new ExperienceAppRewardCoinRequest(),
                new RequestResultCallback<ExperienceAppRewardCoinBean>() {
                    @Override
                    public void onData(ExperienceAppRewardCoinBean data) {
                        // The gain must be computed before setCoinAmounts stores the new total:
                        // with 120 coins stored and a base of 170, the toast shows +50, whereas
                        // computing it afterwards would give 0.
                        int coinGain = data.getBase() - UserSession.getCoin(requireContext());
                        UserSession.setCoinAmounts(requireContext(), data.getBase(), data.getAccumulation());
                        String message = "已安装超级学习王者，请求获取金币成功： " + data.toString();
                        ToastUtils.showToast(requireContext(), "感谢你的体验及好评，已赠送金币+" + coinGain);
                    }
                }));
        }
    }
}
