/*
 * Shows one moment (a post) with its comments, and lets the user post a comment or a reply.
 * getLoadingState reads the moment id and list position from the launching intent and builds four
 * request objects. It then loads the moment, the first page of common comments, the first page of
 * hot comments and the moment's own comment page, advancing each page counter after a load so
 * later loadNextPage calls go on from page 2. A reply click stores root_id, parent_id and
 * posInList as a RequestParams tag on the edit box, and submitting sends that tag with target_id
 * and content. The result goes through commentHandler, which inserts the comment into the
 * adapter's items, raises the comment count and broadcasts the changed moment using the action
 * passed in the intent.
 */
package com.zaltevex.corelibrary.activities.moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.news.CommentListActivity;
import com.zaltevex.corelibrary.adapter.moment.MomentDetailAdapter;
import com.zaltevex.corelibrary.bean.CommentSupportBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.MomentCommentListRequest;
import unnamed.MomentRequest;
import unnamed.JsonRequest;
import unnamed.PopupUtil;
import unnamed.ParamsProvider;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.TextWatcherAdapter;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * Fills in the LoadingBaseActivity callbacks it overrides: content view creation, the blocking
 * data load in getLoadingState, error-view binding and resource release.
 */
public class MomentDetailActivity extends LoadingBaseActivity {
    /**
     * Holds the activity itself; the sort-type listener passes it to adapter.init when it swaps
     * comment lists.
     */
    private Context context = MomentDetailActivity.this;
    private View rootView;
    private RelativeLayout detailLayout;
    private String momentId;
    private MomentBean moment; //贴子明细
    /**
     * Stays -1 when the intent has no position, and sendMomentUpdate then sends no broadcast.
     */
    private int momentPosition;
    private int detailPage = 1;  //当前页数,用于加载更多
    private MomentCommentListRequest detailLoader;//用户评论加载器

    private RecyclerView detailList;//评论列表
    private MomentDetailAdapter adapter;

    private List<MomentBean.CommentsBean> commonComments;//用户评论数据：普通模式
    private int commonPage = 1;//当前页数，普通模式
    private MomentCommentListRequest commonLoader;//用户评论加载器

    private List<MomentBean.CommentsBean> hotComments;//用户评论数据：热门模式
    /**
     * Each counter is incremented only after its loadData call returns, so a page that throws is
     * requested again next time rather than skipped.
     */
    private int hotPage = 1;//当前页数，热门模式
    private MomentCommentListRequest hotLoader;//用户评论加载器

    private Button commentSubmit;

    /**
     * onPagerViewsBound puts this text in the loading pager's error view, whatever caused the
     * error.
     */
    private String deletedText = "贴子已下架或不存在";
    private EditText commentEdit;

    //首次点击输入框时是否重置评论标签
    public static boolean autoShowKeyboard = true;

    /**
     * Adds a share icon, x22 by x22 in size, to the container passed in.
     */
    @Override
    public void onExtensionAttached(LinearLayout container) {
        ImageView share = new ImageView(MomentDetailActivity.this);
        share.setImageResource(R.drawable.ic_share_blue);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon does nothing until the moment has loaded.
                if (moment != null) {
                    String url = moment.getShare_url();
                    String title = moment.getNickname() + "发的贴子";
                    // The share image is the cover of the first resource, when there is one.
                    String image_url = moment.getResources().isEmpty()
                            ? "" : moment.getResources().get(0).getCover_url();
                    String content = moment.getContent();
                    // Example: a moment by "Ann" with no resources shares its share_url, the title
                    // "Ann发的贴子", an empty image URL and the moment's content.
                    PopupUtil.share(url, title, image_url, content);
                }
            }
        });//分享贴子
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22),
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22));
        share.setLayoutParams(params);
        container.addView(share);
    }

    @Override
    public View createContentView() {
        ActivityUtils.setup(MomentDetailActivity.this);
        rootView = View.inflate(MomentDetailActivity.this, R.layout.activity_moment_detail, null);
        // rootView must be inflated first, since both init methods look views up in it.
        // initCommentInput must also run before initDetailList, because the layout listener set
        // there reads commentEdit.
        initCommentInput();
        initDetailList();
        return rootView;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        //贴子ID
        momentId = getIntent().getStringExtra("momentId");
        //贴子在列表中的位置
        momentPosition = getIntent().getIntExtra("momentPosition", -1);
        JsonRequest<RequestResult<MomentBean>> momentLoader;
        momentLoader = new MomentRequest() {
            @Override
            public Context getContext() {
                return MomentDetailActivity.this;
            }

            @Override
            public String getMomentId() {
                return momentId;
            }
        };

        // Sends only moment_id with no order parameter, unlike the common and hot loaders below.
        detailLoader = new MomentCommentListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("moment_id", momentId);
                return params;
            }
        };//用户评论加载器

        commonLoader = new MomentCommentListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("moment_id", momentId);
                params.put("order", "common");//普通模式
                return params;
            }
        };//用户评论加载器

        hotLoader = new MomentCommentListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("moment_id", momentId);
                params.put("order", "hot");
                return params;
            }
        };//用户评论加载器
        try {
            // The moment itself is requested with page 0; getD unwraps the result body.
            moment = momentLoader.loadData(0, false).getD();
            // The loads run in sequence: moment, common, hot, then detail. An exception at any
            // step goes to the catch and returns ERROR, even if earlier loads succeeded.
            commonComments = commonLoader.loadData(commonPage, false).getD();
            commonPage++;
            hotComments = hotLoader.loadData(hotPage, false).getD();
            hotPage++;
            if (moment != null) {
                // Loads page 1 and leaves detailPage at 2 once it has come back.
                moment.setComments(detailLoader.loadData(detailPage, false).getD());
                detailPage++;
            }
            return resolveState(moment);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onPagerViewsBound(Button reloadButton, TextView errorText, ImageView errorImage) {
        // The error view always shows the "removed or missing" text, including for network
        // failures.
        errorText.setText(deletedText);
    }

    //初始化下方评论框等
    private void initCommentInput() {
        //初始化评论框
        commentEdit = rootView.findViewById(R.id.comment_edt);
        commentSubmit = rootView.findViewById(R.id.comment_submit);
        //监听输入框内容改变
        commentEdit.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(final Editable s) {
                // Example: typing "a" gives length 1, so the button turns white-on-yellow and
                // clickable; deleting back to empty greys it out and makes it unclickable.
                boolean enable = s.length() != 0;
                if (enable) {
                    commentSubmit.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
                    commentSubmit.setBackgroundResource(R.drawable.yellow_problem_button);
                } else {
                    commentSubmit.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
                    commentSubmit.setBackgroundResource(R.drawable.gray_problem_button);
                }
                // Whitespace-only text still enables the button, which is why the submit handler
                // checks the trimmed length.
                commentSubmit.setClickable(enable);
            }
        });
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        // Starts with empty root_id and parent_id, which marks a top-level comment rather than a
        // reply.
        resetCommentTag();

        // With directComment the box gets focus and the soft keyboard is toggled at once.
        // autoShowKeyboard is also cleared, so a first tap no longer resets the tag unless the
        // keyboard is hidden.
        if (getIntent().getBooleanExtra("directComment", false)) {
            commentEdit.requestFocus();
            InputMethodManager manager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            autoShowKeyboard = false;
        }

        commentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tag only when the box is empty and either the keyboard is hidden or
                // autoShowKeyboard is still set; this turns an unfinished reply back into a
                // top-level comment. autoShowKeyboard is static, so clearing it also affects later
                // instances of this activity.
                if ((!KeyboardUtils.isSoftInputShown(MomentDetailActivity.this) || autoShowKeyboard)
                        && commentEdit.getText().toString().length() == 0) {
                    resetCommentTag();
                    if (autoShowKeyboard) {
                        autoShowKeyboard = false;
                    }
                }
            }
        });

        //监听发表按钮
        commentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to stop double submission. Each early branch re-enables it, and
                // the request path re-enables it in onFinish.
                commentSubmit.setClickable(false);
                if (UserSession.isLoggedIn(MomentDetailActivity.this)) {
                    // Counts the untrimmed text, so exactly 300 characters is still accepted.
                    if (commentEdit.getText().toString().length() > 300) {
                        ToastUtils.show(MomentDetailActivity.this, "评论不得超过300字!");
                        commentSubmit.setClickable(true);
                    } else if (commentEdit.getText().toString().trim().length() == 0) {
                        ToastUtils.show(MomentDetailActivity.this, "评论不得为空");
                        commentSubmit.setClickable(true);
                    } else {
                        // The tag is either the reset tag or the last reply tag, and target_id and
                        // content are written into that same object.
                        final RequestParams params = (RequestParams) commentEdit.getTag();
                        params.put("target_id", moment.getMoment_id());
                        params.put("content", commentEdit.getText().toString());
                        // The provider hands the request a fresh copy of the params on each call.
                        RequestManager.getInstance().execute(new RequestTask<MomentBean.CommentsBean>(new ParamsProvider() {
                            @Override
                            public RequestParams getParams() {
                                RequestParams copy = new RequestParams();
                                copy.putAll(params);
                                return copy;
                            }
                        }, new RequestResultCallback<MomentBean.CommentsBean>() {
                            @Override
                            public void onData(MomentBean.CommentsBean data) {
                                Message msg = Message.obtain();
                                msg.what = 0;
                                msg.obj = data;
                                // Only reply tags carry posInList; for a top-level comment arg1
                                // stays 0.
                                if (params.get("posInList") != null) {
                                    msg.arg1 = Integer.parseInt(params.get("posInList"));
                                }
                                // The handler receives the new comment and does all list and view
                                // updates on the UI thread.
                                commentHandler.sendMessage(msg);
                            }

                            @Override
                            public void onFinish() {
                                commentSubmit.setClickable(true);
                            }
                        }));
                    }
                } else {
                    ToastUtils.show(MomentDetailActivity.this, "亲，请先登录再提交评论");
                    // Opens the login screen and re-enables the button so the user can submit
                    // again after logging in.
                    startActivity(new Intent(MomentDetailActivity.this, LoginActivity.class));
                    commentSubmit.setClickable(true);
                }
            }
        });
        // Starts unclickable until afterTextChanged sees non-empty text.
        commentSubmit.setClickable(false);
    }



    //初始化整个详情列表：正文、图片、评论等
    private void initDetailList() {
        detailLayout = rootView.findViewById(R.id.moment_detail_rl);
        detailList = rootView.findViewById(R.id.moment_detail);
        //detailLayout测量变化后的监听回调
        detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // offset is the window's root height minus the detail layout height. Example: root
                // 1920 px and layout 1800 px give 120 px; with the box empty and 120 at or below
                // dp2px(200), the default hint is restored, dropping any "回复…" hint.
                int rootMeasuredHeight = detailLayout.getRootView().getHeight();
                int detailMeasuredHeight = detailLayout.getHeight();
                int offset = rootMeasuredHeight - detailMeasuredHeight;
                if (offset <= ResourceUtils.dp2px(200) && commentEdit.getText().toString().length() == 0) {
                    commentEdit.setHint("好想说几句...");
                }
            }
        });
        detailList.setHasFixedSize(true);
        detailList.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MomentDetailAdapter(MomentDetailActivity.this, moment, hotComments) {
            // Passes adapter-side changes to the moment on to the list screen, using the position
            // from the intent.
            @Override
            public void onMomentUpdated(MomentBean data) {
                sendMomentUpdate(momentPosition, data);
            }

            @Override
            public void onCommentReply(int position, MomentBean.CommentsBean data) {
                // The box keeps its current reply tag unless the condition below sets a new one.
                commentEdit.requestFocus();
                // This reads and clears the firstClick flag of CommentListActivity, not this
                // class's own flag.
                if (!KeyboardUtils.isSoftInputShown(MomentDetailActivity.this)
                        || CommentListActivity.firstClick) {
                    commentEdit.setHint("回复" + data.getNickname() + ":");
                    RequestParams tag = new RequestParams();
                    // Example: replying to top-level comment c1 (root_id "") gives root_id=c1 and
                    // parent_id=c1; replying to c2, which sits under c1, gives root_id=c1 and
                    // parent_id=c2.
                    if (!data.getRoot_id().equals("")) {
                        tag.put("root_id", data.getRoot_id());
                    } else {
                        tag.put("root_id", data.getComment_id());
                    }
                    tag.put("parent_id", data.getComment_id());
                    // The handler later uses this index to place the new reply right after the
                    // comment it answers.
                    tag.put("posInList", String.valueOf(position));
                    commentEdit.setTag(tag);
                    if (CommentListActivity.firstClick) {
                        CommentListActivity.firstClick = false;
                    }
                }
                InputMethodManager manager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput toggles, so if the keyboard is already up this call hides it.
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public List<MomentBean.CommentsBean> loadNextPage() throws Exception {
                //33：普通模式
                if (getSortType() == 33) {
                    // Sort type 33 pages through common comments; any other value pages through
                    // hot comments.
                    List<MomentBean.CommentsBean> data = commonLoader.loadData(commonPage, false).getD();
                    commonPage++;
                    return data;
                } else {
                    List<MomentBean.CommentsBean> data = hotLoader.loadData(hotPage, false).getD();
                    hotPage++;
                    return data;
                }
            }
        }).setOnSupportListener(new MomentDetailAdapter.OnSupportListener() {
            @Override
            public void onSupport(String comment_id, CommentSupportBean data) {
            }
        });
        // Switching sort re-inits the adapter with the whole list held here, then enables
        // load-more again so the chosen mode can keep paging.
        adapter.setOnSortTypeChangeListener(new MomentDetailAdapter.OnSortTypeChangeListener() {
            @Override
            public void onSortTypeChanged(int type) {
                //切换热门(34)或普通(33)评论
                if (type == 34) {
                    // Only 34 (hot) and 33 (common) change the data; any other value keeps the
                    // current items but still enables load-more and refreshes.
                    adapter.init(MomentDetailActivity.this.context, hotComments);
                } else if (type == 33) {
                    adapter.init(MomentDetailActivity.this.context, commonComments);
                }
                //setLoadMoreEnabled切回普通或热门评论还能加载更多
                adapter.setLoadMoreEnabled(true);
                adapter.notifyDataSetChanged();
            }
        });
        detailList.setAdapter(adapter);
        detailList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    //重置评论输入框标签
    private void resetCommentTag() {
        // Leaves out posInList, so a comment sent with this tag arrives at the handler with arg1
        // 0.
        RequestParams tag = new RequestParams();
        tag.put("root_id", "");
        tag.put("parent_id", "");
        commentEdit.setTag(tag);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.moment_publish_title);
    }

    //广播贴子的更新数据
    private void sendMomentUpdate(int momentPosition, MomentBean data) {
        //若没有列表位置或更新action为空，则返回
        if (momentPosition == -1 || "".equals(getIntent().getStringExtra("momentUpdateAction"))) {
            return;
        }
        Intent intent = new Intent();
        //使用该intent标识刷新某项贴子的数据
        intent.setAction(getIntent().getStringExtra("momentUpdateAction"));
        intent.putExtra("momentPosition", momentPosition);
        Bundle bundle = new Bundle();
        // putSerializable requires MomentBean to be Serializable; receivers match on the action
        // and read momentPosition and momentData.
        bundle.putSerializable("momentData", data);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    //接收新发表的评论，刷新列表内容并广播更新
    //commentSubmit按钮 - comment添加成功 - 发送Message - 通知change
    private Handler commentHandler = new Handler(new Handler.Callback() {
        // Runs on the thread of the looper the handler was created on; the UI work below is
        // additionally wrapped in runOnUiThread.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                //回到主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //重置评论标签
                        resetCommentTag();
                        //置空输入框
                        commentEdit.setText("");
                        //隐藏输入法
                        if (KeyboardUtils.isSoftInputShown(MomentDetailActivity.this)) {
                            InputMethodManager manager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        //提示发表成功
                        ToastUtils.show(MomentDetailActivity.this, "发表评论成功!");

                        //前端先计算并刷新数据
                        MomentBean.CommentsBean commentBean = (MomentBean.CommentsBean) msg.obj;
                        // A top-level comment (root_id "") goes to index 0. A reply targets the
                        // slot after the answered comment: example items [c1, c2] with a reply to
                        // c1 at 0 give position 1, and since c2 is top-level it is inserted at 1.
                        // If that slot holds another reply, nothing is inserted, though the count
                        // below still rises. If the slot is past the end, the reply is appended.
                        int position = msg.arg1 + 1;
                        if ("".equals(commentBean.getRoot_id())) {
                            adapter.getItems().add(0, commentBean);
                        } else if (msg.arg1 + 1 < adapter.getItems().size()) {
                            if ("".equals(adapter.getItems().get(position).getRoot_id())) {
                                adapter.getItems().add(position, commentBean);
                            }
                        } else {
                            adapter.getItems().add(commentBean);
                        }
                        //评论数加一
                        int commentNum = Integer.parseInt(moment.getComment_num()) + 1;
                        moment.setComment_num(String.valueOf(commentNum));
                        adapter.notifyDataSetChanged();
                        //通知列表中该贴子的数据变化
                        sendMomentUpdate(momentPosition, moment);
                    }
                });
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    //提高内存回收机制，避免内存泄漏
    @Override
    public void releaseResources() {
        // Releases the view tree: it empties rootView, drops the view and adapter references,
        // swaps in an empty layout and then requests garbage collection and finalization.
        if (rootView != null) {
            ((ViewGroup) rootView).removeAllViews();
        }
        rootView = null;
        detailLayout = null;
        detailList = null;
        adapter = null;
        Runtime runtime = Runtime.getRuntime();
        setContentView(R.layout.view_empty);
        System.gc();
        runtime.runFinalization();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every playing video whenever the activity is paused.
        Jzvd.releaseAllVideos();
    }
}
