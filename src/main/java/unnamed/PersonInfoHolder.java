/*
 * Builds and maintains the profile header for the signed-in user. createView inflates the layout,
 * looks up the views, wires the click handlers and registers five broadcast receivers on the
 * holder's context. bindData then either fetches the user detail and redraws on the UI thread, or
 * clears the inherited data and redraws at once. refreshProfile fills the name, avatar, coin,
 * balance, level and social number from UserSession, and the sex, verification and counts from
 * that data bean. The owner must call unregisterReceivers to undo each createView, on the same
 * context it ran with.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.AllRankActivity;
import com.zaltevex.corelibrary.activities.balance.BalanceDetailActivity;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.login.SmsLoginActivity;
import com.zaltevex.corelibrary.activities.my.MyLevelActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoEditActivity;
import com.zaltevex.corelibrary.activities.user.UserFansActivity;
import com.zaltevex.corelibrary.bean.user.UserEditableDataBean;
import com.zaltevex.corelibrary.bean.user.UserFavoriteBean;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;
import com.zaltevex.corelibrary.ui.StarBar;

/**
 * Subclasses only supply the parent container; all binding, navigation and broadcast handling live
 * here and work on the inherited data field.
 */
public abstract class PersonInfoHolder extends ContentHolder<UserInfoDetailBean> {


    /**
     * Stays null until createView copies getContext() into it; every registerReceiver and
     * unregisterReceiver call goes through this reference.
     */
    public Context context;
    /**
     * Each receiver field is non-null only between registerReceivers and unregisterReceivers,
     * which nulls them so a repeated unregister skips them.
     */
    public AccountReceiver actionReceiver;
    public LevelReceiver levelReceiver;
    public EditDataReceiver editDataReceiver;
    public FollowReceiver followReceiver;
    public FansNumReceiver fansNumReceiver;

    public PersonInfoHolder(Context context) {
        super(context);
    }

    /**
     * The view fields stay null until createView looks them up, which is why the refresh methods
     * test them before use.
     */
    public TextView nameText;
    public SimpleDraweeView avatarView;

    public ImageView sexIcon;
    public TextView idVerificationText;

    public LinearLayout levelLayout;
    public TextView levelText;
    public TextView levelNameText;

    public LinearLayout rateLayout;

    public StarBar starBar;

    public LinearLayout fansLayout;
    public TextView fansNumText;
    public TextView fansHintText;
    public MaterialBadgeTextView fansBadge;
    public LinearLayout supportLayout;
    public TextView supportedNumText;
    public TextView supportedHintText;
    public LinearLayout rankLayout;
    public TextView rankNumText;
    public TextView rankHintText;

    public RelativeLayout coinLayout;
    public RelativeLayout balanceLayout;
    public ImageView rechargeIcon;
    public TextView coinText;
    public TextView balanceText;

    public RecyclerView recyclerView;

    public FrameLayout extraFrame;
    public ImageView extraIcon;
    public TextView extraText;
    public FrameLayout socialNumLayout;
    public TextView socialNumText;
    public ImageView contactTypeIcon;

    /**
     * Returns early while the level views are absent, so a level broadcast that arrives before
     * createView changes nothing; a session level of 0 hides the whole block.
     */
    private void refreshLevel() {
        if (levelLayout == null || levelText == null || levelNameText == null)
            return;
        if (UserSession.getLevel(getContext()) != 0) {
            levelLayout.setVisibility(View.VISIBLE);
            String lvLabel = ResourceUtils.getString(R.string.lv);
            levelText.setText(String.format(lvLabel, UserSession.getLevel(getContext())));
            // The name array is indexed from zero but levels start at 1, so
            // LevelUtils.getCurrentLevel() must return at least 1 whenever the session level is
            // non-zero. For example, level 3 reads LEVEL_NAMES[2].
            levelNameText.setText(LevelUtils.LEVEL_NAMES[LevelUtils.getCurrentLevel() - 1]);

        } else {
            levelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化个人头部信息
     */

    private void loadUserInfo() {
        // The request result arrives through a callback, so the bean is stored first and the
        // redraw is posted to the UI thread; the cast requires the holder's context to be an
        // Activity.
        UserInfoDetailService userInfoDetailService = new UserInfoDetailService();

        RequestManager.getInstance().execute(new RequestTask<>(userInfoDetailService, new RequestResultCallback<UserInfoDetailBean>() {
            @Override
            public void onData(UserInfoDetailBean data) {
                // Written before the redraw is posted so refreshProfile and openEditProfile read
                // the fetched bean.
                PersonInfoHolder.this.data = data;
                ((Activity) getContext()).runOnUiThread(() -> refreshProfile());
            }
        }));
    }


    /**
     * The header values come from UserSession and are drawn whatever the data field holds; only
     * the sex, verification and count views depend on the fetched bean.
     */
    private void refreshProfile() {
        if (avatarView != null && UserSession.getAvatar() != null) {
            avatarView.setImageURI(Uri.parse(UserSession.getAvatar(context)));
        }
        if (nameText != null) {
            // A signed-in user gets the ID appended, for example a nickname of Ann and an ID of 42
            // show as Ann(ID:42).
            if (UserSession.isLoggedIn()) {
                nameText.setText(UserSession.getNickName() + "(ID:" + UserSession.getUserId(context) + ")");
            } else {
                nameText.setText(UserSession.getNickName());
            }
        }

        if (coinText != null) {
            coinText.setText(UserSession.getCoinText(context));
        }
        if (balanceText != null) {
            balanceText.setText(String.valueOf(UserSession.getAvailableBalance(context)));
        }

        // Level and social number are redrawn from the session on every refresh, including the
        // signed-out path where data is null.
        refreshLevel();
        refreshSocialNumber();
        if (null != data) {
            if (data.getHomepage_pics() != null) {
                int homePagePiscSize = data.getHomepage_pics().size();
            }

            if (sexIcon != null) {
                sexIcon.setVisibility(View.VISIBLE);
                // Sex values 0, 1 and 2 each pick an icon, and the level badge colour follows
                // them, with value 2 using a different colour from 0 and 1; any other value leaves
                // the icon as it was while still showing it.
                switch (data.getSex()) {
                    case 0:// 未知
                        sexIcon.setImageResource(R.drawable.user_unknow_sex);
                        levelLayout.setBackgroundColor(Color.parseColor("#7180E6"));
                        break;
                    case 1:// 男性
                        sexIcon.setImageResource(R.mipmap.ic_my_boy);
                        levelLayout.setBackgroundColor(Color.parseColor("#7180E6"));
                        break;
                    case 2:// 女性
                        sexIcon.setImageResource(R.mipmap.ic_my_girl);
                        levelLayout.setBackgroundColor(Color.parseColor("#FF7E90"));
                        break;
                }
            }

            if (idVerificationText != null) {
                // 手机号认证
                if (UserSession.isMobileValid()) {// 1.已认证
                    idVerificationText.setVisibility(View.GONE);
                } else {// 2.未认证
                    idVerificationText.setVisibility(View.VISIBLE);// 可点
                    idVerificationText.setBackgroundResource(R.drawable.btn_libao_detail);
                    idVerificationText.setText(R.string.go_to_verify_identity);
                    idVerificationText.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                    idVerificationText.setClickable(true);
                }
            }

            // 评星
            if (rateLayout != null && starBar != null) {
                rateLayout.setVisibility(View.VISIBLE);
                // The rating is converted to a float for the star bar, and the bar is made
                // non-clickable so it only displays the value.
                starBar.setStarMark(Float.valueOf(data.getRate()));
                starBar.setClickable(false);
            }

            if (fansNumText != null)
                fansNumText.setText(data.getFans_num());
            if (supportedNumText != null)
                supportedNumText.setText(data.getLiked());
            if (rankNumText != null)
                rankNumText.setText(data.getLevel_rank());
        } else {
            // Reached when bindData cleared the data because no one is signed in, so the counts
            // fall back to "0" and the sex and verification views are hidden.
            sexIcon.setVisibility(View.GONE);
            idVerificationText.setVisibility(View.GONE);
            fansNumText.setText("0");
            supportedNumText.setText("0");
            rankNumText.setText("0");
        }
    }


    @Override
    public void bindData(UserInfoDetailBean userInfo) {
        // The argument is ignored; the receivers pass null here and still get a full refetch when
        // signed in, or an immediate signed-out redraw otherwise.
        if (UserSession.isLoggedIn()) {
            loadUserInfo();
        } else {
            data = null;
            refreshProfile();
        }
    }

    /**
     * Used only as the parent for inflation with attachToRoot false, so layout parameters come
     * from this container while attaching the header is left to the caller.
     */
    public abstract ViewGroup getContainer();

    @Override
    public View createView() {
        // The context must be captured before registerReceivers runs, because registration goes
        // through this field; each call registers a new set of receivers and overwrites the
        // fields, so each createView needs its own unregisterReceivers.
        context = getContext();
        // 注册广播
        registerReceivers();
        View headerView = LayoutInflater.from(context).inflate(R.layout.person_info_user, getContainer(), false);
        nameText = (TextView) headerView.findViewById(R.id.person_info_name);
        avatarView = (SimpleDraweeView) headerView.findViewById(R.id.person_info_icon);

        sexIcon = (ImageView) headerView.findViewById(R.id.person_info_sex);
        idVerificationText = (TextView) headerView.findViewById(R.id.person_info_id_verification_states);

        levelLayout = (LinearLayout) headerView.findViewById(R.id.person_info_level_ll);
        levelText = (TextView) headerView.findViewById(R.id.person_info_level);
        levelNameText = (TextView) headerView.findViewById(R.id.person_info_level_name);


        fansLayout = (LinearLayout) headerView.findViewById(R.id.user_fans_ll);
        fansNumText = (TextView) headerView.findViewById(R.id.user_fans_num);
        fansHintText = (TextView) headerView.findViewById(R.id.user_fans_hint);

        fansBadge = (MaterialBadgeTextView) headerView.findViewById(R.id.user_fans_badge);

        supportLayout = (LinearLayout) headerView.findViewById(R.id.ll_be_support);
        supportedNumText = (TextView) headerView.findViewById(R.id.tv_be_supported_num);
        supportedHintText = (TextView) headerView.findViewById(R.id.tv_be_supported_hint);

        rankLayout = (LinearLayout) headerView.findViewById(R.id.user_rank_ll);
        rankNumText = (TextView) headerView.findViewById(R.id.user_rank_num);
        rankHintText = (TextView) headerView.findViewById(R.id.user_rank_hint);
        // The count and hint texts of the fans, support and rank blocks are all forced to white
        // here regardless of the layout's colours.
        fansNumText.setTextColor(ResourceUtils.getColor(R.color.white));
        fansHintText.setTextColor(ResourceUtils.getColor(R.color.white));

        // The fans badge is styled and then hidden; only FansNumReceiver shows it, and opening the
        // fans list hides it again.
        fansBadge.applyStyle();

        fansBadge.setVisibility(View.GONE);

        supportedNumText.setTextColor(ResourceUtils.getColor(R.color.white));
        supportedHintText.setTextColor(ResourceUtils.getColor(R.color.white));

        rankNumText.setTextColor(ResourceUtils.getColor(R.color.white));
        rankHintText.setTextColor(ResourceUtils.getColor(R.color.white));

        coinLayout = (RelativeLayout) headerView.findViewById(R.id.person_info_coin_rl);
        balanceLayout = (RelativeLayout) headerView.findViewById(R.id.person_info_balance_rl);
        rechargeIcon = (ImageView) headerView.findViewById(R.id.person_info_balance_recharge);
        coinText = (TextView) headerView.findViewById(R.id.person_info_coin);
        balanceText = (TextView) headerView.findViewById(R.id.person_info_balance);
        socialNumLayout = (FrameLayout) headerView.findViewById(R.id.user_social_num_fl);
        socialNumText = (TextView) headerView.findViewById(R.id.user_social_num);
        contactTypeIcon = (ImageView) headerView.findViewById(R.id.iv_contact_type);

        // Shared by the name, avatar and sex views: the avatar and sex log their own events while
        // the name logs none, then all three open the editor when signed in or the login screen
        // otherwise.
        View.OnClickListener infoEditOnClickListener = view -> {

            if (view.getId() == R.id.person_info_icon) {
                EventLogger.logEvent(getContext(), "touxiang1", "我-头像");

            } else if (view.getId() == R.id.person_info_sex) {
                EventLogger.logEvent(getContext(), "xingbie", "我-性别");

            }

            // 个人信息编辑
            if (UserSession.isLoggedIn()) {
                // Does nothing until the detail bean has loaded, since openEditProfile needs data.
                openEditProfile(false);
            } else {
                LoginActivity.start(getContext());
            }
        };
        nameText.setOnClickListener(infoEditOnClickListener);
        avatarView.setOnClickListener(infoEditOnClickListener);
        sexIcon.setOnClickListener(infoEditOnClickListener);

        // Tapping the verification prompt logs the event and opens the SMS login screen in verify
        // mode.
        idVerificationText.setOnClickListener(view -> {
            // 埋点
            EventLogger.logEvent(getContext(), "shenfenyanzheng", "身份验证");
            // 跳到短信登录页面
            SmsLoginActivity.startForVerifyLogin(getContext(), true);
        });

        // The level screen opens without a sign-in check, unlike the balance, fans and rank
        // handlers.
        View.OnClickListener lvOnClickListener = view -> {
            ActivityNavigator.open(context, MyLevelActivity.class);
        };
        levelLayout.setOnClickListener(lvOnClickListener);
        coinLayout.setOnClickListener(view -> {
            // 埋点
            EventLogger.logEvent(getContext(), "jinbi2", "我-金币入口");
            PersonInfoCoinInstructionActivity.start(getContext());
        });

        // Balance and recharge share the same sign-in gate and differ only in the screen they open
        // when signed in.
        balanceLayout.setOnClickListener(view -> {
            // 埋点
            EventLogger.logEvent(getContext(), "wodeyue2", "我-余额入口");
            if (UserSession.isLoggedIn(getContext())) {
                ActivityNavigator.open(getContext(), BalanceDetailActivity.class);
            } else {
                ActivityNavigator.open(getContext(), LoginActivity.class);
            }
        });

        rechargeIcon.setOnClickListener(view -> {
            if (UserSession.isLoggedIn(getContext())) {
                ActivityNavigator.open(getContext(), BalanceRechargeActivity.class);
            } else {
                ActivityNavigator.open(getContext(), LoginActivity.class);
            }
        });

        // When signed in, the current user's ID goes in the "userId" extra and the unseen-fans
        // badge is cleared; signed-out users are sent to login.
        fansLayout.setOnClickListener(view -> {
            // 埋点
            EventLogger.logEvent(getContext(), "fensi", "我-粉丝");
            if (UserSession.isLoggedIn(getContext())) {
                Intent intent = new Intent(context, UserFansActivity.class);
                intent.putExtra("userId", Integer.valueOf(UserSession.getUserId(context)));
                context.startActivity(intent);
                fansBadge.setVisibility(View.GONE);
            } else {
                this.context.startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        rankLayout.setOnClickListener(view -> {
            // 埋点
            EventLogger.logEvent(getContext(), "paiming", "我-排名");
            if (UserSession.isLoggedIn(getContext())) {
                Intent intent = new Intent(context, AllRankActivity.class);
                // The rank screen receives a fixed "currentPage" extra of 3.
                intent.putExtra("currentPage", 3);
                context.startActivity(intent);
            } else {
                this.context.startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        // Clicks are ignored whenever refreshSocialNumber has set this layout non-clickable, which
        // happens when a number is already stored, so this path only opens the editor with the
        // social-number dialog for an empty number.
        socialNumLayout.setOnClickListener(view -> {
            // 埋点 - 点击[我]页面的联系方式
            EventLogger.logEvent(getContext(), "lianxifangshi1", "点击我-联系方式");
            openEditProfile(true);
        });
        return headerView;
    }

    /**
     * 跳个人信息编辑页面
     *
     * @param showSocialNumDialog 是否显示社交账号编辑框
     */
    private void openEditProfile(boolean showSocialNumDialog) {
        // Nothing opens until the detail bean has loaded; the editor gets a mix of session values
        // (nickname, avatar, social number) and bean values, with the age turned to text, so 25 is
        // sent as "25".
        if (data != null) {
            Intent intent = new Intent(getContext(), PersonInfoEditActivity.class);
            UserEditableDataBean userDataEdit = new UserEditableDataBean();
            userDataEdit.setNickname(UserSession.getNickName());
            userDataEdit.setAvatar(UserSession.getAvatar());
            userDataEdit.setAge(String.valueOf(data.getAge()));
            userDataEdit.setIs_verify_phone(data.getIs_verify_phone());
            userDataEdit.setPhone(data.getPhone());
            userDataEdit.setSocial_number(UserSession.getSocialNumber(context));
            userDataEdit.setHomepage_pics(data.getHomepage_pics());
            intent.putExtra("userDataEdit", userDataEdit);
            intent.putExtra("isShowSocialNumEditDialog", showSocialNumDialog);
            context.startActivity(intent);
        }
    }

    /**
     * Hidden when signed out or when the session has no social number; the social type picks the
     * icon and label, with 2 meaning WeChat and any other value QQ.
     */
    private void refreshSocialNumber() {
        if (socialNumText == null || socialNumLayout == null)
            return;
        if (UserSession.isLoggedIn(getContext())) {
            if (UserSession.getSocialNumber(context) != null) {
                socialNumLayout.setVisibility(View.VISIBLE);
                contactTypeIcon.setImageResource(UserSession.getSocialType(context) == 2 ? R.mipmap.ic_my_wechat : R.mipmap.ic_my_qq);
                // An empty number shows a prompt naming the platform and keeps the layout
                // clickable, so a type-2 user with "" sees the default text filled with 微信 and can
                // tap to edit.
                if ("".equals(UserSession.getSocialNumber(context)) || UserSession.getSocialNumber(context) == null) {
                    socialNumLayout.setClickable(true);
                    socialNumText.setText(ResourceUtils.formatString(R.string.social_num_default, UserSession.getSocialType(context) == 2 ? "微信" : "QQ"));
                } else {
                    socialNumLayout.setClickable(false);
                    socialNumText.setText(UserSession.getSocialNumber(context));
                }
            } else
                socialNumLayout.setVisibility(View.GONE);
        } else
            socialNumLayout.setVisibility(View.GONE);
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions; the context field must
     * already be set.
     */
    private void registerReceivers() {
        // 用于刷新金币等
        actionReceiver = new AccountReceiver();

        levelReceiver = new LevelReceiver();

        // 用于刷新头像等
        editDataReceiver = new EditDataReceiver();

        followReceiver = new FollowReceiver();
        fansNumReceiver = new FansNumReceiver();

        // The four account actions share one receiver, which tells them apart by action in
        // AccountReceiver.onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_REFRESH_USER_INFO);
        filter.addAction(AppConstants.ACTION_REFRESH_COIN);
        filter.addAction(AppConstants.ACTION_REFRESH_BALANCE);
        filter.addAction(AppConstants.ACTION_REFRESH_SOCIAL_NUMBER);
        context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // A fresh filter for each remaining receiver means each one hears only its own single
        // action.
        filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_REFRESH_LEVEL);
        context.registerReceiver(levelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_USER_DATA_EDIT);
        context.registerReceiver(editDataReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_USER_FOLLOW);
        context.registerReceiver(followReceiver, filter, Context.RECEIVER_NOT_EXPORTED);


        filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_USER_FANS_NUM);
        context.registerReceiver(fansNumReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Each receiver is unregistered only if still set and then nulled, so calling this before
     * createView or twice in a row skips what is already released.
     */
    public void unregisterReceivers() {
        if (actionReceiver != null) {
            context.unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        if (levelReceiver != null) {
            context.unregisterReceiver(levelReceiver);
            levelReceiver = null;
        }
        if (editDataReceiver != null) {
            context.unregisterReceiver(editDataReceiver);
            editDataReceiver = null;
        }
        if (followReceiver != null) {
            context.unregisterReceiver(followReceiver);
            followReceiver = null;
        }
        if (fansNumReceiver != null) {
            context.unregisterReceiver(fansNumReceiver);
            fansNumReceiver = null;
        }
    }

    /**
     * Only the user-info action triggers a full refetch; the coin, balance and social-number
     * actions redraw just their own view from the session.
     */
    public class AccountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.ACTION_REFRESH_USER_INFO.equals(intent.getAction())) {
                // 请求接口拿数据刷新
                bindData(null);
            } else if (AppConstants.ACTION_REFRESH_COIN.equals(intent.getAction())) {
                //只刷新金币
                if (coinText != null)
                    coinText.setText(UserSession.getCoinText(PersonInfoHolder.this.context));
            } else if (AppConstants.ACTION_REFRESH_BALANCE.equals(intent.getAction())) {
                // 只刷新余额
                if (balanceText != null)
                    balanceText.setText(String.valueOf(UserSession.getAvailableBalance(PersonInfoHolder.this.context)));
            } else if (AppConstants.ACTION_REFRESH_SOCIAL_NUMBER.equals(intent.getAction())) {
                // 只刷新联系方式
                refreshSocialNumber();
            }
        }
    }


    /**
     * Redraws only the level block from the session level.
     */
    public class LevelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLevel();
        }
    }

    /**
     * Writes the edited nickname, avatar and social number into the session before bindData, so
     * the following redraw shows them; a broadcast without the extra still triggers the refresh.
     */
    public class EditDataReceiver extends BroadcastReceiver {

        public EditDataReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            UserEditableDataBean userDataEdit = (UserEditableDataBean) intent.getSerializableExtra("userDataEdit");
            if (userDataEdit != null) {
                // The context used here is the broadcast's parameter, which shadows the holder's
                // field.
                UserSession.setNickName(context, userDataEdit.getNickname());
                UserSession.setAvatar(context, userDataEdit.getAvatar());
                UserSession.setSocialNumber(context, userDataEdit.getSocial_number());
            }
            bindData(null);
        }
    }

    /**
     * Replaces the fans count with the value carried in the "userFollowData" bean.
     */
    public class FollowReceiver extends BroadcastReceiver {

        public FollowReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            UserFavoriteBean userFollowData = (UserFavoriteBean) intent.getSerializableExtra("userFollowData");
            if (fansNumText != null)
                fansNumText.setText(userFollowData.getFans_num());
        }
    }

    /**
     * Sets the fans count from the "userFansNum" extra and shows the badge, which stays visible
     * until the fans list is opened.
     */
    public class FansNumReceiver extends BroadcastReceiver {

        public FansNumReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String userFansNum = intent.getStringExtra("userFansNum");
            if (fansNumText != null) {
                fansNumText.setText(userFansNum);
                fansBadge.setVisibility(View.VISIBLE);
            }
        }
    }
}
