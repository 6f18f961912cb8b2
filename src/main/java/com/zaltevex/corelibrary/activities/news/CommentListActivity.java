/*
 * Lists the comments for one news item and lets a logged-in user post a new one. getLoadingState
 * reads newsId from the intent and loads the first page of comments, plus the hot comments when a
 * user is logged in. createContentView then builds the list, the input box and the submit button.
 * Posting runs SubmitCommentTask on RequestManager, which passes the server's returned comment to
 * the handler, and the handler adds it to the lists and refreshes the view on the UI thread. A
 * login broadcast reloads the hot comments in the background.
 */
package com.zaltevex.corelibrary.activities.news;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.news.CommentListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.CommentBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.CommentRequest;
import unnamed.HotCommentRequest;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.SubmitCommentRequest;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class CommentListActivity extends LoadingBaseActivity {
    public RelativeLayout commentListLayout;
    public RecyclerView commentRecyclerView;
    public EditText commentEdit;
    public Button commentSubmitButton;
    public LinearLayout emptyLayout;
    /**
     * Comes from the "newsId" intent extra and is -1 when that extra is missing. Both request
     * objects read it through getNewsId.
     */
    public int newsId;
    public List<CommentBean> hotComments;
    public List<CommentBean> comments;
    public CommentListAdapter adapter;
    /**
     * The last comment page loaded. It starts at 1 because the first load asks for page 1.
     */
    public int page = 1;

    public BroadcastReceiver receiver;
    public CommentRequest commentLoader;
    public HotCommentRequest hotCommentLoader;

    @Override
    public void setupData() {

    }

    @Override
    public View createContentView() throws Exception {
        View commentListView = LayoutInflater.from(this).inflate(R.layout.activity_comment_list, null);
        commentListLayout = (RelativeLayout) commentListView.findViewById(R.id.comment_list_rl);
        commentRecyclerView = (RecyclerView) commentListView.findViewById(R.id.comment_list);
        commentEdit = (EditText) commentListView.findViewById(R.id.comment_edt);
        commentSubmitButton = (Button) commentListView.findViewById(R.id.comment_submit);
        emptyLayout = (LinearLayout) commentListView.findViewById(R.id.comment_empty);
        // Relies on comments having been set by getLoadingState. The empty placeholder shows only
        // when the first page came back with no items.
        if (comments.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setHasFixedSize(true);

        adapter = new CommentListAdapter(this, comments, hotComments, commentEdit, getIntent().getStringExtra("commentCount")) {
            //加载下一页评论
            @Override
            public List<CommentBean> loadNextPage() throws Exception {
                // Requests page + 1 before incrementing, so if the load throws, page stays put and
                // a retry asks for the same page again.
                List<CommentBean> nextPage = commentLoader.loadData(page + 1, false).getD();
                page++;
                return nextPage;
            }
        };
        commentRecyclerView.setAdapter(adapter);

        commentEdit.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        // The submit handler reads the edit text's tag as RequestParams, so a tag has to be in
        // place before any submit.
        resetCommentTag();
        // With the "directComment" extra the input gets focus and the keyboard opens right away.
        // firstClick is then cleared, so the first tap on the box no longer forces a tag reset.
        if (getIntent().getBooleanExtra("directComment", false)) {
            commentEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            firstClick = false;
        }
        commentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is reset only when the box is empty and either the keyboard is hidden or
                // this is the first click.
                if (!KeyboardUtils.isKeyboardShown(CommentListActivity.this) || firstClick) {
                    if (commentEdit.getText().toString().length() == 0) {
                        resetCommentTag();
                        if (firstClick) {
                            firstClick = false;
                        }
                    }
                }
            }
        });

        commentSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled at once to block double submits. Every early exit
                // re-enables it, and the task re-enables it once it finishes.
                commentSubmitButton.setClickable(false);
                if (UserSession.isLoggedIn(CommentListActivity.this)) {
                    // More than 300 characters is rejected, so exactly 300 passes. Text made only
                    // of whitespace counts as empty.
                    if (commentEdit.getText().toString().length() > 300) {
                        ToastUtils.showToast(CommentListActivity.this, "评论不得超过300字!");
                        commentSubmitButton.setClickable(true);
                    } else if (commentEdit.getText().toString().trim().length() == 0) {
                        ToastUtils.showToast(CommentListActivity.this, "评论不得为空");
                        commentSubmitButton.setClickable(true);
                    } else {
                        // Starts from the tag's root and parent ids and adds the target news id
                        // and the raw, untrimmed text.
                        RequestParams params = (RequestParams) commentEdit.getTag();
                        params.put("target_id", String.valueOf(newsId));
                        params.put("content", commentEdit.getText().toString());
                        RequestManager.getInstance().execute(new SubmitCommentTask(params));
                    }
                } else {
                    ToastUtils.showToast(CommentListActivity.this, "亲，请先登录再提交评论");
                    // Logged-out users are sent to login. The login broadcast registered below
                    // then reloads the hot comments.
                    startActivity(new Intent(CommentListActivity.this, LoginActivity.class));
                    commentSubmitButton.setClickable(true);
                }
            }
        });

        commentListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats the keyboard as hidden when the root view is at most 200 dp taller than
                // this layout. For example, with a root of 1920 px, a layout of 1800 px and 200 dp
                // equal to 600 px, the gap of 120 is at most 600, so the hint is restored.
                if (commentListLayout.getRootView().getHeight() - commentListLayout.getHeight() <= ResourceUtils.dip2px(200)) {
                    if (commentEdit.getText().toString().length() == 0) {
                        //键盘收起
                        commentEdit.setHint("好想说几句...");
                    }
                }
            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RequestManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs off the UI thread and only replaces the hot comment list. A
                            // failure is just logged.
                            hotComments = hotCommentLoader.loadData(0, false).getD();
                        } catch (Exception e) {
                            LogUtils.error(e.getMessage());
                        }
                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.loginAction);
        // Unregistered in onDestroy.
        registerReceiver(receiver, filter);

        return commentListView;
    }

    private void resetCommentTag() {
        // Sets empty root and parent ids, replacing whatever ids the tag held before.
        RequestParams params = new RequestParams();
        params.put("root_id", "");
        params.put("parent_id", "");
        commentEdit.setTag(params);
    }

    private void enableSubmitButton() {
        // Posted to the UI thread because it is called from the background submit task.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commentSubmitButton.setClickable(true);
            }
        });
    }

    /**
     * Being static, this is shared by every instance and stays false for the rest of the process
     * once cleared.
     */
    public static boolean firstClick = true;

    public class SubmitCommentTask implements Runnable {
        public SubmitCommentRequest paramsProvider;
        public RequestParams params;

        public SubmitCommentTask(RequestParams params) {
            this.params = params;
            // The request gets its body from the params passed to this task, by overriding
            // getParams.
            paramsProvider = new SubmitCommentRequest() {
                @Override
                public RequestParams getParams() {
                    return SubmitCommentTask.this.params;
                }
            };
        }

        @Override
        public void run() {
            try {
                //取得服务器返回的评论
                CommentBean comment = paramsProvider.loadData(0, false).getD();
                if (comment != null) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = comment;
                    // handleMessage is called directly, so the list changes run on this background
                    // thread, and only the view updates are posted to the UI thread.
                    handler.handleMessage(message);
                } else {
                    // A null comment from the server only re-enables the button and shows no
                    // message.
                    enableSubmitButton();
                }
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
                ToastUtils.showToast(CommentListActivity.this, "网络异常，提交评论失败");
                enableSubmitButton();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The new comment joins the hot list only while it holds fewer than 5 items. It joins
            // the full list only when the adapter reports no further page to load.
            if (msg.what == 0) {//评论成功
                if (hotComments.size() < 5)
                    hotComments.add((CommentBean) msg.obj);
                if (!adapter.hasLoadMore())
                    comments.add((CommentBean) msg.obj);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyLayout.getVisibility() == View.VISIBLE)
                            emptyLayout.setVisibility(View.GONE);
                        resetCommentTag();
                        commentEdit.setText("");
                        KeyboardUtils.hideKeyboard(CommentListActivity.this);
                        ToastUtils.showToast(CommentListActivity.this, "发表评论成功!");
                        // The adapter gets the updated hot list, and notifyDataSetChanged redraws
                        // both sections.
                        adapter.setCommentList(hotComments);
                        adapter.notifyDataSetChanged();

                        commentSubmitButton.setClickable(true);
                    }
                });
            }
        }
    };

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Read here and not in setupData, because the request objects built next depend on it.
        newsId = getIntent().getIntExtra("newsId", -1);
        commentLoader = new CommentRequest() {
            @Override
            public int getNewsId() {
                return newsId;
            }
        };
        hotCommentLoader = new HotCommentRequest() {
            @Override
            public int getNewsId() {
                return newsId;
            }
        };
        try {
            comments = commentLoader.loadData(page, false).getD();
            // Hot comments are loaded only for a logged-in user. A null result or a nonzero code
            // falls back to an empty list.
            if (UserSession.isLoggedIn(this)) {
                RequestResult<List<CommentBean>> hotCommentResult = hotCommentLoader.loadData(0, false);
                if (hotCommentResult != null && hotCommentResult.getC() == 0) {
                    hotComments = hotCommentResult.getD();
                } else {
                    hotComments = new ArrayList<>();
                }
            }
            return LoadingPager.PageState.SUCCESS;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.comment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the content view, and so the receiver, was never
        // created.
        if (receiver != null)
            unregisterReceiver(receiver);
    }
}
