/*
 * Holds the inviter id and gift id in static fields shared by the whole process, beside two
 * constant key names.
 */
package unnamed;

/**
 * The inviter and gift of the MobLink invite link the app was opened from.
 */
public class InviteInfo {
    public static final String inviterIdKey = "inviteInviterId";
    public static final String giftIdKey = "inviteGiftId";

    public static String inviterId;
    public static String giftId;
}
