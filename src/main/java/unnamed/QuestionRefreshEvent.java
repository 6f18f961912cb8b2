/*
 * Empty marker posted on EventBus by QuestionPublishCallback after a question is published.
 */
package unnamed;

public class QuestionRefreshEvent {
}
