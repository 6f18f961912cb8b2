/*
 * Passes its four values unchanged to DanmakuSentEvent and adds no state of its own.
 */
package unnamed;

public class AnswerCommentAddedEvent extends DanmakuSentEvent {

    public AnswerCommentAddedEvent(String targetId, String text, String userId, String avatar) {
        super(targetId, text, userId, avatar);
    }
}
