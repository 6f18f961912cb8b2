/*
 * Shows one article as a long scrolling page and tracks reading time for coin rewards.
 * getLoadingState fetches the article detail and its page-view count and stores them in
 * contentDetail. createContentView then builds the title bar, banner, body (supplied by the
 * subclass), lock, read-coin timer, bottom comment bar, share, ferris wheel, related news and
 * comment list from that data. Scroll callbacks drive the title alpha, comment paging and the
 * sliding comment bar. pendingReadSeconds, contentDetail and ferrisWheelData are shared by the
 * lifecycle methods, the broadcast receiver and the network callbacks. onPreInit must run before
 * createContentView, because it creates titleHolder; releaseResources undoes its registrations.
 */
package com.zaltevex.corelibrary.activities.content;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinRecordActivity;
import com.zaltevex.corelibrary.bean.RecommendBannerBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentCommentReplyBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentFerrisWheelDataBean;
import com.zaltevex.corelibrary.bean.content.ContentNewsBean;
import com.zaltevex.corelibrary.bean.content.ContentReadTimeBean;
import com.zaltevex.corelibrary.bean.content.ContentViewPageBean;
import com.zaltevex.corelibrary.bean.content.StaticParams;
import com.zaltevex.corelibrary.holder.content.ContentLockHolder;
import com.zaltevex.corelibrary.holder.content.ContentTitleHolder;
import com.zaltevex.corelibrary.ui.CircleProgressBar;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.ScrollChangeScrollView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ActivityUtils;
import unnamed.AppConstants;
import unnamed.BannerRecommendHolder;
import unnamed.BannerRequestParams;
import unnamed.CommentListHolder;
import unnamed.CommentListView;
import unnamed.CommentSortPopup;
import unnamed.ContentDetailRequest;
import unnamed.ContentEggHolder;
import unnamed.ContentHolder;
import unnamed.ContentReadTimer;
import unnamed.ContentViewPageRequest;
import unnamed.DialogHelper;
import unnamed.EventLogger;
import unnamed.FerrisWheelHolder;
import unnamed.FerrisWheelRequest;
import unnamed.GuideManager;
import unnamed.IntHolder;
import unnamed.JsonRequest;
import unnamed.KeyboardUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import unnamed.LogUtils;
import unnamed.NewsBottomBar;
import unnamed.NewsListRequestParams;
import unnamed.NewsRecommendHolder;
import unnamed.NewsUpdateEvent;
import unnamed.PopupManager;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ShareHolder;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 文章展示基类
 */
public abstract class BaseContentDetailLongScrollActivity extends BaseContentDetailActivity
        implements ScrollChangeScrollView.ScrollListener, ScrollChangeScrollView.ScrollDirectionListener, OnLoadMoreListener,
        NewsBottomBar.ReplyActionListener, ContentReadTimer.TickListener, ContentReadTimer.StateListener {

    /**
     * Set by the global-layout listener in createContentView; while true, onScrollUp and
     * onScrollDown leave the comment bar as it is, so it stays attached above the keyboard.
     */
    public boolean keyboardVisible = false;
    /**
     * Scroll position remembered when the comment icon jumps down to the comment list, so a second
     * tap can return the reader to it.
     */
    public int savedScrollY = 0;
    /**
     * 锁定部分的高度
     */
    public final int lockHeight = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.view_lock_transparent_height)
            + ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.view_lock_gradient_height);

    /**
     * Handles the two actions registered in onPreInit. A login reloads the article as the now
     * logged-in user and refreshes share and ferris wheel data. A coin update only refreshes the
     * balance shown in the bottom bar.
     */
    public class ContentActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored, which also keeps the equals calls below from
            // running on null.
            if (intent.getAction() != null) {
                //接受登录广播
                if (intent.getAction().equals(AppConstants.loginAction)) {
                    // A login is worth 10 toward the restart threshold of readTimeHandler. With
                    // the -10 applied in startActivity when LoginActivity opened and the +20 from
                    // the following onResume, the total returns to 20, so the timer restarts
                    // exactly once.
                    pendingReadSeconds += 10;
                    readTimeHandler.sendEmptyMessage(0);

                    // Reuses detailRequest built in getLoadingState, so that method must already
                    // have run. The response replaces contentDetail wholesale.
                    RequestManager.getInstance().execute(new RequestTask<>(detailRequest, new RequestResultCallback<ContentDetailBean>() {
                        @Override
                        public void onData(ContentDetailBean data) {
                            contentDetail = data;
                            // The settings guide is shown at most once; the flag is cleared right
                            // after the dialog is opened.
                            if (GuideManager.getInstance().isGuideNeeded()) {
                                if (titleHolder != null) {
                                    titleHolder.showSettingDialog(scrollView, anchorView);
                                }
                                GuideManager.getInstance().setGuideNeeded(false);
                            }
                            // Only share data and the ferris wheel are refreshed here; the title,
                            // body and lock keep the data they were built with.
                            shareHolder.bindData(contentDetail);
                            //请求摩天轮数据
                            requestFerrisWheel();
                        }
                    }));

                } else if (intent.getAction().equals(AppConstants.updateCoinAction)) {
                    // Null until createContentView has built the bottom bar, since the receiver is
                    // registered earlier, in onPreInit.
                    if (commentHolder != null) {
                        commentHolder.refreshCoinBalance();
                    }
                }
            }
        }
    }

    /**
     * The bottom comment bar counts as shown only when it is VISIBLE; an INVISIBLE bar is treated
     * as hidden.
     */
    private boolean isCommentShown() {
        return commentLayout.getVisibility() == View.VISIBLE;
    }

    public RelativeLayout articleLayout;
    public SwipeToLoadLayout swipeLayout;
    public ImageView bannerImage;
    public FrameLayout eggLayout;
    public ScrollChangeScrollView scrollView;
    public RelativeLayout contentLayout;
    public FrameLayout bodyLayout;
    public FrameLayout lockLayout;
    public FrameLayout titleLayout2;
    public FrameLayout readCoinLayout;
    public CircleProgressBar readProgressBar;
    public RelativeLayout commentLayout;
    public FrameLayout shareLayout;
    public FrameLayout ferrisWheelLayout;
    public FrameLayout recommendLayout;
    public FrameLayout commentContainer;
    /**
     * Set by setAnchorView during createContentView to either the banner or the body; the title
     * bar fades relative to this view.
     */
    public View anchorView;

    /**
     * Stays null when shouldShowReadCoin returns false, which is why onPause and readTimeHandler
     * check it.
     */
    public ContentReadTimer readTimeManager;
    public ContentTitleHolder titleHolder;
    public ShareHolder shareHolder;
    public NewsBottomBar commentHolder;
    public FerrisWheelHolder ferrisWheelHolder;
    public CommentListHolder commentListHolder;
    public NewsRecommendHolder newsRecommendHolder;
    /**
     * Only one of newsRecommendHolder and bannerRecommendHolder is ever created, chosen by the
     * news type; the other stays null.
     */
    public BannerRecommendHolder bannerRecommendHolder;
    public ContentActionReceiver actionReceiver;
    /**
     * Both point at this activity; they are kept as fields so anonymous callbacks can reach the
     * outer instance directly.
     */
    public Context hostContext = BaseContentDetailLongScrollActivity.this;
    public Activity hostActivity = BaseContentDetailLongScrollActivity.this;
    /**
     * Filled in getLoadingState, replaced by the login broadcast and partly updated by the
     * EventBus handlers, so it can still be null when an event arrives early.
     */
    public ContentDetailBean contentDetail;
    /**
     * Null until the first ferris wheel response arrives; applyFerrisWheelJoin refetches instead
     * of merging while it is null.
     */
    public ContentFerrisWheelDataBean ferrisWheelData;
    public ContentDetailRequest detailRequest;

    /**
     * Requires a non-null contentDetail from getLoadingState and the titleHolder from onPreInit.
     * Every section is built from those two and then attached to its container in the inflated
     * layout.
     */
    @Override
    public View createContentView() {
        ActivityUtils.setupActivity(this);
        // Inflated with no parent; the returned view becomes the page content.
        View view = LayoutInflater.from(hostContext).inflate(R.layout.activity_article, null);

        //基础控件
        articleLayout = view.findViewById(R.id.rl_article_detail);
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        bannerImage = view.findViewById(R.id.img_banner);
        eggLayout = view.findViewById(R.id.fl_content_egg);
        scrollView = view.findViewById(R.id.swipe_target);
        contentLayout = view.findViewById(R.id.rl_content);
        bodyLayout = view.findViewById(R.id.fl_content);
        lockLayout = view.findViewById(R.id.fl_lock);
        titleLayout2 = view.findViewById(R.id.fl_content_title);
        readCoinLayout = view.findViewById(R.id.fl_read_get_coin);
        readProgressBar = view.findViewById(R.id.pb_read_time_cycle);
        commentLayout = view.findViewById(R.id.rl_comment);
        shareLayout = view.findViewById(R.id.fl_content_share);
        ferrisWheelLayout = view.findViewById(R.id.fl_content_ferris_wheel);
        recommendLayout = view.findViewById(R.id.fl_content_recommend);
        commentContainer = view.findViewById(R.id.fl_content_comment);

        //标题栏
        titleHolder.bindData(contentDetail);
        // The settings dialog needs the scroll view and the current anchor, so it is opened lazily
        // on click rather than at bind time.
        titleHolder.setOnSettingClickListener(v -> {
            titleHolder.showSettingDialog(scrollView, anchorView);
        });
        // The title holder was created in onPreInit and has just been bound, so its view can be
        // attached at this point.
        titleLayout2.addView(titleHolder.getRootView());

        //头图、彩蛋设置
        if (shouldShowBanner()) {
            //显示横幅和彩蛋
            bannerImage.setVisibility(View.VISIBLE);
            // The cover image becomes the anchor, so the title bar stays transparent over the
            // header picture and fades in as the reader scrolls past it.
            Glide.with(this).load(contentDetail.getNews().getCover().getUrl()).into(bannerImage);
            setAnchorView(bannerImage);

            //彩蛋
            if (contentDetail.getEgg() != null) {
                // The egg holder is created only when the article carries an egg; otherwise
                // eggLayout stays empty.
                ContentHolder<ContentDetailBean.EggBean> eggHolder = new ContentEggHolder(hostContext);
                eggHolder.setData(contentDetail.getEgg());
                eggLayout.addView(eggHolder.getRootView());
            }
        } else {
            // Without a banner both the header image and the egg slot collapse, and the body
            // itself becomes the anchor for the title alpha.
            bannerImage.setVisibility(View.GONE);
            eggLayout.setVisibility(View.GONE);
            setAnchorView(bodyLayout);
        }

        //文章内容
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                contentDetail.getNews().getHas_authorized() == 0 ? lockHeight : LinearLayout.LayoutParams.WRAP_CONTENT));
        // When has_authorized is 0, the content area above has been clamped to lockHeight so only
        // a preview shows; otherwise it wraps the full body. The body is cleared before the
        // subclass fills it, so a refill never stacks a second copy.
        bodyLayout.removeAllViews();
        fillContentBody(bodyLayout);

        //文章内容锁
        if (contentDetail.getNews().getHas_authorized() == 0) {
            // The lock overlay is added only for unauthorized articles; onEventMainThread removes
            // it once an updated article arrives.
            ContentHolder<ContentDetailBean> lockHolder = new ContentLockHolder(hostContext);
            lockHolder.bindData(contentDetail);
            lockLayout.addView(lockHolder.getRootView());
        }

        //赚金币
        if (shouldShowReadCoin()) {
            // The read timer starts only when the coin entry is shown, so readTimeManager stays
            // null otherwise.
            initReadTimeManager();
            readCoinLayout.setVisibility(View.VISIBLE);
            // A logged-out tap goes through the startActivity override, which marks
            // returningFromLogin and deducts 10 pending seconds.
            readCoinLayout.setOnClickListener(v -> {
                if (UserSession.isLoggedIn(hostContext)) {
                    startActivity(new Intent(hostContext, PersonInfoCoinRecordActivity.class));
                } else {
                    startActivity(new Intent(hostContext, LoginActivity.class));
                }
            });
        } else {
            readCoinLayout.setVisibility(View.GONE);
        }

        //评论
        commentHolder = new NewsBottomBar(hostContext);
        commentLayout.addView(commentHolder.getRootView());
        // The bar calls back onReplyAdded or onReplyUpdated after a comment or reply is posted.
        commentHolder.setReplyActionListener(this);
        //使评论区跟随键盘升降
        articleLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The global-layout callback fires on every layout pass, including the resize when the
            // soft keyboard opens or closes, so the flag and the bar mode stay current.
            keyboardVisible = KeyboardUtils.isKeyboardShowing(hostActivity);
            commentHolder.setCommentBarMode(keyboardVisible);
        });

        //分享
        shareHolder = new ShareHolder(hostContext);
        shareHolder.bindData(contentDetail);
        shareLayout.addView(shareHolder.getRootView());

        //摩天轮
        ferrisWheelHolder = new FerrisWheelHolder(hostContext);
        // The ferris wheel view is empty until requestFerrisWheel delivers data and installs its
        // click handler.
        ferrisWheelLayout.addView(ferrisWheelHolder.getRootView());

        //初始化关联新闻
        if (contentDetail.getNews().getType() == 2) {
            // Type 2 articles get a plain related-news list; every other type gets the
            // banner-style block, which also loads a banner image later.
            newsRecommendHolder = new NewsRecommendHolder(hostContext);
            recommendLayout.addView(newsRecommendHolder.getRootView());
        } else {
            bannerRecommendHolder = new BannerRecommendHolder(hostContext);
            recommendLayout.addView(bannerRecommendHolder.getRootView());
        }
        //请求关联新闻
        requestAssociatedNews();

        //评论列表
        commentListHolder = new CommentListHolder(hostContext) {
            // Opening the keyboard also forces the bar visible, in case scrolling had slid it
            // away.
            @Override
            public void onGoCommentClick(View v) {
                commentHolder.showKeyboard();
                commentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public ContentDetailBean getContentDetail() {
                return contentDetail;
            }

            // A page is full when it holds pageSize comments. For example, with pageSize 20 and 12
            // comments loaded for the current sort, there is nothing more to fetch, so load-more
            // is disabled and the end footer is shown. With 20 loaded, this activity becomes the
            // load-more listener.
            @Override
            public void onListLoaded() {
                //有更多评论需要点击时，启用加载更多功能
                if (Objects.requireNonNull(commentListHolder.getCommentsMapValue().get(commentListHolder.getSortType())).size() < commentListHolder.getPageSize()) {
                    swipeLayout.setLoadMoreEnabled(false);
                    commentListHolder.setFooterVisibility(View.VISIBLE);
                } else {
                    swipeLayout.setOnLoadMoreListener(BaseContentDetailLongScrollActivity.this);
                }
            }
        };
        // The list is keyed by the article id; each sort type keeps its own list, in the map used
        // by the size checks.
        commentListHolder.bindData(contentDetail.getNews().getId());
        commentContainer.addView(commentListHolder.getRootView());

        // Tapping a comment turns the bar into a reply to that comment, with a hint naming its
        // author. The position is passed so onReplyUpdated can insert the reply under the same
        // row.
        commentListHolder.setOnCommentItemClickListener((parent, position) -> {
            commentHolder.setReplyTarget(parent.getCommentId(),
                    ResourceUtils.formatString(R.string.hint_content_comment_reply, parent.getUserNickName()),
                    position);
            commentHolder.showKeyboard();
            commentLayout.setVisibility(View.VISIBLE);
        });

        //排序类型切换监听
        commentListHolder.setOnSortTypeChangeListener(sortType -> {
            //有更多评论需要点击时，启用加载更多功能
            if (Objects.requireNonNull(commentListHolder.getCommentsMapValue().get(sortType)).size() < commentListHolder.getPageSize()) {
                // Repeats the page-full test for the newly selected sort. Footer values 0 and 8
                // are View.VISIBLE and View.GONE.
                swipeLayout.setLoadMoreEnabled(false);
                commentListHolder.setFooterVisibility(0);
            } else {
                swipeLayout.setLoadMoreEnabled(true);
                commentListHolder.setFooterVisibility(8);
            }
        });

        //初始化标题栏透明度
        anchorView.post(() -> {
            // Posted so it runs after layout, when anchorView has its real size; the initial alpha
            // is computed with a scrollY of -1.
            titleHolder.updateTitleAlpha(-1, anchorView);
        });

        //滚动监听
        scrollView.setOnScrollListener(this);
        // This activity receives both plain scroll offsets (onOverScroll) and direction changes
        // (onScrollUp and onScrollDown).
        scrollView.setmScrollDirectionChangedListener(this);

        // Nested scrolling is turned off on the article scroll view.
        scrollView.setNestedScrollingEnabled(false);

        //摩天轮请求
        requestFerrisWheel();

        LogUtils.debug("数组自定义", "文章的id" +   getIntent().getStringExtra("contentId"));
        return view;
    }

    /**
     * Fetches ferris wheel data for the contentId extra and pushes it into the bottom bar and the
     * wheel holder. Both click listeners are installed only while unset, so later calls after a
     * login or a reward just rebind the data. ferrisWheelData is read at click time, so clicks
     * always see the latest response.
     */
    private void requestFerrisWheel() {
        RequestManager.getInstance().execute(new RequestTask<>(new FerrisWheelRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("news_id", getIntent().getStringExtra("contentId"));
                return params;
            }
        }, new RequestResultCallback<ContentFerrisWheelDataBean>() {
            @Override
            public void onData(ContentFerrisWheelDataBean data) {
                ferrisWheelData = data;
                if (commentHolder != null) {
                    commentHolder.setData(contentDetail, ferrisWheelData);
                    if (commentHolder.getCommentIconListener() == null) {
                        commentHolder.setCommentIconListener(v -> {
                            //滑动滚动条到评论列表
                            int position = commentContainer.getTop() - titleHolder.getTitleHeight();
                            if (scrollView.getScrollY() < position) {
                                savedScrollY = scrollView.getScrollY();
                                // fling(0) halts any fling in progress, so it cannot fight the
                                // smooth scroll that follows.
                                scrollView.fling(0);
                                scrollView.smoothScrollTo(0, position);
                            } else {
                                scrollView.fling(0);
                                scrollView.smoothScrollTo(0, savedScrollY);
                            }
                        });
                    }
                }
                if (ferrisWheelHolder != null) {
                    ferrisWheelHolder.bindData(ferrisWheelData);
                    if (ferrisWheelHolder.getOnBtnFerrisWheelBuildClickListener() == null) {
                        ferrisWheelHolder.setOnBtnFerrisWheelBuildClickListener(v -> {
                            EventLogger.logEvent(hostContext,"commentToBuildWheel","资讯详情页-评论建造摩天轮按钮");
                            if (UserSession.isLoggedIn(hostContext)) {
                                // While the wheel is unfinished, building means writing a comment;
                                // once it is finished, a dialog shows whether the user joined and
                                // the join award.
                                if (!ferrisWheelData.getFerris_wheel().isIs_finished()) {
                                    commentHolder.showKeyboard();
                                    commentLayout.setVisibility(View.VISIBLE);
                                } else {
                                    DialogHelper.showFerrisWheelCompleteDialog(hostActivity,
                                            ferrisWheelData.getOther().isIs_join(),
                                            ferrisWheelData.getOther().getJoin_award_coin());
                                }
                            } else {
                                startActivity(new Intent(hostContext, LoginActivity.class));
                            }
                        });
                    }
                }
            }
        }));
    }

    /**
     * Loads the banner for the banner-style related block. It is called only after related news
     * arrives for a non-type-2 article, and the result is dropped if the holder is absent.
     */
    private void requestRecommendBanner() {
        RequestManager.getInstance().execute(new RequestTask<>(new BannerRequestParams() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("position", "110");
                return params;
            }
        }, new RequestResultCallback<RecommendBannerBean>() {
            @Override
            public void onData(RecommendBannerBean data) {
                if (bannerRecommendHolder != null) {
                    bannerRecommendHolder.setBannerData(data);
                }
            }
        }));
    }

    private void requestAssociatedNews() {
        RequestManager.getInstance().execute(new RequestTask<>(new NewsListRequestParams() {
            @Override
            public RequestParams getParams() {
                // Starts from the base request's own parameters and adds only the article id.
                RequestParams params = super.getParams();
                params.put("news_id", getIntent().getStringExtra("contentId"));
                return params;
            }
        }, new RequestResultCallback<List<ContentNewsBean>>() {
            @Override
            public void onData(List<ContentNewsBean> data) {
                // Type 2 shows every related item. Other types keep at most the first two, so five
                // results become two.
                if (contentDetail.getNews().getType() == 2) {
                    newsRecommendHolder.bindData(data);
                } else {
                    if (data.size() > 2) {
                        data = data.subList(0, 2);
                    }
                    bannerRecommendHolder.bindData(data);
                    //请求Banner图
                    requestRecommendBanner();
                }
                // Joins the ids of the items actually shown with commas, e.g. two items give "a,b"
                // and an empty list gives an empty string, then reports them as one association
                // show event.
                StringBuilder news_ids = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    if (i != 0) {
                        news_ids.append(",");
                    }
                    news_ids.append(data.get(i).getId());
                }
                sendSimpleContentAction(news_ids.toString(), "association", "show");
            }
        }));
    }


    /**
     * 阅读时间统计
     */
    private void initReadTimeManager() {
        readTimeManager = new ContentReadTimer();
        // The activity is both tick and state listener, so canCount, onTickStart, onTick and
        // onStart2 below are driven by this timer.
        readTimeManager.start(this, getIntent().getStringExtra("contentId"), this, this);
    }

    /**
     * The title alpha follows the scroll unless danmaku is switched on for an article that has
     * comments.
     */
    @Override
    public void onOverScroll(int scrollX, int scrollY) {

        if (!"on".equals(StaticParams.getDanmakuSwitch())
                || titleHolder.isNoComments() ) {
            titleHolder.updateTitleAlpha(scrollY, anchorView);
        }

        // The bottom is reached when the child's height equals the viewport height plus the
        // offset. For example, a 3000 px child in a 1920 px view is at the bottom at scrollY 1080,
        // and swipeLayout is then put into its loading-more state.
        boolean hasLoadedToBottom = (scrollView.getChildAt(0).getMeasuredHeight() == scrollView.getHeight() + scrollY);
        if (hasLoadedToBottom) {
            swipeLayout.setLoadingMore(true);
        }
    }

    @Override
    public void onInitTitleBar() {

    }

    /**
     * Runs the loads synchronously and returns the page state. detailRequest is kept in a field so
     * the login receiver can repeat it. A 404 code gives EMPTY. Otherwise the page-view count is
     * copied into the detail, and resolveState decides between content and error. Any exception,
     * including a null result, is logged and yields ERROR.
     */
    @Override
    public LoadingPager.PageState getLoadingState() {

        final String newsId = getIntent().getStringExtra("contentId");


        detailRequest = new ContentDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("news_id", newsId);
                return params;
            }
        };


        JsonRequest<RequestResult<ContentViewPageBean>> viewPageRequest = new ContentViewPageRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("id", newsId);
                return params;
            }
        };


        try {
            //文章详情
            RequestResult<ContentDetailBean> contentDetailBeanRequestResult = detailRequest.loadData(0, false);

            if (contentDetailBeanRequestResult.getC() == 404) {
                /*
                 * 文章不存在的无效数据
                 */
                return LoadingPager.PageState.EMPTY;
            }

            //文章详情
            contentDetail = contentDetailBeanRequestResult.getD();

            RequestResult<ContentViewPageBean> viewPageResult = viewPageRequest.loadData(0, false);
            // A missing view-page result only skips the page-view update; it does not fail the
            // page.
            ContentViewPageBean viewPageBean = viewPageResult != null ? viewPageResult.getD() : null;

            if (contentDetail != null && contentDetail.getNews() != null && viewPageBean != null) {
                contentDetail.getNews().setPage_view(viewPageBean.getPage_view());
            }
            return resolveState(contentDetail, contentDetailBeanRequestResult);


        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onPagerViewsBound(Button btRetry, TextView tvError, ImageView ivError) {
        super.onPagerViewsBound(btRetry, tvError, ivError);
        // The error view always shows this not-found or removed message, whatever the failure was.
        tvError.setText("资讯不存在或已下架");
    }

    @Override
    public void setupData() {

    }


    //判断是否显示Banner图
    public boolean shouldShowBanner() {
        // Subclasses override this to drop the header image and egg; the body then becomes the
        // title-alpha anchor.
        return true;
    }

    /**
     * 是否显示阅读赚金币入口
     */
    public boolean shouldShowReadCoin() {
        // When overridden to false, no read timer is created and the coin entry stays hidden.
        return true;
    }


    /**
     * 填充文章内容
     *
     * @param bodyLayout 填充内容的容器
     */
    public abstract void fillContentBody(FrameLayout bodyLayout);

    /**
     * Restarts the read timer only once at least 20 credit has built up, then zeroes the counter.
     * Smaller sums wait for the next message. Returning false leaves the message to the Handler's
     * own handling.
     */
    public Handler readTimeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //累计达到20后才重新开始计时
            if (pendingReadSeconds >= 20) {
                if (readTimeManager != null) {
                    readTimeManager.start(BaseContentDetailLongScrollActivity.this, getIntent().getStringExtra("contentId"),
                            BaseContentDetailLongScrollActivity.this, BaseContentDetailLongScrollActivity.this);
                }
                pendingReadSeconds = 0;
            }

            return false;
        }
    });

    /**
     * Credit toward restarting the timer: onResume adds 20, a login broadcast adds 10, and opening
     * LoginActivity subtracts 10.
     */
    public int pendingReadSeconds = 0;//累计可计入时长
    /**
     * Set when LoginActivity is launched from here and cleared by the next onResume.
     */
    public boolean returningFromLogin = false;
    /**
     * Makes the no-coin popup appear at most once per activity instance.
     */
    public boolean noCoinShown = false;
    public CommentSortPopup readNoCoinPopup;

    @Override
    public void onResume() {
        super.onResume();
        // After a failed login no broadcast arrives, so 10 is added here instead. -10 + 10 + 20
        // gives 20, the same as the successful path, -10 + 10 + 20.
        if (returningFromLogin) {
            if (!UserSession.isLoggedIn(hostContext)) {//登录失败的情况
                pendingReadSeconds += 10;
            }
            pendingReadSeconds += 20;
            returningFromLogin = false;
        } else {
            pendingReadSeconds += 20;
        }
        // onPause stopped the timer, so this message is what restarts it once the credit reaches
        // 20.
        readTimeHandler.sendEmptyMessage(0);
        if (titleHolder != null) titleHolder.resumeDanmaku();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops counting while the page is not in the foreground.
        if (readTimeManager != null) {
            readTimeManager.stop(this);
        }

        if (titleHolder != null) {
            titleHolder.pauseDanmaku();
        }
    }


    @Override
    public void onDestroy() {
        KeyboardUtils.removeKeyboardListener(hostActivity);
        if (bodyLayout != null) bodyLayout.removeAllViews();
        //发送文章停留时间
        if (getIntent().getStringExtra("context") != null) {
            // Sends the stay-duration event with context and channel when the page was opened with
            // a context extra, and the shorter form otherwise.
            sendContentAction(getIntent().getStringExtra("contentId"),
                    getIntent().getStringExtra("scene"),
                    "duration",
                    getIntent().getStringExtra("context"),
                    getIntent().getStringExtra("channel_id"));
        } else {
            sendSimpleContentAction(getIntent().getStringExtra("contentId"),
                    getIntent().getStringExtra("scene"),
                    "duration");
        }

        // The popup reference is cleared only if it was still showing; a popup that was already
        // dismissed keeps its stale reference.
        if (readNoCoinPopup != null && readNoCoinPopup.isShowing()) {
            readNoCoinPopup.dismiss();
            readNoCoinPopup = null;
        }

        GuideManager.getInstance().release();
        if (null != titleHolder) {
            titleHolder.stopDanmaku();
        }
        // Replaces the layout with an empty one before super.onDestroy, detaching the article view
        // tree; the garbage-collection calls follow.
        setContentView(R.layout.view_empty);

        Runtime runtime = Runtime.getRuntime();
        System.gc();
        runtime.runFinalization();
        System.gc();
        super.onDestroy();
    }

    @Override
    public AssetManager getAssets() {
        // Assets are always taken from the current Resources object.
        return getResources().getAssets();
    }

    @Override
    public void onScrollUp() {
        // Slides the bar out only when it is shown and the keyboard is closed; it is set GONE
        // after the animation, so isCommentShown is false only once the slide has finished.
        if (isCommentShown() && !keyboardVisible) {
            Animation slideOutAnim = AnimationUtils.loadAnimation(this,R.anim.slide_out_bottom);
            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    commentLayout.setVisibility(View.GONE);
                    commentLayout.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            commentLayout.startAnimation(slideOutAnim);
        }
    }

    @Override
    public void onScrollDown() {
        // The bar is made VISIBLE as the animation starts, so the slide-in is actually drawn.
        if (!isCommentShown() && !keyboardVisible) {
            Animation slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
            slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    commentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    commentLayout.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            commentLayout.startAnimation(slideInAnim);
        }
    }


    /**
     * Handles an update for this same article by unlocking it: the content area goes back to
     * wrap_content, the lock overlay is removed, and the body is rebuilt from the new news. Events
     * for other ids are ignored. Assumes contentDetail is already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsUpdateEvent newsUpdateEvent) {
        //文章更新，重新渲染界面
        if (newsUpdateEvent.getNews().getId().equals(contentDetail.getNews().getId())) {
            contentDetail.setNews(newsUpdateEvent.getNews());
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            lockLayout.setVisibility(View.GONE);
            lockLayout.removeAllViews();
            bodyLayout.removeAllViews();
            fillContentBody(bodyLayout);
        }
    }


    /**
     * 设置文章标题栏透明度时的锚点
     *
     * @param view 锚点View
     */
    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * 获取文章详情，可能为空
     *
     * @return 文章详情数据
     */
    public ContentDetailBean getCurrentContentDetail() {
        return contentDetail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntHolder i) {
        // Copies the integer carried by the event into the news' report status, once the article
        // has loaded.
        if (contentDetail != null) {
            contentDetail.getNews().getUser_status().setIs_report(i.getValue());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void releaseResources() {
        // Undoes both EventBus registrations and the receiver from onPreInit; titleHolder must
        // exist, which onPreInit guarantees.
        EventBus.getDefault().unregister(this);
        if (null != titleHolder.getDanmaku()) {
            EventBus.getDefault().unregister(titleHolder.getDanmaku());
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }

    @Override
    public void onPreInit() {
        // Created first, because its danmaku is registered just below and createContentView binds
        // it before building anything else.
        titleHolder = new ContentTitleHolder(hostContext);

        //注册eventBus事件
        EventBus.getDefault().register(this);
        EventBus.getDefault().register(titleHolder.getDanmaku());

        IntentFilter loginIntentFilter = new IntentFilter();
        loginIntentFilter.addAction(AppConstants.loginAction);
        loginIntentFilter.addAction(AppConstants.updateCoinAction);
        actionReceiver = new ContentActionReceiver();
        // The receiver is kept in actionReceiver so releaseResources can unregister it.
        registerReceiver(actionReceiver, loginIntentFilter);

        IntentFilter shareWxIntentFilter = new IntentFilter();
        shareWxIntentFilter.addAction(AppConstants.shareWxAction);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to EasyPermissions, with the pager popup as the object that receives
        // the callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, PopupManager.getPagerPopup());
    }

    @Override
    public boolean canCount(ContentReadTimeBean ret) {
        // Counting is allowed while the stop counter is at most 7. onTickStart raises it by one
        // and any scroll resets it to 0, so reading without scrolling stops earning once the
        // counter passes 7.
        return ret.getReadTimeCountStop() <= 7;
    }

    @Override
    public void onTickStart(ContentReadTimeBean ret) {
        ret.setReadTimeCountStop(ret.getReadTimeCountStop() + 1);
    }

    @Override
    public void onTick(final ContentReadTimeBean ret) {
        // Timer callbacks may arrive off the main thread, so view updates are posted to it.
        runOnUiThread(() -> {
            if (readProgressBar != null) {
                readProgressBar.setCurrentProgress(ret.getReadTimeCountCycle());
            }
            // Once the counted content time reaches 600, the no-coin popup is shown a single time.
            if (ret.getReadTimeCountContent() >= 600 && !noCoinShown) {
                showNoCoinPopup();
                noCoinShown = true;
            }
        });
    }

    @Override
    public void onStart2(ContentReadTimeBean ret) {
        //滚动时重置阅读停顿计数
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY)
                -> ret.setReadTimeCountStop(0));
    }

    /**
     * Does nothing while a popup is already showing; otherwise it builds a new popup from a fresh
     * layout.
     */
    public void showNoCoinPopup() {
        if (readNoCoinPopup == null || !readNoCoinPopup.isShowing()) {
            View contentView = View.inflate(hostContext, R.layout.window_read_no_coin, null);
            contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                if (readNoCoinPopup != null) {
                    readNoCoinPopup.dismiss();
                }
            });

            readNoCoinPopup = new CommentSortPopup.Builder(hostContext)
                    .setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setContentView(contentView)
                    .setAnimationStyle(R.style.AnimFade)
                    .setFocusable(false).build();

            //调整popup的显示位置
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Negative offsets equal to the measured size place the popup above and to the left of
            // the progress ring. For example, a 300x120 view gives offsets (-300, -120).
            int offsetX = -contentView.getMeasuredWidth();
            int offsetY = -contentView.getMeasuredHeight();
            readNoCoinPopup.showAsDropDown(readProgressBar, offsetX, offsetY);
        }
    }

    @Override
    public void onLoadMore() {
        commentListHolder.loadMore(new CommentListView.LoadCallback() {
            @Override
            public void onError() {
                // On failure the spinner stops; half a second later the page is nudged onward by
                // the refresh header height, so the footer area scrolls out of view.
                swipeLayout.setLoadingMore(false);
                //进行后续滚动
                ResourceUtils.postDelayed(() -> {
                    scrollView.fling(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x55));
                    scrollView.smoothScrollBy(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height));
                }, 500);
            }

            @Override
            public void onEmpty() {
                // No further comments: stop the spinner and disable load-more for good.
                swipeLayout.setLoadingMore(false);
                swipeLayout.setLoadMoreEnabled(false);
            }

        });
    }

    @Override
    public void onReplyAdded(ContentCommentReplyBean replyBean, boolean hasReward) {
        // A new top-level comment is added, and the page scrolls to the list using the same
        // title-offset target as the comment icon.
        commentListHolder.addComment(replyBean.getComment());
        scrollView.fling(0);
        scrollView.smoothScrollTo(0, commentContainer.getTop() - titleHolder.getTitleHeight());
        if (hasReward) {
            applyFerrisWheelJoin(replyBean);
        }
    }

    @Override
    public void onReplyUpdated(ContentCommentReplyBean replyBean, int position, boolean hasReward) {
        // The reply goes under the comment at the position recorded when the reply target was set.
        commentListHolder.addReply(replyBean.getComment(), position);
        if (hasReward) {
            applyFerrisWheelJoin(replyBean);
        }
    }

    /**
     * Merges the reward fields into cached ferris wheel data, then toasts success or failure and
     * rebinds the bar and wheel; with no cache yet it refetches instead. The user's stored coin
     * balance always takes the new value.
     */
    private void applyFerrisWheelJoin(ContentCommentReplyBean replyBean) {
        if (ferrisWheelData != null) {
            ferrisWheelData.setFerris_wheel(replyBean.getFerris_wheel());
            ferrisWheelData.setCurrency(replyBean.getCurrency());
            ferrisWheelData.setOther(replyBean.getOther());
        }

        if (replyBean.getFerris_wheel().isJoin_success()) {//参与摩天轮成功，显示toast提醒
            ToastUtils.show(hostActivity, ResourceUtils.getString(R.string.ferris_wheel_build_join_succeed));
        } else {
            ToastUtils.show(hostActivity, ResourceUtils.getString(R.string.ferris_wheel_build_join_fail));
        }

        if (ferrisWheelData != null) {
            commentHolder.setData(contentDetail, ferrisWheelData);
            ferrisWheelHolder.bindData(ferrisWheelData);
        } else {
            requestFerrisWheel();
        }
        UserSession.setCoin(hostActivity, replyBean.getCurrency().getCoin());
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Any launch of LoginActivity from this page, whether from the coin entry, the wheel or
        // elsewhere, deducts 10 credit and marks the next onResume as a return from login.
        if (intent.getComponent() != null
                && intent.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            pendingReadSeconds -= 10;
            returningFromLogin = true;
        }
    }

    /**
     * 发送详情页展示事件并打开文章详情页
     *
     * @param activityClass 目标ContentDetailActivity
     * @param id            指定的文章id
     * @param scene         指定的打开文章的场景
     * @param actionContext 指定的事件发生地
     * @param channelId     指定的频道Id
     */
    public static void startDetailActivity(Context context, Class activityClass, String id, String scene, String actionContext, String channelId) {
        // The detail-page-show event is sent before the page opens. The four extras set below are
        // the ones this class reads back for requests and the duration event.
        sendContentAction(id,
                scene,
                "detailPageShow",
                actionContext, channelId);
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("contentId", id);
        intent.putExtra("scene", scene);
        intent.putExtra("context", actionContext);
        intent.putExtra("channel_id", channelId);
        context.startActivity(intent);
    }

}
