/*
 * Keeps the signed-in user's profile, coin and balance values in PrefsUtil preferences and tells
 * the rest of the app when they change, through broadcasts and EventBus events. saveLoginUser
 * writes a LoginBean into preferences, then links the push alias and tags, the IM account and the
 * YLUser session, and announces the login; clearLoginData writes placeholder values back and
 * undoes those links. Coin setters keep accumulative_coin in step with gains and start a level-up
 * check through refreshLevelUpRecords, which may call setLevel. IM login goes through loginIm,
 * which retries on failure using the shared static loginRetryCount. Daily limits compare today's
 * yyyy-MM-dd string with one stored earlier.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;
import com.yilan.sdk.user.YLUser;
import com.zaltevex.corelibrary.activities.SignDialogActivity;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.application.BaseApplication;
import com.zaltevex.corelibrary.bean.SignBeforeBean;
import com.zaltevex.corelibrary.bean.login.LoginBean;
import com.zaltevex.corelibrary.bean.my.level.LevelUpRecordsBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSession {

    /**
     * Shared by every IM login attempt. loginIm retries only while it is below 3 and resets it to
     * 0 after a successful login.
     */
    public static int loginRetryCount = 0;
    public static Map<String, String> cache = new HashMap<>();

    public static String getPhone(Context context) {
        return PrefsUtil.getString("phone");
    }

    public static String getQq(Context context) {
        return PrefsUtil.getString("qq");
    }

    public static int getCustomerServiceType(Context context) {
        return PrefsUtil.getInt("customer_service_type");
    }

    public static String getUnavailableBalance(Context context) {
        return PrefsUtil.getString("unavailable_balance");
    }

    /**
     * Returns true when a user id is stored. Otherwise it opens LoginActivity and returns false,
     * so callers should stop their action on false.
     */
    public static boolean ensureLoggedIn(Context context) {
        if (isLoggedIn()) {
            return true;
        } else {
            LoginActivity.start(context);
        }
        return false;
    }

    /**
     * A user counts as logged in when user_id holds a non-empty string; clearLoginData logs out by
     * writing an empty id.
     */
    public static boolean isLoggedIn() {
        String userId = PrefsUtil.getString("user_id");
        return userId != null && !"".equals(userId) && !TextUtils.isEmpty(userId);
    }

    @Deprecated
    public static boolean isLoggedIn(Context context) {
        String userId = PrefsUtil.getString("user_id");
        return userId != null && !"".equals(userId) && !TextUtils.isEmpty(userId);
    }

    /**
     * Reads false when the key has never been stored.
     */
    public static boolean isMobileValid() {
        return PrefsUtil.getBoolean("valid_mobile", false);
    }

    public static void sendUserInfoChangedBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(AppConstants.upgradeAction);
        context.sendBroadcast(intent);
    }

    /**
     * Unlike the other senders, this one also posts a BalanceChangedEvent on the default EventBus
     * after the broadcast.
     */
    public static void sendUserUpdatedBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(AppConstants.updateBalanceAction);
        context.sendBroadcast(intent);
        EventBus.getDefault().post(new BalanceChangedEvent());
    }

    public static void sendCoinChangedBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(AppConstants.updateCoinAction);
        context.sendBroadcast(intent);
    }

    /**
     * Storing the level also broadcasts the upgrade action, so listeners refresh after
     * refreshLevelUpRecords changes it.
     */
    public static void setLevel(Context context, int lv) {
        PrefsUtil.putInt("level", lv);
        sendUserInfoChangedBroadcast(context);
    }

    public static boolean setCoin(Context context, int coin) {
        return setCoinInternal(context, coin, true);
    }

    /**
     * Overwrites both counters without comparing them with the stored values, then requests
     * level-up records. The coin broadcast is sent from finally even when storing throws, and
     * false is returned in that case.
     */
    public static boolean setCoinAmounts(Context context, int coin, int accumulative_coin) {
        boolean result = false;
        try {
            PrefsUtil.putInt("coin", coin);
            PrefsUtil.putInt("accumulative_coin", accumulative_coin);
            refreshLevelUpRecords();
            result = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            sendCoinChangedBroadcast(context);
        }
        return result;
    }

    /**
     * When the new value is not below the stored one, the gain is added to accumulative_coin:
     * stored 100, new 150 and accumulative 400 gives 450. A drop changes only coin, so the total
     * earned never decreases here. The level-up request is sent only for gains and only when
     * mustRefreshLvUp is true. The broadcast in finally runs whether or not storing succeeded.
     */
    public static boolean setCoinInternal(Context context, int coin, boolean mustRefreshLvUp) {
        boolean result = false;
        try {
            int old_coin = PrefsUtil.getInt("coin");
            if (old_coin <= coin) {
                int accumulative = PrefsUtil.getInt("accumulative_coin");
                accumulative = accumulative + coin - old_coin;
                PrefsUtil.putInt("accumulative_coin", accumulative);
                if (mustRefreshLvUp) {
                    refreshLevelUpRecords();
                }
            }
            PrefsUtil.putInt("coin", coin);
            result = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            sendCoinChangedBroadcast(context);
        }
        return result;
    }

    /**
     * Applies a delta rather than an absolute value. An increase adds it to both coin and
     * accumulative_coin and requests level-up records. A decrease never touches accumulative_coin.
     */
    public static boolean updateCoin(Context context, boolean coinIncreased, int coinDiscrepancy) {
        boolean result = false;
        try {
            int coin = PrefsUtil.getInt("coin");
            if (coinIncreased) {
                PrefsUtil.putInt("coin", coin + coinDiscrepancy);
                int accumulative = PrefsUtil.getInt("accumulative_coin");
                PrefsUtil.putInt("accumulative_coin", accumulative + coinDiscrepancy);
                refreshLevelUpRecords();
            } else {
                // Refuses to go below zero: coin 30 with delta 50 returns false and stores
                // nothing. The finally block still sends the coin broadcast on this early return.
                if (coin < coinDiscrepancy) {
                    return result;
                } else {
                    PrefsUtil.putInt("coin", coin - coinDiscrepancy);
                }
            }
            result = true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            sendCoinChangedBroadcast(context);
        }
        return result;
    }

    public static void setSocialNumber(Context context, String socialNumber) {
        PrefsUtil.putString("social_num", socialNumber);
    }

    public static void setAvatar(Context context, String avatar) {
        PrefsUtil.putString("avatar", avatar);
    }

    public static void setBalances(Context context, String balance, String availableBalance, String unavailableBalance) {
        PrefsUtil.putString("balance", balance);
        PrefsUtil.putString("available_balance", availableBalance);
        PrefsUtil.putString("unavailable_balance", unavailableBalance);
        sendUserUpdatedBroadcast(context);
    }

    /**
     * The nickname is discarded when no user is logged in, which keeps the placeholder that
     * clearLoginData writes.
     */
    public static void setNickName(Context context, String nickName) {
        if (UserSession.isLoggedIn()) {
            PrefsUtil.putString("nick_name", nickName);
        }
    }


    /**
     * Returns true once the profile values are stored and the later steps up to the sign-in check
     * have been started. An exception before that point is logged and false is returned.
     */
    public static boolean saveLoginUser(Context context, LoginBean loginBean) {
        Context appContext = context.getApplicationContext();
        AppUtil.prepareLogin();
        boolean result = false;
        try {
            // user_id is written before anything else, because getUserId below reads it back for
            // the push alias and isLoggedIn depends on it.
            PrefsUtil.putString("user_id", loginBean.getUid());
            PrefsUtil.putString("nick_name", loginBean.getNickname());
            PrefsUtil.putString("avatar", loginBean.getAvatar());
            PrefsUtil.putInt("social_type", loginBean.getSocial_type());
            PrefsUtil.putString("social_num", loginBean.getSocial_number());
            PrefsUtil.putInt("level", loginBean.getLevel().getLv());
            PrefsUtil.putString("balance", loginBean.getBalance().getBalance());
            PrefsUtil.putString("available_balance", loginBean.getBalance().getAvailable_balance());
            PrefsUtil.putString("unavailable_balance", loginBean.getBalance().getUnavailable_balance());
            PrefsUtil.putBoolean("valid_mobile", loginBean.isValid_mobile());
            PrefsUtil.putString("mobile", loginBean.getMobile());
            PrefsUtil.putBoolean("isCheckAgreement", Boolean.TRUE);
            PushAgent mPushAgent = PushAgent.getInstance(appContext);

            mPushAgent.setAlias(UserSession.getUserId(appContext), "umeng", (isSuccess, message) -> {
            });
            List<String> addUmengTabList = loginBean.getUmeng().getTags().getAdd();
            List<String> delUmengTabList = loginBean.getUmeng().getTags().getRemove();
            // Registration with JMessageClient happens only when the configured base URL equals
            // one fixed value. Response codes 0 and 898001 both lead to an IM login; any other
            // code is only logged.
            if (ApiConfig.getBaseUrl().equals("https://app.example/")) {
                RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
                info.setNickname(loginBean.getNickname());
                info.setAvatar(loginBean.getAvatar());
                JMessageClient.register(loginBean.getUid(), loginBean.getUid(), info, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        if (responseCode == 0) {
                            LogUtils.info("JMessage_Register", "responseCode:" + responseCode + "  responseMessage:" + responseMessage);
                            loginImWithUserId(loginBean.getUid());
                        } else if (responseCode == 898001) {
                            loginImWithUserId(loginBean.getUid());
                        } else {
                            LogUtils.error("JMessage_Register", "responseCode:" + responseCode + "  responseMessage:" + responseMessage);
                        }
                    }
                });
            }

            // Called on every login, independently of the registration callback above.
            loginImWithUserId(loginBean.getUid());

            UserSession.getUserId(BaseActivity.getCurrentActivity());
            UserSession.getMobile(BaseActivity.getCurrentActivity());

            YLUser.getInstance().login(loginBean.getNickname(), loginBean.getAvatar(), loginBean.getMobile(), loginBean.getUid());

            Intent intent = new Intent();
            intent.setAction(AppConstants.loginAction);
            appContext.sendBroadcast(intent);

            // Names its receiver class explicitly, so delivery goes to that receiver rather than
            // relying on action matching alone; FLAG_RECEIVER_FOREGROUND gives the broadcast
            // foreground priority.
            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName(ResourceUtils.getPackageName(), "com.zaltevex.corelibrary.receiver.ContentLoginReceiver"));
            intent2.setAction(AppConstants.loginAction);
            intent2.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            appContext.sendBroadcast(intent2);
            EventBus.getDefault().post(new QuestionRefreshEvent());
            // The sign-in check runs only for users whose mobile is validated. When the server
            // reports no sign-in yet, SignDialogActivity is started with FLAG_ACTIVITY_NEW_TASK,
            // which Android requires when starting an activity from a context that is not an
            // Activity.
            if (UserSession.isMobileValid()) {
                HttpManager.getInstance().execute(new ApiRequest<>(new SignBeforeRequest(), new RequestResultCallback<SignBeforeBean>() {
                    @Override
                    public void onData(SignBeforeBean beforeSignBean) {
                        if (!beforeSignBean.isAlready_sign()) {
                            LogUtils.info("签到", "执行了");
                            Intent intent = new Intent(context, SignDialogActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("signBeforeBeanDate", beforeSignBean);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }));
            }
            // Success is set before tag syncing, so an exception in the tag loops is logged but
            // true is still returned. Empty tag strings are skipped.
            result = true;
            for (String addTag : addUmengTabList) {
                LogUtils.info("增加标签", addTag);
                if (addTag.isEmpty()) {
                    continue;
                }
                addUmengTag(appContext, addTag);
            }
            for (String delTag : delUmengTabList) {
                LogUtils.info("删除标签", delTag);
                if (delTag.isEmpty()) {
                    continue;
                }
                removeUmengTag(appContext, delTag);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return result;
    }


    public static boolean logout2(Context context) {
        return clearLoginData(context, false);
    }

    /**
     * Overwrites every login field with a placeholder value instead of removing it. It then sends
     * the same login broadcasts and QuestionRefreshEvent as saveLoginUser, so listeners pick up
     * the logged-out state.
     */
    public static boolean clearLoginData(Context context, boolean isCheckAgreement) {
        boolean result = false;
        try {
            Context appContext = context.getApplicationContext();
            // Read before user_id is blanked, so the push alias of the user who is logging out can
            // still be deleted below.
            String oldUserId = UserSession.getUserId(appContext);
            PrefsUtil.putString("user_id", "");
            PrefsUtil.putString("nick_name", "请先登录");
            PrefsUtil.putString("avatar", "default");
            PrefsUtil.putInt("social_type", 0);
            PrefsUtil.putString("social_num", "");
            PrefsUtil.putInt("level", 0);
            PrefsUtil.putInt("coin", 0);
            PrefsUtil.putInt("accumulative_coin", 0);
            PrefsUtil.putString("balance", "0");
            PrefsUtil.putString("available_balance", "0");
            PrefsUtil.putString("unavailable_balance", "0");
            PrefsUtil.putBoolean("valid_mobile", Boolean.FALSE);
            PrefsUtil.putString("mobile", "");
            PrefsUtil.putInt("Watch ad count", 0);
            PrefsUtil.putString("Auth", "");

            Intent intent = new Intent();
            intent.setAction(AppConstants.loginAction);
            appContext.sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName(ResourceUtils.getPackageName(), "com.zaltevex.corelibrary.receiver.ContentLoginReceiver"));
            intent2.setAction(AppConstants.loginAction);
            intent2.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            appContext.sendBroadcast(intent2);
            EventBus.getDefault().post(new QuestionRefreshEvent());
            // The third-party logouts and the badge refresh run only when BaseApplication reports
            // it is initialized. Otherwise only local data is reset.
            if (BaseApplication.getInstance().isInitialized()) {

                PushAgent.getInstance(appContext).deleteAlias(oldUserId, "umeng", (isSuccess, message) -> {
                });
                JMessageClient.logout();
                YLUser.getInstance().logout();
                BadgeManager.getInstance().refresh();
            }
            result = true;

            PrefsUtil.putInt("ToolTip Count", 0);
            PrefsUtil.putInt("Draw ToolTip Count", 0);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return result;

    }

    // IM user names are left-padded with zeros to at least four characters
    public static StringBuilder getLoginInfo(Context context) {
        String userId = getUserId(context);
        StringBuilder imUserName = new StringBuilder();
        for (int i = userId.length(); i < 4; i++) {
            imUserName.append("0");
        }
        return imUserName.append(userId);
    }

    /**
     * Pads the id the same way as getLoginInfo, but starts from the given id rather than the
     * stored one, then logs in.
     */
    public static void loginImWithUserId(String userId) {
        StringBuilder imUserName = new StringBuilder();
        if (userId.length() < 4) {
            for (int i = 0; i < 4 - userId.length(); i++) {
                imUserName.append("0");
            }
        }
        imUserName.append(userId);
        loginIm(imUserName);
    }


    /**
     * Does nothing when no network is available. The padded IM id serves as both user name and
     * password. On a failed login it waits one second and tries again, but only while
     * loginRetryCount is below 3; a success resets the count.
     */
    public static void loginIm(StringBuilder IMUserId) {
        if (NetworkUtil.isNetworkAvailable(ResourceUtils.getContext())) {
            JMessageClient.login(IMUserId.toString(), IMUserId.toString(), new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        setLoginRetryCount(0);
                        LogUtils.info("IM登录成功");
                    } else {
                        LogUtils.info("JMessage_Login", "responseCode:" + responseCode + "  responseMessage:" + responseMessage);
                        if (getLoginRetryCount() < 3) {
                            try {
                                Thread.sleep(1000);
                                loginImAgain(IMUserId);
                                incrementLoginRetryCount();
                            } catch (InterruptedException e) {
                                LogUtils.error(e.getMessage());
                            }
                        }
                    }

                }
            });
        }

    }

    public static int getLoginRetryCount() {
        return loginRetryCount;
    }

    public static int setLoginRetryCount(int loginRetryCount) {
        UserSession.loginRetryCount = loginRetryCount;
        return UserSession.loginRetryCount;
    }

    /**
     * Returns the value from before the increment, as the postfix operator does.
     */
    public static int incrementLoginRetryCount() {
        return UserSession.loginRetryCount++;
    }

    public static void loginImAgain(StringBuilder im_user_name) {
        loginIm(im_user_name);
    }


    /**
     * Keeps a JSON list of already added tags under ADD_UM_TAB and calls the push tag manager only
     * for a tag not yet in that list, so repeated logins with the same tags do not add them again.
     * When nothing parses, a new list is started.
     */
    public static void addUmengTag(Context context, final String tag) {
        String json = PrefsUtil.getString("ADD_UM_TAB", "");
        LogUtils.info("数据", tag);
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = new Gson().fromJson(json, listType);
        boolean needAdd = true;
        if (list != null) {
            for (String s : list) {
                if (s.equals(tag)) {
                    needAdd = false;
                    break;
                }
            }
        } else {
            list = new ArrayList<>();
        }
        if (needAdd) {
            LogUtils.info("友盟的标签", tag);
            PushAgent.getInstance(context).getTagManager().addTags((isSuccess, result) -> {
            }, tag);
            list.add(tag);
            PrefsUtil.putString("ADD_UM_TAB", new Gson().toJson(list));
        }
    }

    /**
     * Counts uses per calendar day, and a new date resets the count to 0. Counts 0 through 5 pass
     * and are incremented, so six calls succeed in one day; the seventh shows a toast and returns
     * false without incrementing.
     */
    public static boolean checkInstallGameDailyLimit(Context context) {
        long time = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(time);
        String actionDate = PrefsUtil.getString("InstallGameTime");
        if (!date.equals(actionDate)) {
            PrefsUtil.putInt("InstallGameCount", 0);
            PrefsUtil.putString("InstallGameTime", date);
        }
        int count = PrefsUtil.getInt("InstallGameCount");
        if (count > 5) {
            ToastUtil.show(context, "已达每日体验赠送金币上限");
            return false;
        }
        PrefsUtil.putInt("InstallGameCount", count + 1);
        return true;
    }

    /**
     * Runs asynchronously. The level changes only when the response has is_upgrade equal to 2 and
     * at least one record. The records are then shown and the current level is stored through
     * setLevel, which broadcasts.
     */
    public static void refreshLevelUpRecords() {
        HttpManager.getInstance().execute(new ApiRequest<>(new LevelUpRecordsRequest(), new RequestResultCallback<LevelUpRecordsBean>() {
            @Override
            public void onData(LevelUpRecordsBean data) {
                if (data.getIs_upgrade() == 2 && data.getRecords().size() != 0) {
                    LevelUpNotifier.show(data.getRecords());
                    setLevel(ResourceUtils.getContext(), data.getCur_level().getLv());
                }
            }
        }));
    }

    /**
     * Mirrors addUmengTag: the push tag manager is asked to delete the tag only if it was found in
     * the stored list, and the shortened list is then saved.
     */
    public static void removeUmengTag(Context context, final String tag) {
        String json = PrefsUtil.getString("ADD_UM_TAB", "");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = new Gson().fromJson(json, listType);
        boolean needDel = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(tag)) {
                    list.remove(i);
                    needDel = true;
                }
            }
        } else {
            list = new ArrayList<>();
        }
        if (needDel) {
            PushAgent.getInstance(context).getTagManager().deleteTags((isSuccess, result) -> {
            }, tag);
            PrefsUtil.putString("ADD_UM_TAB", new Gson().toJson(list));
        }
    }

    /**
     * Returns true at most once per date: the first call on a new date stores that date, and later
     * calls on the same date return false. Dates follow the device's default time zone through
     * SimpleDateFormat.
     */
    public static boolean shouldShowHongBaoDialog(Context context) {
        long time = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String toDay = simpleDateFormat.format(time);
        String lastTime = PrefsUtil.getString("hongBaoDialogLastTime");
        if (!toDay.equals(lastTime)) {
            PrefsUtil.putString("hongBaoDialogLastTime", toDay);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Values above 10000 are shown in truncated units of ten thousand: 25999 gives "2W+", while
     * exactly 10000 is shown in full.
     */
    public static String formatCoinCount(int num) {
        if (num > 10000) {
            return (num / 10000) + "W+";
        }
        return num + "";
    }

    public static int getAccumulativeCoin(Context context) {
        return PrefsUtil.getInt("accumulative_coin");
    }

    public static String getCoinText(Context context) {
        String loginCoinText = PrefsUtil.getInt("coin") + "";
        return UserSession.formatCoinCount(Integer.valueOf(loginCoinText));
    }

    public static int getCoin(Context context) {
        return PrefsUtil.getInt("coin");
    }

    /**
     * Falls back to an empty string, and reads the mobile key that saveLoginUser writes, not the
     * phone key read by getPhone.
     */
    public static String getMobile(Context context) {
        return PrefsUtil.getString("mobile", "");
    }

    public static String getSocialNumber(Context context) {
        return PrefsUtil.getString("social_num");
    }

    public static int getSocialType(Context context) {
        return PrefsUtil.getInt("social_type");
    }

    public static String getAvailableBalance(Context context) {
        return PrefsUtil.getString("available_balance");
    }

    public static String getBalance2(Context context) {
        return PrefsUtil.getString("balance");
    }

    public static String getUserId(Context context) {
        return PrefsUtil.getString("user_id");
    }


    public static String getAvatar() {
        return PrefsUtil.getString("avatar");
    }


    @Deprecated
    public static String getAvatar(Context context) {
        return PrefsUtil.getString("avatar");
    }

    public static int getLevel(Context context) {
        return PrefsUtil.getInt("level");
    }

    public static String getNickName() {
        return PrefsUtil.getString("nick_name", "");
    }

    @Deprecated
    public static String getNickName(Context context) {
        return PrefsUtil.getString("nick_name", "");
    }
}
