/*
 * Runs after an answer comment like or unlike succeeds. It updates the comment bean first and then
 * redraws the holder's count and icon from that bean, so the view always matches the bean.
 */
package unnamed;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.base.BaseCommentListAdapter;
import com.zaltevex.corelibrary.adapter.qa.AnswerCommentAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;
import com.zaltevex.corelibrary.bean.CommentSupportBean;

/**
 * After a like or unlike of an answer comment: flips the like state, shows the count from the
 * response and tells the listener.
 */
public class SupportCallback extends RequestResultCallback<CommentSupportBean> {
    public final AnswerCommentAdapter.AnswerCommentHolder holder;
    public final AnswerCommentBean bean;
    public final BaseCommentListAdapter.SupportListener supportListener;

    public SupportCallback(AnswerCommentAdapter.AnswerCommentHolder holder, AnswerCommentBean bean, BaseCommentListAdapter.SupportListener supportListener) {
        this.holder = holder;
        this.bean = bean;
        this.supportListener = supportListener;
    }

    @Override
    public void onData(CommentSupportBean data) {
        // The like state is flipped locally and is not read from the reply, while the count does
        // come from the reply. The state stays right only if this runs once for each successful
        // request.
        bean.setIs_support(!bean.isIs_support());
        bean.setSupport_count(data.getSupport_count());
        holder.tvZanCount.setText(bean.getSupport_count());
        // The icon follows the state just flipped: the deep-colour like icon when liked, the plain
        // one when not.
        holder.ivZan.setImageResource(bean.isIs_support() ? R.drawable.ic_qa_like_deep_color : R.drawable.ic_qa_like);
        // The listener is optional. When present, it gets the comment id and the raw reply.
        if (supportListener != null) {
            supportListener.onSupport(bean.getComment_id(), data);
        }
    }
}
