/*
 * Plain value object with four strings set in the constructor. The fields are public and not
 * final, so code can change them after construction, and the getters return whatever they
 * currently hold.
 */
package unnamed;

public class DanmakuSentEvent {

    public String targetId;
    public String text;
    public String userId;
    public String avatar;

    public DanmakuSentEvent(String targetId, String text, String userId, String avatar) {
        this.targetId = targetId;
        this.text = text;
        this.userId = userId;
        this.avatar = avatar;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }
}
