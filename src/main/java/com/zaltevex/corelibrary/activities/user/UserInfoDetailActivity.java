/*
 * Shows another user's profile page. getLoadingState fetches the profile and whether the current
 * user follows it through blocking calls, storing them in userInfo and followState.
 * createContentView then builds the page from those fields, so it expects userInfo to be loaded
 * already. The contact row and the follow button each have a bind method, bindContactInfo and
 * updateFollowView. Each is called once while building the page and again whenever a request
 * changes the shared state. Static accessors let the contact helper classes in this package read
 * the profile and context and refresh the row.
 */
package com.zaltevex.corelibrary.activities.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.activities.im.jmessage.JMessageChatActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserFavoriteBean;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;
import com.zaltevex.corelibrary.bean.user.UserIsFollowBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.UserFavoriteBroadcaster;
import unnamed.UserInfoRequest;
import unnamed.RequestResultCallback;
import unnamed.UserIsFollowRequest;
import unnamed.RequestTask;
import unnamed.FileUtils;
import unnamed.UserInfoFragmentCache;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.JsonRequest;
import unnamed.RequestParams;
import unnamed.LogUtils;
import unnamed.TabNavigatorAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.EventLogger;
import unnamed.ContentHolder;
import unnamed.FollowRequest;
import unnamed.ProfileTabFirst;
import unnamed.ProfileTabSecond;
import unnamed.ProfileTabThird;

/**
 * 个人信息页面
 */

public class UserInfoDetailActivity extends BaseTransparentStatusBarLoadingActivity {

    /**
     * Holds the activity itself; the static getContext hands it to helper classes as a Context.
     */
    public Context context = this;

    public TextView nameText;
    public TextView idText;

    public LinearLayout followLayout;
    public ImageView followIcon;
    public TextView followText;

    public ImageView contactTypeBg;
    public TextView contactNumText;
    public ImageView contactCopyIcon;
    public Group coinCostGroup;
    public TextView coinNumText;

    /**
     * Filled by getLoadingState; after a paid lookup the contact classes set is_get_number and
     * social_number on it.
     */
    public UserInfoDetailBean userInfo;

    /**
     * 0 means not followed and 1 means followed; the bind code and the follow request switch on
     * exactly these two values.
     */
    public int followState = 0;

    // 供联系方式相关的回调类访问
    public static UserInfoDetailBean getUserInfo(UserInfoDetailActivity activity) {
        // There is no null check: callers get whatever getLoadingState stored, which is null
        // before it runs.
        return activity.userInfo;
    }

    public static Context getContext(UserInfoDetailActivity activity) {
        return activity.context;
    }

    /**
     * Lets ContactCheckCallback redraw the contact row after a lookup changes userInfo.
     */
    public static void refreshContactDisplay(UserInfoDetailActivity activity) {
        activity.bindContactInfo();
    }

    public static int getFollowState(UserInfoDetailActivity activity) {
        return activity.followState;
    }

    /**
     * Stores the state and returns the same value so a caller can use it inline; it does not
     * redraw the button, which refreshFollowView does.
     */
    public static int setFollowState(UserInfoDetailActivity activity, int state) {
        activity.followState = state;
        return state;
    }

    public static void refreshFollowView(UserInfoDetailActivity activity) {
        activity.updateFollowView();
    }

    @Override
    public void setupData() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {

        // Both requests send viewed_uid from the userId intent extra, or 0 when the extra is
        // missing. As uid they send the logged-in user's id, or an empty string when nobody is
        // logged in.
        JsonRequest<RequestResult<UserInfoDetailBean>> jsonRequest = new UserInfoRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("viewed_uid", String.valueOf(getIntent().getIntExtra("userId", 0)));
                params.put("uid", UserSession.isLoggedIn(ResourceUtils.getAppContext()) ? UserSession.getUserId(context) : "");
                return params;
            }
        };

        JsonRequest<RequestResult<UserIsFollowBean>> jsonRequestToFollow = new UserIsFollowRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("viewed_uid", String.valueOf(getIntent().getIntExtra("userId", 0)));
                params.put("uid", UserSession.isLoggedIn(ResourceUtils.getAppContext()) ? UserSession.getUserId(context) : "");
                return params;
            }
        };
        try {
            // loadData returns only after the reply, so the two requests run one after the other.
            // An exception from either, including a null result on which getD is called, makes the
            // page ERROR.
            userInfo = jsonRequest.loadData(0,false).getD();
            UserIsFollowBean isFollowBean = jsonRequestToFollow.loadData(0,false).getD();
            // A missing follow reply keeps followState at 0, so the button shows the not-followed
            // look.
            if (isFollowBean != null) {
                followState = isFollowBean.getIs_follow();
            }
            // resolveState decides the page state from the profile alone.
            return resolveState(userInfo);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_user_detail, null);
        View statusBarView = view.findViewById(R.id.view_status_bar);
        ImageView backIcon = view.findViewById(R.id.iv_back);
        ImageView moreIcon = view.findViewById(R.id.iv_more);
        LinearLayout userInfoLayout = view.findViewById(R.id.ll_user_info);
        TextView userNameTitleText = view.findViewById(R.id.tv_user_name_title);
        TextView userIdTitleText = view.findViewById(R.id.tv_user_id_title);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        SimpleDraweeView userIconView = view.findViewById(R.id.iv_user_icon);
        nameText = view.findViewById(R.id.tv_user_name);
        idText = view.findViewById(R.id.tv_user_id);
        TextView levelText = view.findViewById(R.id.tv_user_level);
        contactTypeBg = view.findViewById(R.id.iv_check_contact_type_bg);
        contactNumText = view.findViewById(R.id.tv_check_contact_num);
        contactCopyIcon = view.findViewById(R.id.iv_check_contact_copy);
        coinCostGroup = view.findViewById(R.id.group_coin_cost_hint);
        coinNumText = view.findViewById(R.id.tv_coin_num);
        TextView fansNumText = view.findViewById(R.id.tv_fans_num);
        TextView beSupportedNumText = view.findViewById(R.id.tv_be_supported_num);
        TextView levelRankText = view.findViewById(R.id.tv_rank_num);
        MagicIndicator tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager contentPager = view.findViewById(R.id.pager_content);
        LinearLayout chatLayout = view.findViewById(R.id.ll_user_chat);
        followLayout = view.findViewById(R.id.ll_user_follow);
        followIcon = view.findViewById(R.id.iv_user_follow);
        followText = view.findViewById(R.id.tv_user_follow);

        // Posted so the height is set after the view is attached, making the bar as tall as the
        // system status bar.
        statusBarView.post(() -> {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ResourceUtils.getStatusBarHeight();
            statusBarView.setLayoutParams(layoutParams);
        });

        // 返回键点击事件
        backIcon.setOnClickListener(v -> finish());

        // 更多点击事件
        moreIcon.setOnClickListener(v -> showBottomDialog());

        // 用户id及昵称
        userIdTitleText.setText("ID:" + userInfo.getUid());
        userNameTitleText.setText(userInfo.getNickname());

        // 显示头部用户名和id
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // The title row appears once the app bar has scrolled past the bottom of nameText and
            // hides again above it. For example, with a bottom of 300px, an offset of -320 shows
            // it and -200 hides it. The visibility checks keep each change to one call.
            if (userInfoLayout.getVisibility() == View.GONE && Math.abs(verticalOffset) >= nameText.getBottom()) {
                userInfoLayout.setVisibility(View.VISIBLE);
            }
            if (userInfoLayout.getVisibility() == View.VISIBLE && Math.abs(verticalOffset) < nameText.getBottom()) {
                userInfoLayout.setVisibility(View.GONE);
            }
        });

        // 头像，昵称，Id，等级
        userIconView.setImageURI(Uri.parse(userInfo.getImage_url()));
        // The bottom edge of nameText is also the collapse threshold used by the app bar listener
        // above.
        nameText.setText(userInfo.getNickname());
        String userId = "(ID:" + userInfo.getUid() + ")";
        idText.setText(userId);
        levelText.setText(ResourceUtils.getString(R.string.lv, userInfo.getLevel().getLv()) + "  " + userInfo.getLevel().getName());

        // 复制联系方式图标点击事件
        contactCopyIcon.setOnClickListener(v -> {
            // Copies the full number from userInfo, which this icon can only show once the number
            // has been revealed.
            FileUtils.copyText(userInfo.getSocial_number());
            ToastUtils.showToast(context, "联系方式已复制，快去加好友吧!");
        });

        // 查看联系方式图标点击事件
        contactTypeBg.setOnClickListener(new ContactClickListener(this));

        // 绑定联系方式显示
        bindContactInfo();

        // 粉丝
        fansNumText.setText(userInfo.getFans_num());
        fansNumText.setOnClickListener(v -> {
            EventLogger.logEvent(context, "fensi2", "他人主页-粉丝");
            Intent intent = new Intent(context, UserFansActivity.class);
            // The fans list receives the viewed uid under the same userId extra name this page
            // reads.
            intent.putExtra("userId", userInfo.getUid());
            context.startActivity(intent);
        });

        // 被人点赞数
        beSupportedNumText.setText(userInfo.getLiked());

        beSupportedNumText.setOnClickListener(v -> {
        });

        // 排行
        levelRankText.setText(userInfo.getLevel_rank());
        levelRankText.setOnClickListener(v -> {
            EventLogger.logEvent(context, "paiming2", "他人主页-排名");
            Intent intent = new Intent(context, AllRankActivity.class);
            intent.putExtra("currentPage", 3);
            startActivity(intent);
        });

        // The pager count and the tab navigator both come from this one array, so the pages and
        // the tab titles stay aligned.
        String[] tabTitles = ResourceUtils.getStringArray(R.array.user_info_tab_titles);
        contentPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ContentHolder contentHolder;
                // Each page gets the viewed user id as a string from the intent extra, not from
                // userInfo.
                String userId = String.valueOf(getIntent().getIntExtra("userId", 0));
                // Positions 0 and 1 map to the first two tab holders, and any higher position maps
                // to the third.
                if (position == 0) {
                    contentHolder = new ProfileTabFirst(getContext(UserInfoDetailActivity.this), userId);
                } else if (position == 1) {
                    contentHolder = new ProfileTabSecond(getContext(UserInfoDetailActivity.this), userId);
                } else {
                    contentHolder = new ProfileTabThird(getContext(UserInfoDetailActivity.this), userId);
                }
                container.addView(contentHolder.getView());
                // The page view itself is the key returned to the pager, which is why
                // isViewFromObject compares by identity and destroyItem casts it back to a View.
                return contentHolder.getView();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // 标题导航
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x16);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setRightPadding(padding);

        // 设置标题指示器
        commonNavigator.setAdapter(new TabNavigatorAdapter(tabTitles, contentPager));
        tabLayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the tab indicator.
        ViewPagerHelper.bind(tabLayout, contentPager);

        // 私信
        chatLayout.setOnClickListener(v -> {
            EventLogger.logEvent(context, "sixin2", "他人主页-私信");
            // Chat needs a login; without one, only the login screen opens.
            if (UserSession.isLoggedIn(context)) {
                JMessageChatActivity.start(context, String.valueOf(userInfo.getUid()),"YOUR_JMESSAGE_APP_KEY", userInfo.getNickname());
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });

        // 喜欢
        updateFollowView();
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(getContext(UserInfoDetailActivity.this), "xihuan3", "他人主页-喜欢(底栏)");
                if (UserSession.isLoggedIn(getContext(UserInfoDetailActivity.this))) {
                    // Disabled while the request is in flight, so a second tap cannot send another
                    // follow or unfollow before followState is toggled; onFinish re-enables it.
                    v.setClickable(false);
                    FollowRequest jsonRequest = new FollowRequest() {
                        @Override
                        public String getInterfaceKey() {
                            // The endpoint key is chosen from followState when the request is
                            // sent: 0 sends the first key, and any other value sends the second.
                            if (followState == 0) {
                                return "djMvYWNjb3VudC9mb2xsb3c=";
                            } else {
                                return "djMvYWNjb3VudC91bmZvbGxvdw==";
                            }
                        }

                        @Override
                        public RequestParams getParams() {
                            RequestParams params = super.getParams();
                            params.put("following_uid", String.valueOf(userInfo.getUid()));
                            return params;
                        }
                    };
                    RequestManager.getInstance().execute(new RequestTask<>(jsonRequest, new RequestResultCallback<UserFavoriteBean>() {
                        @Override
                        public void onFinish() {
                            v.setClickable(true);
                        }

                        @Override
                        public void onData(UserFavoriteBean result) {
                            // Toggles between the two states, so 0 becomes 1 and 1 becomes 0. The
                            // toast shows only when the state becomes followed, and the broadcast
                            // carries the new state.
                            followState = (followState + 1) % 2;
                            if (followState == 1) {
                                ToastUtils.showToast(ResourceUtils.getString(R.string.click_favorite_toast));
                            }
                            updateFollowView();
                            UserFavoriteBroadcaster.sendFollowBroadcast(getContext(UserInfoDetailActivity.this), result, userInfo.getUid(), followState);
                        }
                    }));
                } else {
                    // Without a login the view is never disabled, so nothing needs re-enabling.
                    startActivity(new Intent(getContext(UserInfoDetailActivity.this), LoginActivity.class));
                }
            }
        });
        // 是自己 底部不显示
        if (UserSession.isLoggedIn(this) && (userInfo.getUid() == Integer.valueOf(UserSession.getUserId(context)))) {
            // The && lets Integer.valueOf parse the stored user id only when someone is logged in;
            // if it matches the profile uid, the bottom bar is hidden.
            view.findViewById(R.id.bottom_ll).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onInitTitleBar() {

    }


    /**
     * Redraws the contact row from userInfo. An empty number makes the icon unclickable and hides
     * the copy icon and the cost. Otherwise the icon follows social_type and becomes clickable,
     * and is_get_number chooses between a prompt with the coin cost (0) and the number with a copy
     * icon (1). Any other is_get_number value leaves the text and visibilities as they were.
     */
    private void bindContactInfo() {
        // 用户没填写联系方式，不可点击
        if (userInfo.getIs_empty_number() == 1) {
            contactNumText.setText(R.string.user_did_not_fill_in);

            contactTypeBg.setClickable(false);
            contactCopyIcon.setVisibility(View.GONE);
            coinCostGroup.setVisibility(View.GONE);
        } else {
            // 用户已填写联系方式，可点击

            contactTypeBg.setImageResource(userInfo.getSocial_type() == 1 ?
                    R.drawable.ic_check_contact_qq : R.drawable.ic_check_contact_wechat);

            // The icon was chosen by social_type just above, where 1 gives the first icon and any
            // other value the second; making it clickable lets a tap reach ContactClickListener.
            contactTypeBg.setClickable(true);

            // The cost label keeps its layout text when the switch settings or their reward_coin
            // are missing; otherwise a cost of 20, for example, shows as -20.
            if (MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getReward_coin() != null)
                coinNumText.setText("-" + MainActivity.loadSwitchBean().getReward_coin().getWatch_moment_contact());

            // 没有查看过联系方式
            if (userInfo.getIs_get_number() == 0) {
                // Prompt text chosen by the same social_type rule as the icon, while the number
                // itself stays hidden.
                contactNumText.setText(userInfo.getSocial_type() == 1 ?
                        R.string.check_contact_qq : R.string.check_contact_wechat);

                coinCostGroup.setVisibility(View.VISIBLE);
                contactCopyIcon.setVisibility(View.GONE);
            } else if (userInfo.getIs_get_number() == 1) {
                // 查看过联系方式
                contactNumText.setText(userInfo.getSocial_number());

                coinCostGroup.setVisibility(View.GONE);
                contactCopyIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only states 0 and 1 change the button; any other value leaves its current look.
     */
    private void updateFollowView() {
        // 喜欢按钮状态
        if (followState == 0) {
            followIcon.setImageResource(R.drawable.user_favorite_white);
            followText.setText(R.string.favorite);
            followText.setAlpha(1F);
            followLayout.setBackgroundResource(R.drawable.yellow_problem_button);
        } else if (followState == 1) {
            followIcon.setImageResource(R.drawable.user_favorite_main_color);
            followText.setText(R.string.already_favorite);
            followText.setAlpha(0.8F);
            followLayout.setBackgroundResource(R.drawable.gray_problem_button);
        }
    }

    private void showBottomDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BottomDialog).create();
        // Shown first; its window is then sized to the full display width and a fixed height, and
        // its content is replaced with dialog_bottom.
        dialog.show();

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = d.getWidth();
        layoutParams.height = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x193);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); //添加动画

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.ic_report).setOnClickListener(v -> {
            // Reporting needs a login; the report screen receives the whole userInfo as an extra.
            if (UserSession.isLoggedIn(context)) {
                Intent intent = new Intent(context, UserReportActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    @Override
    public String getTitleText() {
        return "个人主页";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is a singleton reached through getInstance, so it outlives this activity
        // unless it is cleared here.
        UserInfoFragmentCache.getInstance().clearFragments();
    }
}
