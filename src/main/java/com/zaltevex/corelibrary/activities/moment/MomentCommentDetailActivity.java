/*
 * Shows one root comment of a moment with its replies and lets the user post a reply. getTitleText
 * stores the rootId extra, getLoadingState fetches the root comment and page 1 of its replies, and
 * createContentView builds the input and the list from those results. The edit text's tag holds
 * the reply target (root_id, parent_id). setDefaultCommentTag points it at the root, a tap on a
 * listed comment points it at that comment, and the submit handler adds target_id and content to
 * it and posts it. A successful post goes through handler, which resets the target, clears the
 * input and puts the new comment at the top of the list.
 */
package com.zaltevex.corelibrary.activities.moment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.news.CommentListActivity;
import com.zaltevex.corelibrary.adapter.moment.MomentCommentDetailListAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.HashMap;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.RequestResultCallback;
import unnamed.ApiRequest;
import unnamed.CommentDetailRequest;
import unnamed.CommentListRequest;
import unnamed.MomentCommentProtocol;
import unnamed.ToastUtil;
import unnamed.HttpManager;
import unnamed.UserPrefs;
import unnamed.KeyboardUtils;
import unnamed.RequestParams;
import unnamed.LogUtils;

public class MomentCommentDetailActivity extends LoadingBaseActivity {
    /**
     * Static, so shared by every instance of this activity; it starts true and the shown code only
     * ever sets it false. While true, a tap on the input resets the reply target even when the
     * keyboard is up.
     */
    public static boolean firstClickPending = true;
    /**
     * Empty until getTitleText reads the rootId extra; both requests and the default tag use it.
     */
    public String rootId = "";
    public View contentView;
    public EditText commentEdit;
    public Button submitButton;
    public MomentBean.CommentsBean rootComment;
    public CommentDetailRequest commentDetailLoader;
    public CommentListRequest commentListLoader;
    public List<MomentBean.CommentsBean> commentList;
    public RecyclerView commentRecyclerView;
    public MomentCommentDetailListAdapter commentAdapter;
    public RelativeLayout detailLayout;
    /**
     * Number of the last reply page loaded; getLoadingState loads page 1 and loadNextPage advances
     * it.
     */
    public int page = 1;

    @Override
    public void setupData() {

    }

    @Override
    public String getTitleText() {
        // The only place rootId is set; getLoadingState and setDefaultCommentTag read it, so this
        // must run before them.
        rootId = getIntent().getStringExtra("rootId");
        return ResourceUtils.getString(R.string.comment);
    }

    private void initCommentInput() {
        commentEdit = contentView.findViewById(R.id.comment_edt);
        submitButton = contentView.findViewById(R.id.comment_submit);
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        // Runs before any tap, so the tag always holds a RequestParams, which the submit handler
        // casts and fills.
        setDefaultCommentTag();
        // Opened with directComment, the keyboard is shown at once and firstClickPending is
        // cleared, so a later tap with the keyboard up keeps the current target.
        if (getIntent().getBooleanExtra("directComment", false)) {
            commentEdit.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) commentEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            firstClickPending = false;
        }

        commentEdit.setOnClickListener(
                new View.OnClickListener() {
                    // && binds tighter than ||, so the target is kept when there is text, or when
                    // the keyboard is up after the first tap; e.g. keyboard hidden with empty text
                    // falls through to the reset.
                    @Override
                    public void onClick(View v) {
                        // 输入框为空时（键盘未弹出或首次点击），将评论目标重置为根评论
                        if (KeyboardUtils.isKeyboardShown(MomentCommentDetailActivity.this) &&
                                    !firstClickPending || commentEdit
                                    .getText()
                                    .toString()
                                    .length() != 0) {
                            return;
                        }
                        setDefaultCommentTag();
                        if (firstClickPending) {
                            firstClickPending = false;
                        }
                    }
                });

        submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Disabled first so a double tap can't post twice; every branch below
                        // re-enables it, the request path through onFinish.
                        submitButton.setClickable(false);
                        // 先判断是否已经登录
                        if (UserPrefs.isLoggedIn(MomentCommentDetailActivity.this)) {
                            // 再判断输入框评论内容的长度
                            if (commentEdit.getText().toString().length() > 300) {
                                ToastUtil.show(MomentCommentDetailActivity.this, "评论不得超过300字!");
                                submitButton.setClickable(true);
                            }
                            // 判断空缺的内容
                            else if (commentEdit.getText().toString().trim().length() == 0) {
                                ToastUtil.show(MomentCommentDetailActivity.this, "评论不得为空");
                                submitButton.setClickable(true);
                            }
                            // 如果没问题，则请求评论接口
                            else {
                                //从tag中得到回复的目标
                                final RequestParams requestParams = (RequestParams) commentEdit.getTag();
                                // requestParams is the tag map itself, so these keys are written
                                // into it; put replaces them on a later submit, and a successful
                                // post swaps in a fresh map through setDefaultCommentTag.
                                requestParams.put("target_id", rootComment.getTarget_id());
                                requestParams.put("content", commentEdit.getText().toString());
                                // The protocol's own params are taken first and the tag map is
                                // merged over them, so a key present in both takes the tag's
                                // value.
                                HttpManager.getInstance().enqueue(new ApiRequest<>(new MomentCommentProtocol() {
                                    @Override
                                    public RequestParams getParams() {
                                        RequestParams params = super.getParams();
                                        params.putAll(requestParams);
                                        return params;
                                    }
                                }, new RequestResultCallback<MomentBean.CommentsBean>() {
                                    @Override
                                    public void onFinish() {
                                        submitButton.setClickable(true);
                                    }

                                    @Override
                                    public void onData(MomentBean.CommentsBean bean) {
                                        // The result goes to handler with what 0, its success
                                        // branch; arg1 gets posInList only when the tag carries
                                        // that key.
                                        Message msg = Message.obtain();
                                        msg.what = 0;
                                        msg.obj = bean;
                                        if (requestParams.get("posInList") != null) {
                                            msg.arg1 = Integer.parseInt((String) requestParams.get("posInList"));
                                        }
                                        handler.sendMessage(msg);
                                    }
                                }));
                            }
                        } else {
                            ToastUtil.show(MomentCommentDetailActivity.this, "亲，请先登录再提交评论");
                            startActivity(new Intent(MomentCommentDetailActivity.this, LoginActivity.class));
                            submitButton.setClickable(true);
                        }
                    }
                });
    }

    private void initCommentList() {
        detailLayout = contentView.findViewById(R.id.moment_comment_detail_rl);
        commentRecyclerView = contentView.findViewById(R.id.moment_comment_detail);
        detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats the layout as keyboard-free when it is within 200dp of the root view's
                // height; e.g. at 3 px per dp the limit is 600px, so a 2400px root with a 2000px
                // layout (400px gap) counts as closed. Only the hint is restored; the tag keeps
                // any reply target until the input is tapped or a post succeeds.
                if (detailLayout.getRootView().getHeight() - detailLayout.getHeight() <= ResourceUtils.dp2px(200)) {
                    if (commentEdit.getText().toString().length() == 0) {
                        commentEdit.setHint("好想说几句...");
                    }
                }
            }
        });

        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets rootComment and commentList as set by getLoadingState, so that load
        // must have run before createContentView.
        commentAdapter = new MomentCommentDetailListAdapter(MomentCommentDetailActivity.this,
                rootComment,
                commentList) {
            @Override
            public List<MomentBean.CommentsBean> loadNextPage() throws Exception {
                // page 1 is loaded in getLoadingState, so the first call here fetches page 2. page
                // advances only once the request returns, so a failed load is asked for again.
                List<MomentBean.CommentsBean> comments = (List<MomentBean.CommentsBean>) commentListLoader.loadData(page + 1, false).getD();
                page++;
                return comments;
            }

            @Override
            public void handleCommentClick(MomentBean.CommentsBean commentsBean) {
                commentEdit.requestFocus();
                // The target changes only while the keyboard is hidden or CommentListActivity's
                // static firstClick is still set; with the keyboard up, a tap on another comment
                // leaves the target as it is.
                if (!KeyboardUtils.isKeyboardShown(MomentCommentDetailActivity.this)
                        || CommentListActivity.firstClick) {
                    commentEdit.setHint("回复" + commentsBean.getNickname() + ":");
                    final HashMap<String, String> map = new RequestParams();
                    // A reply to a top-level comment (empty root_id) makes that comment the thread
                    // root, while a nested one keeps its thread's root; parent_id is always the
                    // tapped comment.
                    if (!commentsBean.getRoot_id().equals("")) {
                        map.put("root_id", commentsBean.getRoot_id());
                    } else {
                        map.put("root_id", commentsBean.getComment_id());
                    }
                    map.put("parent_id", commentsBean.getComment_id());
                    commentEdit.setTag(map);
                    if (CommentListActivity.firstClick) CommentListActivity.firstClick = false;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) commentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard, so this opens it when hidden but hides it
                // when it is already shown.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        };
        commentRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Only comment_id is sent for the root comment, on fresh params, while the list request
        // below keeps its base params and adds root_id.
        commentDetailLoader = new CommentDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = new RequestParams();
                requestParams.put("comment_id", rootId);
                return requestParams;
            }
        };

        commentListLoader = new CommentListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = super.getParams();

                requestParams.put("root_id", rootId);

                return requestParams;
            }
        };

        try {
            // Both requests run in turn here and return their data directly; the page state
            // follows rootComment alone, and an exception from either request ends in ERROR.
            rootComment = commentDetailLoader.loadData(0, false).getD();
            // This list is later handed to the adapter, and new posts are inserted into it at
            // index 0.
            commentList = (List<MomentBean.CommentsBean>) commentListLoader.loadData(page, false).getD();
            return resolveState(rootComment);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public View createContentView() throws Exception {
        contentView = View.inflate(this, R.layout.moment_comment_detail, null);

        // initCommentInput must come first: initCommentList's layout listener reads commentEdit,
        // and setDefaultCommentTag needs it set.
        initCommentInput();

        initCommentList();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //隐藏键盘
        if (KeyboardUtils.isKeyboardShown(this)) {
            // Guarded by the shown-check, the toggle acts as a hide; the null check covers
            // getSystemService's result.
            InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    // 处理异步返回的消息
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 0 is sent, from the submit callback; the input is reset and the new
            // comment inserted on the UI thread.
            if (msg.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 先重置评论的目标
                        setDefaultCommentTag();
                        // 评论完毕后，清除输入框的数据
                        commentEdit.setText("");
                        // 隐藏键盘
                        if (KeyboardUtils.isKeyboardShown(MomentCommentDetailActivity.this)) {
                            InputMethodManager imm = (InputMethodManager) commentEdit.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        }
                        ToastUtil.show(MomentCommentDetailActivity.this, "发表评论成功!");
                        // obj is the CommentsBean passed to onData.
                        MomentBean.CommentsBean bean = (MomentBean.CommentsBean) msg.obj;
                        // 将bean添加至列表的头部
                        commentList.add(0, bean);
                        // commentList is the list given to the adapter, so notifying after the
                        // insert at index 0 shows the new reply first.
                        commentAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(MomentCommentDetailActivity.this, "网络异常，提交评论失败");
                    }
                });
            }
            // Returning false lets Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Each call makes a new map, so target_id and content added by a submit don't carry into the
     * next target, and it is built as a RequestParams so the submit handler's cast holds. It needs
     * commentEdit and rootId already set.
     */
    private void setDefaultCommentTag() {
        /**
         * 初始化评论输入框的tag数据，里面包括了root_id和parent_id，默认都指向根评论
         */
        HashMap<String, String> map = new RequestParams();

        map.put("root_id", rootId);
        map.put("parent_id", rootId);

        commentEdit.setTag(map);
    }

}
