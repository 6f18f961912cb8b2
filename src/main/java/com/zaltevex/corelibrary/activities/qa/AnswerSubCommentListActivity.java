/*
 * Shows the replies under one answer comment. The parent comment comes from the launching intent
 * and is drawn as a fixed header. Its replies are paged in below by a request keyed by the answer
 * and by the parent comment as root. A bottom bar posts replies aimed at the parent comment, and
 * each posted reply is inserted at the top of the list. The bar stays empty until a background
 * answer-detail request returns. createPresenter must run before inflateLayout, because the header
 * and the detail request both read parentComment.
 */
package com.zaltevex.corelibrary.activities.qa;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.qa.AnswerCommentAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;
import com.zaltevex.corelibrary.bean.qa.QuestionDetailBean;
import com.zaltevex.corelibrary.holder.qa.AnswerDetailBottomBarHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerCommentListRequest;
import unnamed.AnswerDetailRequest;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class AnswerSubCommentListActivity extends BaseSwipeToLoadListActivity<AnswerCommentBean, AnswerCommentListRequest> {
    /**
     * Set from the intent in createPresenter and null until then, while inflateLayout dereferences
     * it without a check.
     */
    public AnswerCommentBean parentComment;

    @BindView(R2.id.fl_parent_comment)
    public FrameLayout flParentComment;
    public AnswerDetailBottomBarHolder bottomBarHolder;
    @BindView(R2.id.fl_bottom_comment)
    public FrameLayout flBottomComment;

    /**
     * Puts the comment in the intent as a serializable extra, under the same key that
     * createPresenter reads back.
     */
    public static void start(Context context, AnswerCommentBean answerCommentBean) {
        Intent intent = new Intent(context, AnswerSubCommentListActivity.class);
        intent.putExtra("answerCommentData", answerCommentBean);
        context.startActivity(intent);
    }

    @Override
    public View inflateLayout() {
        View rootView = View.inflate(this, R.layout.activity_answer_sub_comment_list, null);
        ButterKnife.bind(this, rootView);
        // Inflated against flParentComment with attachToRoot false, so the frame supplies the
        // layout params, then added to it explicitly below.
        View topView = LayoutInflater.from(this).inflate(R.layout.item_answer_comment, flParentComment, false);
        AnswerCommentAdapter.AnswerCommentHolder answerCommentHolder = new AnswerCommentAdapter.AnswerCommentHolder(topView);
        AnswerCommentBean comment = parentComment;
        // Binds the header with no nested replies, since those are listed below; this mutates
        // parentComment itself, not a copy.
        comment.setChildren(new ArrayList<AnswerCommentBean>());
        // The click listener can only fire after inflateLayout returns, by which time
        // bottomBarHolder has been assigned further down; it aims the reply at the parent comment
        // and hides the keyboard.
        answerCommentHolder.bind(this, 0, comment, (v, position) -> {
            bottomBarHolder.setCommentReplyState(comment.getCommentId(), ResourceUtils.getString(R.string.hint_content_comment_reply, comment.getUserNickName()), position);
            bottomBarHolder.hideKeyboard();
        },null);
        flParentComment.addView(answerCommentHolder.itemView);

        // The anonymous subclass makes a hint reset always point the reply target back at the
        // parent comment, with position -1 rather than a list index.
        bottomBarHolder = new AnswerDetailBottomBarHolder(this, rootView) {
            @Override
            public void resetCommentHint() {
                setCommentReplyState(comment.getComment_id(), ResourceUtils.getString(R.string.hint_content_comment_reply, comment.getUser_info().getNickname()), -1);
            }
        };
        // Starts with no answer data; the detail request below fills it in once it completes.
        bottomBarHolder.setData(null);
        bottomBarHolder.setReplyCallback(new AnswerDetailBottomBarHolder.ReplyCallback() {
            @Override
            public void onReply(AnswerCommentBean answerCommentBean, int position) {
                // A posted reply goes to index 0 and only that insertion is notified, so existing
                // rows are not rebound.
                getItems().add(0, answerCommentBean);
                getAdapter().notifyItemInserted(0);
            }

            @Override
            public void onComment(AnswerCommentBean answerCommentBean) {

            }
        });
        flBottomComment.addView(bottomBarHolder.getRootView());

        // 获取回答详情并更新底部栏
        RequestManager.getInstance().execute(new RequestTask<>(new AnswerDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                // The comment's target id is sent as answer_id, the same value the list request
                // uses.
                params.put("answer_id", parentComment.getTarget_id());
                return params;
            }
        }, new RequestResultCallback<QuestionDetailBean>() {
            @Override
            public void onData(QuestionDetailBean questionDetailBean) {
                // Only the first answer in the response is handed to the bar.
                bottomBarHolder.setData(questionDetailBean.getAnswer().get(0));
            }
        }));

        return rootView;
    }

    @Override
    public BaseListAdapter<AnswerCommentBean> createAdapter() {
        return new AnswerCommentAdapter(this, new ArrayList<>());
    }

    @Override
    public List<AnswerCommentBean> loadPage(AnswerCommentListRequest request, int page) {
        try {
            return request.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return null;
    }

    @Override
    public AnswerCommentListRequest createPresenter() {
        // Reads the parent comment before building the request that needs its ids; inflateLayout
        // also depends on it being set here.
        parentComment = (AnswerCommentBean) getIntent().getSerializableExtra("answerCommentData");
        return new AnswerCommentListRequest() {
            @Override
            public RequestParams getParams() {
                // Adds to the base parameters: the replies under root_id for this answer, in
                // "common" order.
                RequestParams params = super.getParams();
                params.put("order", "common");
                params.put("answer_id", parentComment.getTarget_id());
                params.put("root_id", parentComment.getComment_id());
                return params;
            }
        };
    }

    @Override
    public String getTitleText2() {
        return "更多评论";
    }
}
