/*
 * A DanmakuSentEvent subtype that passes its four fields to the parent unchanged.
 */
package unnamed;

public class CommentPostedEvent extends DanmakuSentEvent {

    public CommentPostedEvent(String targetId, String text, String userId, String avatar) {
        super(targetId, text, userId, avatar);
    }
}
