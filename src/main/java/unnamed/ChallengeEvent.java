/*
 * Event carrying a type code, a request code, an identity string, an extras map and optional
 * reward info. The constants hold only the seven values 1 to 7, and many names share each value,
 * so two aliases can never be told apart. The full constructor stores every argument in two or
 * more fields, so twin fields always hold the same value or reference.
 */
package unnamed;

import java.util.Map;

public class ChallengeEvent {

    /**
     * Only values 1 to 7 exist; every other name is an alias of one of them, so a switch can hold
     * only one case per value.
     */
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_AD_SHOW = TYPE_SHOW;
    public static final int TYPE_BAR_CLICK = 2;
    public static final int TYPE_AD_VIDEO_BAR_CLICK = TYPE_BAR_CLICK;
    public static final int TYPE_CLOSE = 3;
    public static final int TYPE_AD_CLOSE = TYPE_CLOSE;
    /**
     * 3 stands for close, complete, result, receive, ad complete, catch result and login done
     * alike.
     */
    public static final int TYPE_COMPLETE = TYPE_CLOSE;
    public static final int TYPE_RESULT = TYPE_CLOSE;
    public static final int TYPE_RECEIVE = TYPE_CLOSE;
    public static final int TYPE_AD_COMPLETE = TYPE_CLOSE;
    public static final int ACTION_CATCH_RESULT = TYPE_CLOSE;
    public static final int TYPE_LOGIN_DONE = TYPE_CLOSE;
    public static final int TYPE_VIDEO_COMPLETE = 4;
    public static final int TYPE_ERROR = 5;
    public static final int TYPE_VIDEO_ERROR = TYPE_ERROR;
    public static final int TYPE_VERIFY = 6;
    public static final int TYPE_REWARD_VERIFY = TYPE_VERIFY;
    public static final int REWARD_VIDEO = TYPE_VERIFY;
    public static final int TYPE_PENDING = TYPE_VERIFY;
    /**
     * 6 is shared by verify, reward video, pending, prepare, ad success, rewarded, enable and
     * login pending.
     */
    public static final int TYPE_PREPARE = TYPE_VERIFY;
    public static final int TYPE_AD_SUCCESS = TYPE_VERIFY;
    public static final int TYPE_AD_REWARDED = TYPE_VERIFY;
    public static final int ACTION_ENABLE = TYPE_VERIFY;
    public static final int TYPE_LOGIN_PENDING = TYPE_VERIFY;
    public static final int TYPE_SKIP = 7;
    public static final int TYPE_SKIPPED_VIDEO = TYPE_SKIP;

    public final int type;
    public final int requestCode;
    /**
     * Always equal to requestCode.
     */
    public final int code;
    /**
     * The same string is copied into identity, tag, requestId and userId, so all five always
     * match.
     */
    public final String requestIdentity;
    public final String identity;
    public final String tag;
    public final String requestId;
    public final String userId;
    public final Map<String, String> extras;
    /**
     * The same map reference as extras, so a change made through one shows in the other.
     */
    public final Map<String, String> params;
    /**
     * Null when one of the two shorter constructors is used; result is the same reference.
     */
    public final RewardInfo rewardResult;
    public final RewardInfo result;

    public ChallengeEvent(int type, int requestCode, String requestIdentity) {
        // Passes null reward and null extras; the identity moves to the last argument of the full
        // constructor.
        this(type, requestCode, null, null, requestIdentity);
    }

    public ChallengeEvent(int type, int requestCode, String requestIdentity, Map<String, String> extras) {
        this(type, requestCode, null, extras, requestIdentity);
    }

    public ChallengeEvent(int type, int requestCode, RewardInfo rewardResult, Map<String, String> extras, String requestIdentity) {
        this.type = type;
        this.requestCode = requestCode;
        this.code = requestCode;
        this.requestIdentity = requestIdentity;
        this.identity = requestIdentity;
        this.tag = requestIdentity;
        this.requestId = requestIdentity;
        this.userId = requestIdentity;
        this.extras = extras;
        this.params = extras;
        this.rewardResult = rewardResult;
        this.result = rewardResult;
    }

    /**
     * Reward data whose success flag is always the same as verified.
     */
    public static class RewardInfo {

        public final boolean verified;
        public final boolean success;
        public final int amount;
        public final String name;

        public RewardInfo(boolean verified, int amount, String name) {
            this.verified = verified;
            this.success = verified;
            this.amount = amount;
            this.name = name;
        }
    }

    /**
     * Adds nothing to RewardInfo; the same constructor and fields under a second name.
     */
    public static class RewardResult extends RewardInfo {

        public RewardResult(boolean verified, int amount, String name) {
            super(verified, amount, name);
        }
    }
}
