/*
 * Holds broadcast action strings, each built by appending an event name to one shared prefix. The
 * second group gives further names, most of them reusing a value from the first group. An intent
 * sent under one name therefore reaches receivers registered under any other name with the same
 * value. The last four entries of that group add values of their own.
 */
package unnamed;

/**
 * Broadcast actions used inside the app. Names that stand for the same event share a value.
 */
public class AppConstants {

    /**
     * Every action below starts with this prefix, so senders and receivers only match when both
     * build their strings from these same constants.
     */
    public static final String PREFIX = "com.zaltevex.corelibrary.action.";

    public static final String loginAction = PREFIX + "login";
    public static final String upgradeAction = PREFIX + "upgrade";
    public static final String updateCoinAction = PREFIX + "updateCoin";
    public static final String updateBalanceAction = PREFIX + "updateBalance";
    public static final String updateSocialNumberAction = PREFIX + "updateSocialNumber";
    public static final String updateUserEditableDataAction = PREFIX + "updateUserEditableData";
    public static final String updateUserFansNumAction = PREFIX + "updateUserFansNum";
    public static final String updateUserFollowDataAction = PREFIX + "updateUserFollowData";
    public static final String updateMomentFavourListAction = PREFIX + "updateMomentFavourList";
    public static final String updateMomentSquareListAction = PREFIX + "updateMomentSquareList";
    public static final String refreshMomentListAction = PREFIX + "refreshMomentList";
    public static final String momentCommitAction = PREFIX + "momentCommit";
    public static final String succeedCommitCommodityAction = PREFIX + "succeedCommitCommodity";
    public static final String updateMyCompleteOrderAction = PREFIX + "updateMyCompleteOrder";
    public static final String refreshMyCompleteOrderAction = PREFIX + "refreshMyCompleteOrder";
    public static final String refreshMyOnGoingOrderAction = PREFIX + "refreshMyOnGoingOrder";
    public static final String updateUserOffSellingCommodityAction = PREFIX + "updateUserOffSellingCommodity";
    public static final String updateCoinDrawDataAction = PREFIX + "updateCoinDrawData";
    public static final String updateLuckyDrawDataAction = PREFIX + "updateLuckyDrawData";
    public static final String updateFriendsInvitationDataAction = PREFIX + "updateFriendsInvitationData";
    public static final String updateSmallVideoListAction = PREFIX + "updateSmallVideoList";
    public static final String shareWxAction = PREFIX + "shareWx";
    public static final String medalGetAction = PREFIX + "medalGet";
    public static final String hkUtilValue = PREFIX + "hkUtilValue";

    /**
     * Each alias from here to HK_UTIL_VALUE equals a constant above. For example,
     * ACTION_REFRESH_USER_INFO and ACTION_REFRESH_LEVEL are both upgradeAction, so one broadcast
     * under either name wakes receivers of both.
     */
    public static final String ACTION_REFRESH_COIN = updateCoinAction;
    public static final String ACTION_REFRESH_BALANCE = updateBalanceAction;
    public static final String ACTION_REFRESH_SOCIAL_NUMBER = updateSocialNumberAction;
    public static final String ACTION_REFRESH_USER_INFO = upgradeAction;
    public static final String ACTION_REFRESH_LEVEL = upgradeAction;
    public static final String ACTION_USER_DATA_EDIT = updateUserEditableDataAction;
    public static final String ACTION_USER_FANS_NUM = updateUserFansNumAction;
    public static final String ACTION_USER_FOLLOW = updateUserFollowDataAction;
    public static final String UPDATE_MOMENT_FAVOUR_LIST_ACTION = hkUtilValue;
    public static final String HK_UTIL_VALUE = hkUtilValue;
    /**
     * From here on each value is new, so these four names do not collide with any name above.
     */
    public static final String ACTION_REFRESH_COIN_AND_BADGE = PREFIX + "refreshCoinAndBadge";
    public static final String ACTION_MAIN_RESUME_REFRESH = PREFIX + "mainResumeRefresh";
    public static final String ACTION_MAIN_RESUME_SYNC = PREFIX + "mainResumeSync";
    public static final String ACTION_MAIN_RESUME_UPDATE = PREFIX + "mainResumeUpdate";
}
