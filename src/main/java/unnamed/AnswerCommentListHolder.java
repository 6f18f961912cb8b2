/*
 * Supplies the pieces a CommentListView needs for answer comments: the shared comment layout, an
 * AnswerCommentAdapter that starts empty, and one request per sort order. Both requests are built
 * by createRequest, and only their order value differs. The write-comment button is routed to
 * onWriteCommentClick, which concrete subclasses implement.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zaltevex.corelibrary.adapter.base.BaseCommentListAdapter;
import com.zaltevex.corelibrary.adapter.qa.AnswerCommentAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list of the answer on screen; setData loads it for another answer id.
 */
public abstract class AnswerCommentListHolder extends CommentListView<AnswerCommentBean> {
    /**
     * The row whose comment is being replied to, -1 for none.
     */
    public int replyPosition = -1;

    public AnswerCommentListHolder(Context context) {
        super(context);
    }

    public abstract void onWriteCommentClick(View view);

    @Override
    public View createView() {
        // Hands back the view already held, so a second call does not build a new one.
        return view != null ? view : super.createView();
    }

    @Override
    public View createLayout() {
        return CommentListHolder.buildLayout(getContext());
    }

    @Override
    public JsonRequest<RequestResult<List<AnswerCommentBean>>> createTimeRequest(String srcId) {
        return createRequest(srcId, "common");
    }

    @Override
    public JsonRequest<RequestResult<List<AnswerCommentBean>>> createPopularRequest(String srcId) {
        return createRequest(srcId, "hot");
    }

    public JsonRequest<RequestResult<List<AnswerCommentBean>>> createRequest(String answerId, String order) {
        // The subclass keeps page and pagesize from AnswerCommentListRequest and adds order and
        // answer_id. Time order sends common and popular order sends hot; for example,
        // createPopularRequest("42") sends page, pagesize, order hot and answer_id 42.
        return new AnswerCommentListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("order", order);
                params.put("answer_id", answerId);
                return params;
            }
        };
    }

    @Override
    public BaseCommentListAdapter<AnswerCommentBean> createAdapter() {
        return new AnswerCommentAdapter(getContext(), new ArrayList<>());
    }

    @Override
    public void onGoCommentClick(View v) {
        onWriteCommentClick(v);
    }

    public void setReplyPosition(int replyPosition) {
        this.replyPosition = replyPosition;
    }
}
