/*
 * Drives the answer detail bottom bar, which holds comment count, like, dislike, share and a
 * comment box with a send button. createView inflates the layout and binds the fields, so every
 * view method needs it to have run first. A layout listener on the root view swaps the bar between
 * normal mode and send mode whenever the keyboard shows or hides. The reply target travels as two
 * tags on the comment box, set by setCommentReplyState and read when sending. Like, dislike and
 * send enqueue requests and update the answer and the bar when the requests succeed.
 */
package com.zaltevex.corelibrary.holder.qa;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;
import com.zaltevex.corelibrary.bean.qa.AnswerOperationBean;

import unnamed.AnswerCommentAddedEvent;
import unnamed.AnswerCommentRequest;
import unnamed.AnswerOperationRequest;
import unnamed.ContentHolder;
import unnamed.EventLogger;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.PopupUtil;
import unnamed.RemnantChangedEvent;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.StringFormatter;
import unnamed.UserSession;

/**
 * 答案详情底部Holder
 */
public class AnswerDetailBottomBarHolder extends ContentHolder<AnswerBean> implements View.OnClickListener {

    @BindView(R2.id.ll_comment)
    public LinearLayout llComment;

    @BindView(R2.id.edt_answer_comment)
    public EditText edtAnswerComment;

    @BindView(R2.id.tv_comment_num)
    public TextView tvCommentNum;

    @BindView(R2.id.ll_like)
    public LinearLayout llLike;

    @BindView(R2.id.iv_like)
    public ImageView ivLike;

    @BindView(R2.id.tv_like_num)
    public TextView tvLikeNum;

    @BindView(R2.id.ll_unlike)
    public LinearLayout llUnlike;

    @BindView(R2.id.iv_unlike)
    public ImageView ivUnlike;

    @BindView(R2.id.ll_share)
    public LinearLayout llShare;

    @BindView(R2.id.btn_send)
    public TextView btnSend;

    /**
     * May stay null; a successful send then only clears the box and updates the count.
     */
    public ReplyCallback replyCallback;

    /**
     * 构造函数
     * @param context Activity上下文
     */
    public AnswerDetailBottomBarHolder(Context context, View rootView) {
        super(context);
        // The global layout callback fires on every layout pass, so the bar mode follows the
        // keyboard without explicit show or hide events; it reaches the bound views, so createView
        // must run before the root lays out, and the context must be an Activity.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isKeyboardVisible = KeyboardUtils.isKeyboardShown((Activity) context);
                toggleBottomBarMode(isKeyboardVisible);
            }
        });
    }

    /**
     * 刷新发送按钮的状态
     * @param clickable 是否可点击
     */
    private void refreshSendButton(boolean clickable){
        // Called from the text watcher and from bindData; an empty box gives the gray, unclickable
        // look.
        if (clickable) {
            btnSend.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            btnSend.setBackgroundResource(R.drawable.yellow_problem_button);
            btnSend.setClickable(true);
        } else {
            btnSend.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
            btnSend.setBackgroundResource(R.drawable.gray_problem_button);
            btnSend.setClickable(false);
        }
    }

    /**
     * 渲染答案信息
     * @param data 答案数据
     */
    private void bindAnswer(final AnswerBean data) {
        // Liking and disliking exclude each other: once either flag is set, both buttons are
        // disabled and neither can be pressed again.
        ivLike.setImageResource(data.isIs_liked() ? R.drawable.ic_qa_like_deep_color : R.drawable.ic_qa_like);
        tvLikeNum.setText(String.valueOf(data.getLike_cnt()));
        if (data.isIs_liked() || data.isIs_unliked()) {
            llLike.setEnabled(false);
        } else {
            llLike.setEnabled(true);
            llLike.setOnClickListener(this);
        }
        ivUnlike.setImageResource(data.isIs_unliked() ? R.drawable.ic_qa_unlike_deep_color : R.drawable.ic_qa_unlike);
        if (data.isIs_liked() || data.isIs_unliked()) {
            llUnlike.setEnabled(false);
        } else {
            llUnlike.setEnabled(true);
            llUnlike.setOnClickListener(this);
        }
    }

    /**
     * 切换底部控制局栏模式：键盘显示/键盘隐藏
     * @param isKeyboardVisible 键盘是否显示
     */
    public void toggleBottomBarMode(boolean isKeyboardVisible) {
        // While the keyboard is up only the comment box and send button remain; hiding it brings
        // the other actions back and hides send.
        if (isKeyboardVisible) {
            llComment.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);
            llUnlike.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            llComment.setVisibility(View.VISIBLE);
            llLike.setVisibility(View.VISIBLE);
            llUnlike.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(AnswerBean data) {
        // Clears any reply target first, so binding new data never keeps a reply aimed at an
        // earlier comment.
        resetCommentHint();
        if (data != null) {
            LogUtils.debug("data is not null");
            edtAnswerComment.setEnabled(true);
            tvCommentNum.setText(String.valueOf(data.getComment_cnt()));
            llComment.setEnabled(true);
            llComment.setOnClickListener(this);
            bindAnswer(data);
            llShare.setEnabled(true);
            llShare.setOnClickListener(this);
            btnSend.setEnabled(true);
            btnSend.setClickable(true);
            btnSend.setOnClickListener(this);
            // Overrides the clickable state set just above, based on the text already typed; for
            // example, an empty box leaves send unclickable.
            refreshSendButton(edtAnswerComment.getText().length() != 0);
        } else {
            // With no answer every control is disabled and the counts show 0, but listeners set by
            // an earlier bind stay attached.
            LogUtils.debug("data is null");
            edtAnswerComment.setEnabled(false);
            tvCommentNum.setText(String.valueOf(0));
            llComment.setEnabled(false);
            ivLike.setImageResource(R.drawable.ic_qa_like);
            tvLikeNum.setText(String.valueOf(0));
            llLike.setEnabled(false);
            ivUnlike.setImageResource(R.drawable.ic_qa_unlike);
            llUnlike.setEnabled(false);
            llShare.setEnabled(false);
            btnSend.setEnabled(false);
            btnSend.setClickable(false);
        }
    }

    /**
     * 重置发表评论/回复状态：恢复默认提示文字，清空回复评论的ID和位置
     */
    public void resetCommentHint(){
        // An empty reply id means a plain comment, and position -1 means no reply row.
        setCommentReplyState("", ResourceUtils.getString(R.string.hint_content_comment), -1);
    }

    /**
     * 设置发表评论回调函数
     * @param replyCallback 发表评论回调函数
     */
    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    /**
     * 设置评论回复状态
     * @param replyId 回复评论的ID
     * @param hint 提示文字
     * @param replyPos 回复评论的位置
     */
    public void setCommentReplyState(String replyId, String hint, int replyPos){
        // The two tags are keyed by resource ids so they can share one view; the send handler
        // reads both.
        edtAnswerComment.setTag(R.id.comment_reply_id, replyId);
        edtAnswerComment.setTag(R.id.comment_reply_pos,replyPos);
        edtAnswerComment.setHint(hint);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(){
        // Casts the holder's context to Activity, like showInput below.
        KeyboardUtils.hideKeyboard((Activity) getContext(), edtAnswerComment);
    }

    /**
     * 显示软键盘
     */
    public void showInput(){
        KeyboardUtils.showSoftInput((Activity) getContext(), edtAnswerComment);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_answer_detail_bottom_bar, null);
        // Binding has to come before the watcher is added, because edtAnswerComment is filled in
        // by ButterKnife.
        ButterKnife.bind(this, view);
        edtAnswerComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshSendButton(s.length() != 0);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // The comment area only forwards the click to the outside listener, if one is set.
        if (v.getId() == R.id.ll_comment) {
            LogUtils.debug("HolderOnCommentClick");
            if (contentCommentClickListener != null) { contentCommentClickListener.onCommentClick(v); }
        } else if (v.getId() == R.id.ll_like) {
            EventLogger.logEvent(getContext(), "answer_detail_likeanswer", "答案详情页-底部点赞按钮");
            if (UserSession.isLoggedIn(getContext())) {
                // Sends the answer id with type "2"; on success the answer is marked liked, takes
                // the server's like count and is re-rendered, which disables both buttons.
                RequestManager.getInstance().enqueue(new RequestTask<>(new AnswerOperationRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = new RequestParams();
                        params.put("answer_id", data.getId());
                        params.put("type", "2");
                        return params;
                    }
                }, new RequestResultCallback<AnswerOperationBean>() {
                    @Override
                    public void onData(AnswerOperationBean result) {
                        data.setIs_liked(true);
                        data.setLike_cnt(result.getLike_cnt());
                        // Only the like path posts this event carrying the result; the dislike
                        // path does not.
                        EventBus.getDefault().post(new RemnantChangedEvent(result));
                        bindAnswer(data);
                    }

                }));
            } else {
                // Logged-out users are sent to login and no request is made, as in the dislike and
                // send paths.
                LoginActivity.start(getContext());
            }
        } else if (v.getId() == R.id.ll_unlike) {
            EventLogger.logEvent(getContext(), "answer_detail_dislikeanswer", "答案详情页-底部反对按钮");
            if (UserSession.isLoggedIn(getContext())) {
                RequestManager.getInstance().enqueue(new RequestTask<>(new AnswerOperationRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = new RequestParams();
                        params.put("answer_id", data.getId());
                        params.put("type", "3");
                        return params;
                    }
                }, new RequestResultCallback<AnswerOperationBean>() {
                    @Override
                    public void onData(AnswerOperationBean result) {
                        data.setIs_unliked(true);
                        data.setUnlike_cnt(result.getUnlike_cnt());
                        bindAnswer(data);
                    }
                }));
            } else {
                LoginActivity.start(getContext());
            }
        } else if (v.getId() == R.id.ll_share) {
            EventLogger.logEvent(getContext(), "answer_detail_share", "答案详情页-底部分享按钮");
            // Without sharing info the tap only logs the event.
            if (data.getSharing() != null) {
                PopupUtil.share(data.getSharing().getUrl(), "邀请你回答问题", data.getSharing().getPoster(), data.getContent_section());
            }
        } else if (v.getId() == R.id.btn_send) {
            EventLogger.logEvent(getContext(), "answer_detail_comment", "答案详情页-底部评论按钮");
            // The login check here uses the application context, unlike the like and dislike
            // paths.
            if (UserSession.isLoggedIn(ResourceUtils.getAppContext())) {
                RequestManager.getInstance().enqueue(new RequestTask<>(new AnswerCommentRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = new RequestParams();
                        params.put("target_id", data.getId());
                        params.put("content", edtAnswerComment.getText().toString());
                        // getParams reads the box text and reply tag when it is called; parent_id
                        // is added only for a reply, and a plain comment omits it.
                        if (!"".equals(edtAnswerComment.getTag(R.id.comment_reply_id))) {
                            params.put("parent_id", (String) edtAnswerComment.getTag(R.id.comment_reply_id));
                        }
                        return params;
                    }
                }, new RequestResultCallback<AnswerCommentBean>() {
                    @Override
                    public void onData(AnswerCommentBean result) {
                        edtAnswerComment.setText("");
                        // The count is held as a string and is raised only when it is all digits,
                        // for example "12" becomes "13" in both data and view; any other value is
                        // left as it is.
                        if (StringFormatter.isDigits(String.valueOf(data.getComment_cnt()))) {
                            int comment_cnt = Integer.valueOf(String.valueOf(data.getComment_cnt())).intValue();
                            data.setComment_cnt(String.valueOf(++comment_cnt));
                            tvCommentNum.setText(String.valueOf(comment_cnt));
                        }
                        if (KeyboardUtils.isKeyboardShown((Activity) getContext())) {
                            KeyboardUtils.closeKeyboard((Activity) getContext());
                        }
                        if (replyCallback != null) {
                            // The reply tag decides which callback runs, which is why
                            // resetCommentHint comes last; the position tag is an Integer because
                            // setCommentReplyState stores an int.
                            if (!"".equals(edtAnswerComment.getTag(R.id.comment_reply_id))) {
                                replyCallback.onReply(result, (Integer) edtAnswerComment.getTag(R.id.comment_reply_pos));
                            } else {
                                replyCallback.onComment(result);
                                // The added-comment event is posted only for top-level comments,
                                // with the answer id, content and the author's uid and avatar.
                                EventBus.getDefault().post(new AnswerCommentAddedEvent(data.getId(), result.getContent(),
                                        String.valueOf(result.getUser_info().getUid()),result.getUser_info().getImage_url_circle()));
                            }
                        }
                        // Clears the reply target after the callbacks have used it, so the next
                        // send is a plain comment unless a new target is set.
                        resetCommentHint();
                    }

                }));
            } else {
                LoginActivity.start(getContext());
            }
        }
    }


    public void setOnContentCommentClickListener(OnContentCommentClickListener listener) {
        this.contentCommentClickListener = listener;
    }
    /**
     * Null until set; a click on the comment area is then ignored.
     */
    public OnContentCommentClickListener contentCommentClickListener;
    public interface OnContentCommentClickListener{
        void onCommentClick(View view);
    }


    /**
     * 评论回调函数
     */
    public interface ReplyCallback{
        /**
         * 发表评论的回调函数
         * @param comment 新发表评论的网络模型数据
         */
        void onComment(AnswerCommentBean comment);

        /**
         * 回复评论的回调函数
         * @param reply 新发表评论回复的网络模型数据
         * @param replyPos 回复评论的位置
         */
        void onReply(AnswerCommentBean reply, int replyPos);

    }

}
