/*
 * Shows a vertically paged list of short videos with danmaku, a comment bar and a slide-up comment
 * list. The caller stores the list as JSON through start; getLoadingState reads it back with the
 * intent extras and fetches the starting item's detail. createContentView then builds the pager
 * and comment views, and relies on dataList from getLoadingState and videoPresenter from onPreInit
 * already being set. Each page change in onPageSelected moves currentIndex, plays the video and
 * shows a detail taken from detailCache or fetched. On exit, releaseAndSaveState strips non-video
 * entries, writes the list back and broadcasts the final position.
 */
package com.zaltevex.corelibrary.activities.content;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.content.ContentSmallVideoDetailAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentCommentReplyBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.StaticParams;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentView;
import unnamed.ContentDetailRequest;
import unnamed.ContentViewPageRequest;
import unnamed.DanmakuContentHolder;
import unnamed.DataCache;
import unnamed.EventLogger;
import unnamed.ActivityUtils;
import unnamed.AppConstants;
import unnamed.GuideManager;
import unnamed.InterfaceKeyProvider;
import unnamed.IntHolder;
import unnamed.KeyboardUtils;
import unnamed.ListRequest;
import unnamed.LogUtils;
import unnamed.NewsBottomBar;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.VideoAdHelper;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;

/**
 * Pager callbacks come through OnViewPagerListener, and new comments or replies from the bottom
 * bar come through ReplyActionListener; both act on whatever item currentIndex points at.
 */
public class ContentSmallVideoDetailActivity extends BaseContentDetailActivity implements View.OnClickListener,
    OnViewPagerListener, NewsBottomBar.ReplyActionListener {
  
  /**
   * DataCache key under which the video list travels as JSON, written by start and written again
   * by releaseAndSaveState.
   */
  public static final String DATA_LIST_KEY = "videoDataList";
  public static final String INIT_POS_KEY = "initPos";
  public static final String LOAD_VIDEO_AD_KEY = "isLoadVideoAd";
  public VideoAdHelper videoAdHelper;
  /**
   * May hold entries that fail the instanceof DataBean check; the code treats those as ad pages
   * with no detail, comments or danmaku.
   */
  public List<ContentAllTypeListBean.DataBean> dataList;
  public RecyclerView videoRecycler;
  public ViewPagerLayoutManager layoutManager;
  public FrameLayout bottomCommentContainer;
  public DanmakuContentHolder videoPresenter;
  public NewsBottomBar commentPresenter;
  public String danmakuData;
  /**
   * Index into dataList of the page on screen; detailRequest and relatedRequest read it when they
   * build their params, so it must be updated before either runs.
   */
  public int currentIndex = 0;
  public FrameLayout commentListContainer;
  public View coverView;
  public CommentView commentView;
  public ContentSmallVideoDetailAdapter videoAdapter;
  /**
   * Details keyed by news id; releaseAndSaveState sets it to null, and the callbacks check for
   * null because they can arrive after that.
   */
  public HashMap<String, ContentDetailBean> detailCache = new HashMap<>();
  public ContentDetailRequest detailRequest;
  /**
   * True means the comment list must reload for the current item the next time it is shown;
   * refreshCurrentDetail sets it and showCommentList clears it.
   */
  public boolean commentCountPending = true;
  public View settingDialogView;
  public ContentViewPageRequest relatedRequest;
  public DetailRefreshReceiver detailReceiver;
  /**
   * Incremented for each page of results that loadMoreVideos receives; -1 stops further loading
   * and skips saving state on exit.
   */
  public int currentPage;
  public boolean isLoadVideoAd;
  public String channelId;
  
  /**
   * 方法描述：根据列表启动页面
   * @param context 上下文
   * @param videoList 视频列表
   * @param tag 频道id
   * @param initPos 位置
   * @param currentPage 当前页
   * @param isLoadVideoAd 是否加载视频广告
   */
  public static void start(Context context, List<ContentAllTypeListBean.DataBean> videoList,
      String tag, int initPos, int currentPage, boolean isLoadVideoAd) {
    //保存缓存
    DataCache.put(DATA_LIST_KEY, new Gson().toJson(videoList));
    // The list goes through DataCache instead of the intent, so only the channel id, start index,
    // page and ad flag are sent as extras.
    Intent intent = new Intent(context, ContentSmallVideoDetailActivity.class);
    intent.putExtra("contentChannelId", tag);
    intent.putExtra(INIT_POS_KEY, initPos);
    intent.putExtra("currentPage", currentPage);
    intent.putExtra(LOAD_VIDEO_AD_KEY, isLoadVideoAd);
    context.startActivity(intent);
  }
  
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This is a static field of Jzvd, so it applies to every player for the rest of the process,
    // not only to this screen.
    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
  }
  
  @Override public View createContentView() throws Exception {
    //透明状态栏
    ActivityUtils.setTransparentStatusBar(this);
    View contentView = View.inflate(this, R.layout.activity_small_video, null);
    //状态栏容器
    View statusBarContainer = contentView.findViewById(R.id.view_status_bar);
    //返回，设置
    ImageView back = (ImageView) contentView.findViewById(R.id.iv_back);
    ImageView setting = (ImageView) contentView.findViewById(R.id.iv_setting);
    //视频列表
    videoRecycler = (RecyclerView) contentView.findViewById(R.id.rv_videos);
    //弹幕容器
    FrameLayout danmakuContainer = (FrameLayout) contentView.findViewById(R.id.fl_danmaku);
    //评论容器
    bottomCommentContainer =
        (FrameLayout) contentView.findViewById(R.id.fl_bottom_comment);
    commentListContainer =
        (FrameLayout) contentView.findViewById(R.id.fl_comment_list);
    coverView = contentView.findViewById(R.id.view_cover);
    // Runs on every layout pass, so the comment bar switches mode whenever the keyboard appears or
    // hides; commentPresenter is assigned later in this method, before any layout pass can run.
    contentView.getViewTreeObserver()
        .addOnGlobalLayoutListener(
            () -> commentPresenter.setCommentBarMode(KeyboardUtils.isKeyboardShowing(this)));
    //状态栏高度
    statusBarContainer.post(() -> {
      // Deferred with post so the height change runs on the UI queue after the inflated view is
      // attached.
      ViewGroup.LayoutParams layoutParams = statusBarContainer.getLayoutParams();
      layoutParams.height = ResourceUtils.getStatusBarHeight();
      statusBarContainer.setLayoutParams(layoutParams);
    });
    //返回
    back.setOnClickListener(this);
    //设置
    setting.setOnClickListener(this);
    //设置数据
    videoRecycler.setHasFixedSize(true);
    // One item fills each page and the manager reports page changes through onPageSelected and
    // onPageRelease.
    layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
    videoRecycler.setLayoutManager(layoutManager);
    layoutManager.setOnViewPagerListener(this);
    videoAdapter = new ContentSmallVideoDetailAdapter(this, dataList);
    videoRecycler.setAdapter(videoAdapter);
    //弹幕
    danmakuContainer.addView(videoPresenter.getView());
    // Uses the detail that getLoadingState cached for the starting item.
    loadDanmaku(detailCache.get(this.dataList.get(currentIndex).getId()));
    //评论栏
    commentPresenter = new NewsBottomBar(this);
    bottomCommentContainer.addView(commentPresenter.createView());
    commentPresenter.setData(detailCache.get(dataList.get(currentIndex).getId()), null);
    //评论图标点击：切换评论列表
    commentPresenter.setCommentIconListener(v -> {
      if (commentListContainer.getVisibility() == View.GONE) {
        showCommentList();
      } else {
        hideCommentList();
      }
    });
    //调整高度
    adjustRecyclerHeight();
    //评论列表
    commentView = new CommentView(this) {
      @Override public void onGoCommentClick(View view) {
        commentPresenter.showKeyboard();
      }
  
      @Override public ContentDetailBean getDetail() {
        return detailCache.get(dataList.get(currentIndex).getId());
      }
    };
    // commentCountPending is still true, so the first showCommentList loads this list again.
    commentView.loadData(dataList.get(currentIndex).getId());
    commentListContainer.addView(commentView.createView());
    //评论列表点击事件
    commentView.setOnCommentItemClickListener((item, position) -> {
      // The reply target is the tapped comment's id, a hint holding its author's nickname, and its
      // position, which onReplyUpdated later receives.
      commentPresenter.setReplyTarget(item.getCommentId(),
          ResourceUtils.getString(R.string.hint_content_comment_reply, item.getUserNickName()),
          position);
      commentView.smoothScrollToPosition(position);
      commentPresenter.showKeyboard();
    });
    commentPresenter.setReplyActionListener(this);
    //半透明点击监听
    coverView.setOnClickListener(v -> hideCommentList());
    // onPageSelected ignores a position equal to currentIndex, so the last-item check for the
    // starting page must be made here.
    videoRecycler.post(() -> {
      scrollToCurrent();
      if (currentIndex == dataList.size() - 1) {
        loadMoreVideos();
      }
    });
    if (isLoadVideoAd) {
      videoAdHelper = new VideoAdHelper();
      videoAdHelper.init(this, videoAdapter,dataList, () -> {
        //如果当前显示的是广告，则滚到下一个视频
        for (int i = 0; i < (currentIndex + 1); i++) {
          // The loop bound is re-read on each pass, so runs of ads are skipped: with currentIndex
          // 0 and ads at indices 0 and 1, item 0 moves it to 1, the bound grows to 2, item 1 moves
          // it to 2, and the pager lands on index 2.
          if (!(dataList.get(i) instanceof ContentAllTypeListBean.DataBean)) {
            currentIndex += 1;
            layoutManager.scrollToPositionWithOffset(currentIndex, 0);
          }
        }
      });
    }
    return contentView;
  }
  
  /**
   * 方法描述：滚动到当前位置并播放当前视频
   */
  private void scrollToCurrent() {
    // After this scroll the current page sits at the top; playback starts 100 ms later so the page
    // has time to be laid out before playCurrentVideo looks for it.
    layoutManager.scrollToPositionWithOffset(currentIndex, 0);
    //停止播放
    Jzvd.releaseAllVideos();
    //播放当前视频
    ResourceUtils.runDelayed(this::playCurrentVideo, 100);
  }
  
  /**
   * 方法描述：播放当前视频
   */
  private void playCurrentVideo() {
    // Takes the first attached child as the page to play, which matches the position
    // scrollToCurrent just placed at the top.
    View resumeView = videoRecycler.getChildAt(0);
    Jzvd.releaseAllVideos();
    if (resumeView != null) {
      CustomJzvd jzvdStd = resumeView.findViewById(R.id.view_video_player);
      jzvdStd.startVideo();
    }
  }
  
  @Override public LoadingPager.PageState getLoadingState() {
    // Runs before createContentView and fills dataList, currentIndex, channelId and the flags it
    // needs; currentPage defaults to 1 when the extra is missing.
    channelId = getIntent().getStringExtra("contentChannelId");
    currentPage = getIntent().getIntExtra("currentPage", 1);
    //视频列表
    dataList = new Gson().fromJson(DataCache.get(DATA_LIST_KEY),
        new TypeToken<List<ContentAllTypeListBean.DataBean>>() {}.getType());
    isLoadVideoAd = getIntent().getBooleanExtra(LOAD_VIDEO_AD_KEY, false);
    //当前位置
    currentIndex = getIntent().getIntExtra(INIT_POS_KEY, 0);
    //请求详情
    detailRequest = new ContentDetailRequest() {
      @Override public RequestParams getParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("news_id", dataList.get(currentIndex).getId());
        return requestParams;
      }
    };
    //视频相关请求
    relatedRequest = new ContentViewPageRequest() {
      @Override public RequestParams getParams() {
        RequestParams requestParams = super.getParams();
        requestParams.put("id", dataList.get(currentIndex).getId());
        return requestParams;
      }
    };
    //开始请求数据
    try {
      // loadData returns the result directly; the detail is cached under its own news id, the
      // related request's result is not kept, and any exception turns the page into the error
      // state.
      ContentDetailBean dataBean = detailRequest.loadData(0, false).getD();
      detailCache.put(dataBean.getNews().getId(), dataBean);
      relatedRequest.loadData(0, false);
      return resolveState(dataList, dataBean);
    } catch (Exception e) {
      LogUtils.e(e.getMessage());
      return LoadingPager.PageState.ERROR;
    }
  }
  
  /**
   * Returns null on an ad page, after teardown has nulled detailCache, or when the current item's
   * detail has not been fetched yet.
   */
  private ContentDetailBean resolveCurrentDetail() {
    if (dataList.get(currentIndex) instanceof ContentAllTypeListBean.DataBean
        && detailCache != null) {
      return detailCache.get(dataList.get(currentIndex).getId());
    }
    return null;
  }
  
  /**
   * The request key is the Base64 form of the item's danmaku URL.
   */
  private void loadDanmaku(ContentDetailBean contentDetailBean) {
    RequestManager.getInstance().onExecute(new RequestTask<>(new InterfaceKeyProvider() {
      @Override public String getInterfaceKey() {
        return new String(Base64.encode(
            contentDetailBean.getNews().getDanmaku_url().getBytes(), Base64.DEFAULT));
      }
    }, new RequestResultCallback<String>() {
      @Override public void onData(@Nullable String data) {
        // Applies the data only if the same item is still on screen, so a slow reply for an
        // earlier page is dropped; the raw data is kept in danmakuData so the settings dialog can
        // replay it.
        if (dataList.get(currentIndex) instanceof ContentAllTypeListBean.DataBean
            && contentDetailBean.getNews()
                .getId().equals(dataList.get(currentIndex).getId())) {
          danmakuData = data;
          videoPresenter.loadDanmakuWithUser(danmakuData, contentDetailBean.getNews().getId());
        }
      }
    }));
  }
  
  /**
   * Logs every page change, then acts only when the position differs from currentIndex.
   */
  @Override public void onPageSelected(int position, boolean isBottom) {
    EventLogger.logEvent(this,"XiaoShiPinDetail_down","小视频详情页_向下滑动");
    if (currentIndex != position) {
      currentIndex = position;
      if (dataList.get(position) instanceof ContentAllTypeListBean.DataBean) {
        //恢复评论栏高度
        if (bottomCommentContainer.getLayoutParams().height == 0) {
          bottomCommentContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
          bottomCommentContainer.requestLayout();
          adjustRecyclerHeight();
        }
        playCurrentVideo();
        // Fetches when no detail is cached, otherwise reuses the cached one without a request.
        if (resolveCurrentDetail() == null) {
          loadCurrentDetail();
        } else {
          refreshCurrentDetail();
        }
      } else {
        // Ad pages collapse the comment bar, stop playback and clear danmaku and the comment bar's
        // data.
        bottomCommentContainer.getLayoutParams().height = 0;
        bottomCommentContainer.requestLayout();
        adjustRecyclerHeight();
        Jzvd.releaseAllVideos();
        //重置弹幕
        videoPresenter.loadDanmakuWithUser("", "");
        //重置评论栏
        commentPresenter.setData(null, null);
      }
      if (currentIndex == dataList.size() - 1) {
        loadMoreVideos();
      }
    }
  }
  
  /**
   * 方法描述：调整列表高度
   */
  private void adjustRecyclerHeight() {
    // Posted so getTop is read after the requestLayout calls made just before this runs.
    videoRecycler.post(() -> {
      ViewGroup.LayoutParams layoutParams = videoRecycler.getLayoutParams();
      layoutParams.height = bottomCommentContainer.getTop();
      videoRecycler.setLayoutParams(layoutParams);
    });
  }
  
  /**
   * Shows the current item's detail in the comment bar, reloads its danmaku and marks the comment
   * list for reload.
   */
  private void refreshCurrentDetail() {
    if (resolveCurrentDetail() != null) {
      commentPresenter.setData(resolveCurrentDetail(), null);
      loadDanmaku(resolveCurrentDetail());
      commentCountPending = true;
    }
  }
  
  /**
   * 方法描述：加载当前视频详情信息
   */
  private void loadCurrentDetail() {
    // Clears the comment bar while the request runs; detailRequest builds its params from
    // currentIndex when it executes.
    commentPresenter.setData(null, null);
    RequestManager.getInstance().onExecute(
        new RequestTask<>(detailRequest, new RequestResultCallback<ContentDetailBean>() {
          @Override public void onData(@Nullable ContentDetailBean data) {
            if (detailCache != null) {
              // Caches every result, even one for an item the user has since left, so going back
              // to it needs no new request.
              detailCache.put(data.getNews().getId(), data);
            }
            if (dataList.get(currentIndex) instanceof ContentAllTypeListBean.DataBean
                && data.getNews().getId().equals(dataList.get(currentIndex).getId())) {
              refreshCurrentDetail();
            }
            // The related request fires after each detail load; its result is not read here.
            RequestManager.getInstance()
                .onExecute(new RequestTask<>(relatedRequest, new RequestResultCallback()));
          }
        }));
  }
  
  /**
   * 方法描述：加载更多视频
   */
  private void loadMoreVideos() {
    // Each call first shows a progress toast; list_count sends the current list size, or "0" when
    // there is no list.
    if (currentPage == -1) {
      return;
    }
    ToastUtils.showToast(this, "加载更多视频中...");
    RequestManager.getInstance().onExecute(
        new RequestTask<>(new ListRequest(){
          @Override
          public RequestParams getParams() {
            RequestParams requestParams =  super.getParams();
            requestParams.put("channel_id",channelId);
            requestParams.put("tt_from","load_more");
            requestParams.put("list_count",dataList==null?"0":
                    String.valueOf(dataList.size()));
            return requestParams;
          }
        }, new RequestResultCallback<ContentAllTypeListBean>() {
          @Override public void onData(ContentAllTypeListBean data) {
            // Only entries of type 4 are appended: a response of 8 entries with 5 of type 4 grows
            // a 10-item list to 15.
            currentPage++;
            for (int i = 0; i < data.getData().size(); i++) {
              if (data.getData().get(i).getType() == 4) {
                dataList.add(data.getData().get(i));
              }
            }
            // Ads are applied again to the grown list before the adapter receives it.
            refreshAdItems();
            videoAdapter.setContextAndItems(ContentSmallVideoDetailActivity.this,
                    dataList);
          }
        }, currentPage));
  }
  
  /**
   * videoAdHelper is only created when isLoadVideoAd is true, so the flag check comes first.
   */
  public void refreshAdItems() {
    if (isLoadVideoAd) {
      videoAdHelper.setDataList(dataList);
      videoAdHelper.bindAdapter(dataList, videoAdapter);
    }
  }
  
  /**
   * Does nothing if the list is already showing; the list slides in from the bottom while the
   * dimming cover fades in.
   */
  private void showCommentList() {
    if (commentListContainer.getVisibility() == View.GONE) {
      if (commentCountPending && resolveCurrentDetail() != null) {
        // Loads only once the current entry has a cached detail.
        commentView.loadData(Objects.requireNonNull(resolveCurrentDetail()).getNews().getId());
        commentCountPending = false;
      }
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
          // Visibility is set when the animation starts so the view is visible for the whole
          // slide.
          commentListContainer.setVisibility(View.VISIBLE);
        }
        
        @Override public void onAnimationEnd(Animation animation) {
          commentListContainer.clearAnimation();
        }
        
        @Override public void onAnimationRepeat(Animation animation) {
          
        }
      });
      commentListContainer.startAnimation(animation);
      Animation coverAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
      coverAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
          coverView.setVisibility(View.VISIBLE);
        }
        
        @Override public void onAnimationEnd(Animation animation) {
          coverView.clearAnimation();
        }
        
        @Override public void onAnimationRepeat(Animation animation) {
          
        }
      });
      coverView.startAnimation(coverAnimation);
    }
  }
  
  private void hideCommentList() {
    // Visibility changes to GONE only when each animation ends, so the slide and fade stay visible
    // until they finish.
    if (commentListContainer.getVisibility() == View.VISIBLE) {
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
          
        }
        
        @Override public void onAnimationEnd(Animation animation) {
          commentListContainer.setVisibility(View.GONE);
          commentListContainer.clearAnimation();
        }
        
        @Override public void onAnimationRepeat(Animation animation) {
          
        }
      });
      commentListContainer.startAnimation(animation);
      Animation coverAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
      coverAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
          
        }
        
        @Override public void onAnimationEnd(Animation animation) {
          coverView.setVisibility(View.GONE);
          coverView.clearAnimation();
        }
        
        @Override public void onAnimationRepeat(Animation animation) {
          
        }
      });
      coverView.startAnimation(coverAnimation);
    }
  }
  
  @Override public void onReplyAdded(ContentCommentReplyBean replyBean, boolean enable) {
    // A new top-level comment goes into the list.
    commentView.addComment(replyBean.getComment());
  }
  
  @Override public void onReplyUpdated(ContentCommentReplyBean replyBean, int position, boolean useUrl) {
    // A reply goes under the comment at the position recorded by setReplyTarget.
    commentView.addReply(replyBean.getComment(), position);
  }
  
  @Override public void onInitTitleBar() {
  
  }
  
  /**
   * Undoes the two EventBus registrations and the receiver registration made in onPreInit.
   */
  @Override public void releaseResources() {
    EventBus.getDefault().unregister(this);
    EventBus.getDefault().unregister(videoPresenter);
    if (detailReceiver != null) {
      unregisterReceiver(detailReceiver);
    }
  }
  
  /**
   * Both finish and onBackPressed call releaseAndSaveState, so on the back path it runs twice and
   * the detailCache null check turns the second call into an early return.
   */
  @Override public void finish() {
    super.finish();
    //停止视频播放
    releaseAndSaveState();
  }
  
  
  @Override public void onPreInit() {
    // Both this activity and the danmaku holder subscribe to EventBus; the holder must exist
    // before createContentView adds its view.
    EventBus.getDefault().register(this);
    videoPresenter = new DanmakuContentHolder(this);
    EventBus.getDefault().register(videoPresenter);
    detailReceiver = new DetailRefreshReceiver();
    IntentFilter loginIntentFilter = new IntentFilter();
    loginIntentFilter.addAction(AppConstants.loginAction);
    // The receiver reloads the current item's detail when a login broadcast arrives.
    registerReceiver(detailReceiver, loginIntentFilter);
    IntentFilter shareIntentFilter = new IntentFilter();
    shareIntentFilter.addAction(AppConstants.shareWxAction);
  }
  
  @Override public void setupData() {
  
  }
  
  @Override public void onInitComplete() {
  
  }
  
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes activity results on to the share SDK's UMShareAPI.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
  
  @Override public void onBackPressed() {
    // When the player takes the back press, the activity stays open and no state is saved.
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
    releaseAndSaveState();
  }
  
  /**
   * 方法描述：释放视频
   */
  private void releaseAndSaveState() {
    // Stops all playback on every call, including calls that then return early.
    Jzvd.releaseAllVideos();
    // Runs once; a later call would move the position and send the list again.
    if (detailCache == null) {
      return;
    }
    if(detailCache!=null){
      detailCache.clear();
    }
    detailCache = null;
    if(dataList==null||currentPage == -1){
      return;
    }
    List<ContentAllTypeListBean.DataBean> dataBeanList = new ArrayList<>();
    // Builds a list without ad entries, moving currentIndex down once for each ad before it: for
    // [video, ad, video, video] with currentIndex 3, the ad at 1 gives 2, which is the same video
    // in the stripped list.
    for (int i = 0; i < dataList.size(); i++) {
      if (dataList.get(i) instanceof ContentAllTypeListBean.DataBean) {
        dataBeanList.add(dataList.get(i));
      } else {
        if (currentIndex > i) {
          currentIndex--;
        }
      }
    }
    // Writes the stripped list back under the same key and broadcasts the adjusted position and
    // page.
    DataCache.put(DATA_LIST_KEY, new Gson().toJson(dataBeanList));
    Intent intent = new Intent(AppConstants.updateSmallVideoListAction);
    intent.putExtra("position",currentIndex);
    intent.putExtra("currentPage",currentPage);
    sendBroadcast(intent);
  }
  
  @Override public void onDestroy() {
    // Releases danmaku and hides any open keyboard before the base teardown.
    videoPresenter.releaseDanmaku();
    if (KeyboardUtils.isKeyboardShowing(this)) {
      KeyboardUtils.hideKeyboard(this);
    }
    super.onDestroy();
  }
  
  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_back) {
      finish();
    } else if (v.getId() == R.id.iv_setting) {
      showSettingDialog();
    }
  }
  
  public void showSettingDialog() {
    // Opens only when the current page has a detail; the dialog's close callback clears
    // settingDialogView.
    if (resolveCurrentDetail() != null) {
      settingDialogView = View.inflate(ContentSmallVideoDetailActivity.this, R.layout.dialog_article_setting, null);
      GuideManager.getInstance().show(ContentSmallVideoDetailActivity.this, settingDialogView,
          resolveCurrentDetail(), isChecked -> {
            if (!isChecked) {
              // Off stores "off", hides the danmaku view and pauses it.
              StaticParams.setAndSaveDanmakuSwitch("off");
              videoPresenter.getView().setVisibility(View.GONE);
              videoPresenter.getDanmakuView().pause();
            } else {
              StaticParams.setAndSaveDanmakuSwitch("on");
              // On stores "on" and shows the danmaku view unless the reply count is "0"; a danmaku
              // view that is already prepared restarts from 0, otherwise cached danmakuData is
              // replayed or fetched again.
              if ("0".equals(resolveCurrentDetail().getNews().getReply_count())) {
                videoPresenter.getView().setVisibility(View.GONE);
              } else {
                videoPresenter.getView().setVisibility(View.VISIBLE);
              }
              if (videoPresenter.getDanmakuView().isPrepared()) {
                videoPresenter.getDanmakuView().seekTo((long) 0);
              } else {
                if (danmakuData != null) {
                  videoPresenter.loadDanmakuWithUser(danmakuData,
                      resolveCurrentDetail().getNews().getId());
                } else {
                  loadDanmaku(resolveCurrentDetail());
                }
              }
            }
          }, () -> settingDialogView = null);
    }
  }
  
  @Override public void onPageRelease(boolean isNext, int position) {
  
  }
  
  /**
   * Runs on the main thread and writes the event's value into the current detail's report flag.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(IntHolder event) {
    if (resolveCurrentDetail() != null) {
      resolveCurrentDetail().getNews().getUser_status().setIs_report(event.getValue());
    }
  }
  
  /**
   * After a login, fetches the current item's detail again and replaces the cached copy only if
   * the same item is still on screen.
   */
  public class DetailRefreshReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      if (intent.getAction() != null && intent.getAction().equals(AppConstants.loginAction)) {
        RequestManager.getInstance().onExecute(
            new RequestTask<>(detailRequest, new RequestResultCallback<ContentDetailBean>() {
              @Override public void onData(@Nullable ContentDetailBean data) {
                if (resolveCurrentDetail() != null
                    && resolveCurrentDetail().getNews().getId().equals(
                    data.getNews().getId())) {
                  if (detailCache != null) {
                    detailCache.put(data.getNews().getId(), data);
                  }
                  // If the guide dialog was open, it is reopened with the fresh detail and its
                  // showing flag is cleared.
                  if (GuideManager.getInstance().isShowing()) {
                    showSettingDialog();
                    GuideManager.getInstance().setShowing(false);
                  }
                }
              }
            }));
      }
    }
  }
  
  @Override public void onPause() {
    super.onPause();
    // Danmaku and Jzvd playback pause and resume together with the activity.
    videoPresenter.pauseDanmaku();
    Jzvd.goOnPlayOnPause();
  }
  
  @Override public void onResume() {
    super.onResume();
    videoPresenter.resumeDanmaku();
    Jzvd.goOnPlayOnResume();
  }
}
