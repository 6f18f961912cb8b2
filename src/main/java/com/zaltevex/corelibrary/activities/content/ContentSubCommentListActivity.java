/*
 * Shows one parent comment pinned above a paged list of its replies, with a bottom input bar for
 * replying to either. getTitleText reads the parent comment from the Intent, and getLoadingState
 * reads the content detail, builds both request loaders and loads the first reply page plus the
 * bar data. createContentView then builds the views from those fields, so it relies on both having
 * run first. onLoadMore appends later pages, scrolling slides the bar in and out unless the
 * keyboard is up, a login broadcast refetches the bar data, and onReplyUpdated puts a posted reply
 * at the top.
 */
package com.zaltevex.corelibrary.activities.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.content.ContentCommentListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentCommentBean;
import com.zaltevex.corelibrary.bean.content.ContentCommentReplyBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentFerrisWheelDataBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppConstants;
import unnamed.CommentLoader;
import unnamed.FerrisWheelRequest;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import unnamed.LogUtils;
import unnamed.NewsBottomBar;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class ContentSubCommentListActivity extends LoadingBaseActivity implements OnLoadMoreListener, NewsBottomBar.ReplyActionListener {
    /**
     * Kept so the anonymous request callbacks in onLoadMore can pass the activity as a Context.
     */
    public Context context = this;

    public SwipeToLoadLayout swipeLayout;
    public ContentCommentListAdapter commentAdapter;
    public List<ContentCommentBean> comments;
    /**
     * Next reply page to request: it starts at 1 and is 2 once getLoadingState has loaded the
     * first page, and onLoadMore advances it only when a page comes back non-empty.
     */
    public int pageIndex = 1;
    public CommentLoader commentLoader;
    /**
     * Read from the Intent in getTitleText; its id feeds the comment request, the header row and
     * the bar's default reply target.
     */
    public ContentCommentBean parentComment;

    /**
     * bottomBarVisible changes only when a slide animation ends, while keyboardVisible is set by
     * the layout listener and blocks both slide animations while true.
     */
    public boolean bottomBarVisible = true;
    public boolean keyboardVisible = false;

    // 底部需要的参数
    public ContentDetailBean contentDetail; // 外面传过来
    public ContentFerrisWheelDataBean ferrisWheelData;
    /**
     * Refetched by FerrisWheelReceiver after a login broadcast; its only request parameter is the
     * news id taken from contentDetail.
     */
    public FerrisWheelRequest ferrisWheelLoader;
    public FerrisWheelReceiver receiver;
    public FrameLayout bottomCommentLayout;
    public NewsBottomBar commentInputPresenter;


    /**
     * The two extras are read back by getLoadingState and getTitleText through
     * getSerializableExtra, so both beans must be Serializable, and the comment must be non-null
     * because getTitleText dereferences it.
     */
    public static void start(Context context, ContentDetailBean detailBean, ContentCommentBean comment) {
        Intent intent = new Intent(context, ContentSubCommentListActivity.class);
        intent.putExtra("contentShareData", detailBean);
        intent.putExtra("contentCommentData", comment);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() {
        ActivityUtils.setup(this);
        View container = View.inflate(this, R.layout.activity_sub_comment_list, null);

        FrameLayout parentCommentLayout = container.findViewById(R.id.fl_parent_comment);
        swipeLayout = container.findViewById(R.id.swipe_to_load_layout);
        RecyclerView recyclerView = container.findViewById(R.id.swipe_target);
        bottomCommentLayout = container.findViewById(R.id.fl_bottom_comment);

        // 根据根视图与内容视图的高度差判断软键盘是否弹出
        container.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // This listener runs on later layout passes, after createContentView has assigned
            // commentInputPresenter. Example: a 2000 px root and a 1200 px container give an 800
            // px difference, which is treated as the keyboard when it exceeds the 200 dp
            // threshold.
            int heightDiff = container.getRootView().getHeight() - container.getHeight();
            if (heightDiff > ResourceUtils.dpToPx(200)) { // if more than 200 dp, it's probably a keyboard...
                keyboardVisible = true;
            } else {
                keyboardVisible = false;
            }

            commentInputPresenter.setCommentBarMode(keyboardVisible);
        });

        // 构建被选择的父评论视图并加入父评论布局
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_content_comment, parentCommentLayout, false);
        itemView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        ContentCommentListAdapter.ContentCommentHolder holder = new ContentCommentListAdapter.ContentCommentHolder(itemView);
        // The parent is given an empty children list before binding, so the header row is bound
        // without any nested replies.
        parentComment.setChildren(new ArrayList<>());
        // Tapping the header makes the parent comment the reply target, then opens the keyboard
        // and forces the bar visible even if scrolling had slid it away.
        holder.bind(this, 0, contentDetail, parentComment,  (v, p) -> {
            // 回复顶层评论，所以这里传的是顶层评论信息
            commentInputPresenter.setReplyTarget(parentComment.getId(), ResourceUtils.getString(R.string.hint_content_comment_reply, parentComment.getUser_info().getNickname()), p);
            commentInputPresenter.showKeyboard();
            bottomCommentLayout.setVisibility(View.VISIBLE);
        }, null);
        // The divider is hidden because the header stands alone rather than in the list.
        holder.itemView.findViewById(R.id.view_line).setVisibility(View.GONE);
        parentCommentLayout.addView(holder.itemView);

        // 子评论列表的逻辑
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list object that onLoadMore and onReplyUpdated later grow;
        // they hand it back through setContextAndItems.
        commentAdapter = new ContentCommentListAdapter(this, comments, contentDetail);
        commentAdapter.setOnItemClickListener((v, p) -> {
            // p indexes the comments list, so the clicked reply becomes the reply target, together
            // with its position.
            ContentCommentBean comment = comments.get(p);
            commentInputPresenter.setReplyTarget(comment.getId(), ResourceUtils.getString(R.string.hint_content_comment_reply, comment.getUser_info().getNickname()), p);
            commentInputPresenter.showKeyboard();
            bottomCommentLayout.setVisibility(View.VISIBLE);
        });
        recyclerView.setAdapter(commentAdapter);

        // 监听上下滑动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the list moved back toward its top, which brings the bar in;
                // a positive dy hides it, and a dy of 0 does nothing.
                if (dy < 0) { // scroll up
                    showBottomBar();
                } else if (dy > 0) { // scroll down
                    hideBottomBar();
                }
            }
        });

        // 初始化底部的UI和事件
        commentInputPresenter = new NewsBottomBar(this) {
            @Override
            public void resetCommentHint() {
                // Whenever the bar resets its hint, the target returns to the parent comment with
                // position -1, because the parent is not an item in the list.
                setReplyTarget(parentComment.getId(), ResourceUtils.getString(R.string.hint_content_comment_reply, parentComment.getUser_info().getNickname()), -1);
            }
        };
        // The bar starts with the ferrisWheelData loaded in getLoadingState; the receiver and
        // onReplyUpdated call setData again to refresh it.
        commentInputPresenter.setData(contentDetail, ferrisWheelData);
        bottomCommentLayout.addView(commentInputPresenter.getRootView());
        commentInputPresenter.setReplyActionListener(this);

        return container;
    }

    public void hideBottomBar() {
        // Returns early when the bar is already hidden or the keyboard is open. The flag flips
        // only in onAnimationEnd, so scroll events that arrive during the slide still pass this
        // check.
        if ( !bottomBarVisible || keyboardVisible) return;
        Animation animation;

        animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout becomes GONE only after the slide-out finishes, so the bar stays on
                // screen while it animates.
                bottomCommentLayout.setVisibility(View.GONE);
                bottomCommentLayout.clearAnimation();
                bottomBarVisible = false;
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        bottomCommentLayout.startAnimation(animation);
    }

    public void showBottomBar() {
        // Skipped when the bar is already shown or the keyboard is open; the layout is made
        // VISIBLE in onAnimationStart so the slide-in can be seen.
        if ( bottomBarVisible || keyboardVisible) return;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始前先显示底部布局
                bottomCommentLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                bottomCommentLayout.clearAnimation();
                bottomBarVisible = true;
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        bottomCommentLayout.startAnimation(animation);
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Also builds both loaders, which onLoadMore and FerrisWheelReceiver reuse later. The
        // first reply page loads synchronously and pageIndex becomes 2 before the bar data is
        // fetched. Any exception from either load is logged and yields ERROR, so a failed bar
        // fetch still leaves pageIndex at 2.
        contentDetail = (ContentDetailBean) getIntent().getSerializableExtra("contentShareData");
        ferrisWheelLoader = new FerrisWheelRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("news_id", contentDetail.getNews().getId());
                return params;
            }
        };
        commentLoader = new CommentLoader() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("biz_type", "2");
                // parentComment must already be set by getTitleText when this runs.
                params.put("id", parentComment.getId());
                params.put("order", "common");
                return params;
            }
        };

        try {
            // The returned list becomes the single list that the adapter, later pages and new
            // replies all share.
            comments = commentLoader.loadData(pageIndex, false).getD();
            pageIndex++;
            ferrisWheelData = ferrisWheelLoader.loadData(0, false).getD();

            return resolveState(comments);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void setupData() {

    }

    @Override
    public void releaseResources() {
        // receiver is null if onPreInit never ran, so unregistering is skipped then.
        if ( receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onPreInit() {
        // Registered for the login action only; releaseResources unregisters it.
        receiver = new FerrisWheelReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.loginAction);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onInitTitleBar() {
    }

    @Override
    public String getTitleText() {
        parentComment = (ContentCommentBean) getIntent().getSerializableExtra("contentCommentData");
        // Reading the Intent here also assigns parentComment, which the comment loader and
        // createContentView need.
        return ResourceUtils.getString(R.string.title_sub_comment, parentComment.getReply_count());
    }

    @Override
    public void onLoadMore() {
        // The task requests the current pageIndex, captured when the task is built.
        RequestManager.getInstance().execute(new RequestTask<List<ContentCommentBean>>(commentLoader, new RequestResultCallback<List<ContentCommentBean>>(500) {
            @Override
            public void onFinish() {
                // Clears the loading indicator whatever the outcome of the request.
                swipeLayout.setLoadingMore(false);
            }

            @Override
            public void onData(List<ContentCommentBean> data) {
                // A non-empty page is appended and pageIndex advances; an empty page turns
                // load-more off for this screen and shows a toast. Example: after pages 1 and 2
                // pageIndex is 3, and if page 3 is empty it stays 3 and swiping sends no further
                // requests.
                if (data.size() > 0) {
                    comments.addAll(data);
                    commentAdapter.setContextAndItems(context, comments);
                    pageIndex++;
                } else {
                    swipeLayout.setLoadingMore(false);
                    swipeLayout.setLoadMoreEnabled(false);
                    ToastUtils.showToast(context, "已经没有更多评论了");
                }
            }
        }, pageIndex));
    }

    @Override
    public void onReplyAdded(ContentCommentReplyBean replyBean, boolean paySuccessState) {

    }

    @Override
    public void onReplyUpdated(ContentCommentReplyBean replyBean, int position, boolean success) {
        // The newly posted reply is inserted at index 0, so it shows first in the list.
        comments.add(0, replyBean.getComment());
        commentAdapter.setContextAndItems(this, comments);
        commentAdapter.notifyDataSetChanged();
        // Reapplies the bar data so the bar is refreshed after posting.
        commentInputPresenter.setData(contentDetail, ferrisWheelData);

        // Stores the coin balance carried in the reply's currency into UserSession.
        UserSession.setCoin(this, replyBean.getCurrency().getCoin());
    }

    public class FerrisWheelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refetches the bar data with the same ferrisWheelLoader after a login broadcast and
            // pushes the result into the bar.
            RequestManager.getInstance().execute(new RequestTask<ContentFerrisWheelDataBean>(ferrisWheelLoader, new RequestResultCallback<ContentFerrisWheelDataBean>() {
                @Override
                public void onData(ContentFerrisWheelDataBean data) {
                    ferrisWheelData = data;
                    commentInputPresenter.setData(contentDetail, ferrisWheelData);
                }
            }));
        }
    }
}
