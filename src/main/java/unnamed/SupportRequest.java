/*
 * Answer comment like toggle with method code 1. It adds comment_id to the parent's parameters.
 */
package unnamed;

import com.zaltevex.corelibrary.adapter.qa.AnswerCommentAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;

/**
 * Like or unlike of an answer comment, chosen by its current state. The reply type follows the
 * task's callback.
 */
public class SupportRequest extends JsonRequest<RequestResult> {
    public final AnswerCommentAdapter.AnswerCommentHolder holder;
    public final AnswerCommentBean bean;

    public SupportRequest(AnswerCommentAdapter.AnswerCommentHolder holder, AnswerCommentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public String getInterfaceKey() {
        // The key is chosen from the state before the request, so a liked comment sends unsupport.
        // SupportCallback flips the state afterwards, so the next tap sends the other key.
        return bean.isIs_support() ? "qa/answer/comment/unsupport" : "qa/answer/comment/support";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestParams getParams() {
        // Starts from the parent's parameters so that any shared values are kept, then adds the
        // comment id.
        RequestParams params = super.getParams();
        params.put("comment_id", bean.getComment_id());
        return params;
    }
}
