/*
 * Shows a swipeable full-screen pager over a list of wallpapers passed in through the Intent,
 * starting at a given position, with a bottom bar to download, collect, like, set as wallpaper,
 * share and go back. On each page change a listener updates currentPosition and currentBean, which
 * every action then reads. It also refetches that item's detail into detailBean, which collect
 * needs, and reports a view. Three items before the end of the list it requests the next page,
 * appending results to the adapter and advancing currentPageIndex. initView must run before
 * initData, and a changed page index is posted on EventBus when the screen is destroyed.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.media.UMImage;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter.WallpaperPagerAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;

import java.io.Serializable;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ContentDetailRequest;
import unnamed.ShareClickListener;
import unnamed.RequestResultCallback;
import unnamed.PageIndexEvent;
import unnamed.WechatCircleShareListener;
import unnamed.UnCollectRequest;
import unnamed.RequestTask;
import unnamed.LikeStateEvent;
import unnamed.QqShareListener;
import unnamed.PopupUtil;
import unnamed.StringFormatter;
import unnamed.KeyedParamsRequest;
import unnamed.ContentChannelRequest;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.WallpaperFileUtil;
import unnamed.ActionReporter;
import unnamed.UserSession;
import unnamed.RequestParams;
import unnamed.ListRequest;
import unnamed.EventLogger;
import unnamed.CollectRequest;
import unnamed.QzoneShareListener;

public class WallpaperViewPageActivity extends AppCompatActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    public static final String TAG = WallpaperViewPageActivity.class.getSimpleName();
    public static final int REQUEST_CODE_STORAGE = 17;
    private ViewPager viewPager;
    /**
     * Index of the page on screen, first taken from the Intent and then kept in sync by the page
     * change listener.
     */
    private int currentPosition;
    /**
     * Page number of list data loaded so far; passed to each load-more task, incremented after
     * each successful append and compared with initialPageIndex in onDestroy.
     */
    private int currentPageIndex;
    private WallpaperPagerAdapter pagerAdapter;
    /**
     * List read from the Intent; the pager adapter is built from it, and its size is sent as
     * list_count on load-more requests.
     */
    private List<ContentAllTypeListBean.DataBean> dataList;
    private ContentAllTypeListBean dataBeanWrap;
    private ListRequest loadMoreRequest;
    /**
     * Item of the page on screen; like, collect, share and the detail request all read it.
     */
    private ContentAllTypeListBean.DataBean currentBean;

    public static ContentAllTypeListBean.DataBean getCurrentBean(WallpaperViewPageActivity activity) {
        return activity.currentBean;
    }
    private String imageOptionsKey;
    private TextView titleView;
    private ContentDetailRequest detailRequest;
    /**
     * Detail of the current item, set to null at the start of each loadDetail and filled when the
     * response arrives; collect is refused while it is null.
     */
    private ContentDetailBean detailBean;
    private TextView supportCountView;

    //下载
    private LinearLayout downloadLayout;
    private LinearLayout collectLayout;
    private LinearLayout likeLayout;
    private LinearLayout backLayout;
    private LinearLayout shareLayout;

    private ImageView shareImage;
    private ImageView supportImage;
    private ImageView collectImage;
    private LinearLayout wallpaperLayout;
    /**
     * Page index at launch, -1 when the Intent carries no "pageIndex" extra.
     */
    private int initialPageIndex;
    /**
     * Both status bar flags start true and nothing in this class reassigns them, so
     * applyStatusBarStyle takes the colored branch and skips the M block.
     */
    private boolean useColoredStatusBar = true;

    private boolean useDarkStatusBarIcons = true;

    /**
     * The list is cast to Serializable, so the list passed in must be serializable; the extra
     * keys, including the spelling "dataBeanWarp", must match the ones initData reads back.
     */
    public static void start(Context context, List<ContentAllTypeListBean.DataBean> dataBean, int position, String key, int pageIndex) {
        Intent intent = new Intent(context, WallpaperViewPageActivity.class);
        intent.putExtra("dataBeanWarp", (Serializable) dataBean);
        intent.putExtra("position", position);
        intent.putExtra("loadingImageOptionsKey", key);
        intent.putExtra("pageIndex", pageIndex);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window style is applied before the layout is set, and views are looked up before
        // initData writes the title and attaches the adapter to them.
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        setContentView(R.layout.activity_wallpaper_viewer);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts only when load-more advanced the page index, so listeners can continue from where
        // this screen left off; starting at page 2 with two successful loads posts 4 with the
        // list.
        if (initialPageIndex != currentPageIndex) {
            EventBus.getDefault().post(new PageIndexEvent(dataList, currentPageIndex));
        }
    }

    public int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.color050D1C);
    }

    /**
     * Lollipop and later lay content under the status bar and color it; KitKat only adds the
     * translucent status flag; no color is set there.
     */
    public void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useColoredStatusBar) {
                getWindow().setStatusBarColor(getStatusBarColor());
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!useDarkStatusBarIcons) {
                // This call replaces the flags set above, so LAYOUT_STABLE is dropped while
                // LIGHT_STATUS_BAR is added.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("position", 0);
        imageOptionsKey = intent.getStringExtra("loadingImageOptionsKey");
        // Both fields start equal, so onDestroy posts only after at least one successful
        // load-more.
        initialPageIndex = currentPageIndex = intent.getIntExtra("pageIndex", -1);
        dataList = (List<ContentAllTypeListBean.DataBean>) intent.getSerializableExtra("dataBeanWarp");
        // With a missing or empty list only a toast is shown; no adapter, page listener, load-more
        // request or detail load is set up.
        if (dataList != null && dataList.size() > 0) {
            currentBean = dataList.get(currentPosition);
            String title = currentBean.getTitle();
            titleView.setText(title);
            pagerAdapter = new WallpaperPagerAdapter(dataList, this, imageOptionsKey);
            viewPager.setAdapter(pagerAdapter);
            // Jumps without animation, and because the listener is added below, this initial jump
            // does not fire onPageSelected and cause a second report or detail load.
            viewPager.setCurrentItem(currentPosition, false);
            // Reports the first page here; the listener reports each later page.
            ActionReporter.reportAction(currentBean.getId(), "detailPageShow", ContentChannelRequest.TYPE_CODE_26);

            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentPosition = position;
                    currentBean = dataList.get(currentPosition);
                    String title = currentBean.getTitle();
                    titleView.setText(title);
                    loadDetail();
                    // Fires only when landing exactly on the third-from-last item; with 20 items
                    // that is position 17, and landing there again sends another request.
                    if (position == dataList.size() - 3) {
                        onLoadMore();
                    }
                    ActionReporter.reportAction(currentBean.getId(), "detailPageShow", ContentChannelRequest.TYPE_CODE_26);
                    updateSupportView();
                }
            });

            // Built before any swipe can reach onLoadMore, which executes this request object.
            initLoadMoreRequest();
            loadDetail();
            updateSupportView();
            updateCollectIcon();

        } else {
            ToastUtils.show("数据异常");
        }
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleView = (TextView) findViewById(R.id.page_title);
        downloadLayout = (LinearLayout) findViewById(R.id.llDownload);
        collectLayout = (LinearLayout) findViewById(R.id.ll_collect);
        likeLayout = (LinearLayout) findViewById(R.id.ll_like);
        shareImage = (ImageView) findViewById(R.id.img_share);
        backLayout = (LinearLayout) findViewById(R.id.page_back);
        wallpaperLayout = (LinearLayout) findViewById(R.id.ll_set_wallpaper);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);

        supportImage = (ImageView) findViewById(R.id.img_support);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        supportCountView = (TextView) findViewById(R.id.tv_support_count);

        downloadLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        wallpaperLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // Only the icon is hidden; sharing still runs through shareLayout.
        shareImage.setVisibility(View.GONE);
        final View statusBar = findViewById(R.id.bg_home_status_bar);
        // Posting defers the resize until the view is attached, then sets its height to the status
        // bar height so content sits below the bar drawn over the layout.
        statusBar.post(new Runnable() {
            @Override
            public void run() {
                statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getStatusBarHeight()));
            }
        });
    }

    /**
     * The endpoint key depends on the current like state; on success the state flips through (x +
     * 1) % 2, so 0 becomes 1 and 1 becomes 0, while the count comes from the server response.
     */
    private void toggleSupport() {
        if (!checkLogin()) {
            return;
        }

        RequestManager.getInstance().execute(new RequestTask<ContentSupportBean>(new KeyedParamsRequest() {
            @Override
            public String getInterfaceKey() {
                return currentBean.getIs_support() == 0 ? "YXBpL25ld3MvbGlzdC9zdXBwb3J0" : "YXBpL25ld3MvbGlzdC91bnN1cHBvcnQ=";
            }

            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("index_id", currentBean.getId());
                return params;
            }
        }, new RequestResultCallback<ContentSupportBean>() {
            @Override
            public void onData(ContentSupportBean data) {
                currentBean.setIs_support((currentBean.getIs_support() + 1) % 2);
                currentBean.setSupport_count(data.getSupport_count());
                updateSupportView();

                ActionReporter.reportAction(currentBean.getId(), "like", ContentChannelRequest.TYPE_CODE_26);
                // Carries the item and its position so other screens showing the same list can
                // update their like state.
                EventBus.getDefault().post(new LikeStateEvent(currentBean, currentPosition, "wallpaper"));
            }
        }));
    }

    /**
     * Refused when not logged in, when the detail has not arrived, or when the loaded detail
     * belongs to a different item than the page on screen.
     */
    private void toggleCollect() {
        if (!checkLogin()) {
            return;
        }

        if (detailBean == null) {
            ToastUtils.show("收藏失败，稍后再试哦~");
            return;
        }

        if (!detailBean.getNews().getId().equals(currentBean.getId())) {
            ToastUtils.show("信息异常，稍后再试哦~");
            return;
        }

        // Captured so both callbacks update the detail the request was sent for, even if a page
        // change makes loadDetail replace detailBean meanwhile.
        final ContentDetailBean collectDetail = detailBean;

        // Only is_collect == 1 counts as collected here; any other value sends a collect request.
        if (detailBean.getNews().getUser_status().getIs_collect() != 1) {
            RequestManager.getInstance().execute(new RequestTask<Object>(new CollectRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    params.put("news_id", collectDetail.getNews().getId());
                    return params;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onData(Object data) {
                    collectDetail.getNews().getUser_status().setIs_collect(1);
                    ToastUtils.show("已收藏，请在我-我的收藏查看");
                    // updateCollectIcon reads the detailBean field, which is the captured object
                    // unless a page change has replaced or cleared it.
                    updateCollectIcon();

                    ActionReporter.reportAction(currentBean.getId(), "collect", ContentChannelRequest.TYPE_CODE_26);
                }

                // Failures show nothing and leave the collect state unchanged.
                @Override
                public void onFailure(String msg) {
                }
            }));
        } else {
            RequestManager.getInstance().execute(new RequestTask<Object>(new UnCollectRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    params.put("news_id", collectDetail.getNews().getId());
                    return params;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onData(Object data) {
                    collectDetail.getNews().getUser_status().setIs_collect(0);
                    ToastUtils.show("已取消收藏");
                    updateCollectIcon();
                }

                @Override
                public void onFailure(String msg) {
                }
            }));

        }

    }

    private void loadDetail() {
        // Cleared first so toggleCollect refuses until the new item's detail arrives; the icon
        // keeps its previous drawing until then, since updateCollectIcon returns early on null.
        detailBean = null;
        detailRequest = new ContentDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                // currentBean is read when the request builds its params, using the item on screen
                // at that moment.
                params.put("news_id", currentBean.getId());
                return params;
            }
        };

        RequestManager.getInstance().execute(new RequestTask<ContentDetailBean>(detailRequest, new RequestResultCallback<ContentDetailBean>() {
            @Override
            public void onData(ContentDetailBean data) {
                detailBean = data;
                updateCollectIcon();
            }
        }));
    }

    @AfterPermissionGranted(REQUEST_CODE_STORAGE)
    private void saveImage() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Once the user grants the permission, the annotation calls this method again, taking the
        // first branch.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            String url = pagerAdapter.getCurrentUrl();
            // An empty URL from the adapter means the current image is not ready, so nothing is
            // saved.
            if (StringFormatter.isEmpty(url)) {
                ToastUtils.show("图片还没准备好哦~");
                return;
            }
            WallpaperFileUtil.saveImage(url);
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要以下权限:\n\n访问设备上的照片", REQUEST_CODE_STORAGE, permissions);
        }
    }

    /**
     * When not logged in it opens the login screen and returns false; callers just return, so the
     * tapped action is not repeated after login.
     */
    private boolean checkLogin() {
        if (UserSession.isLoggedIn(this)) {
            return true;
        } else {
            LoginActivity.start(this);
        }
        return false;
    }

    private void initLoadMoreRequest() {
        loadMoreRequest = new ListRequest() {
            @Override
            public RequestParams getParams() {
                // Extends the base parameters; list_count is read at each request, so 20 loaded
                // items send "20" and a null list sends "0".
                RequestParams params = super.getParams();
                params.put("channel_id", ContentChannelRequest.TYPE_CODE_26);
                params.put("tt_from", "load_more");
                params.put("list_count", dataList == null ? "0" : String.valueOf(dataList.size()));
                return params;
            }
        };
    }

    private void updateCollectIcon() {
        if (detailBean == null) {
            return;
        }

        // Only 0 draws the uncollected icon; any other value draws the collected one.
        if (detailBean.getNews().getUser_status().getIs_collect() == 0) {
            collectImage.setBackgroundResource(R.drawable.ic_uncollection_new);
        } else {
            collectImage.setBackgroundResource(R.drawable.ic_collection);
        }

    }

    private void updateSupportView() {
        if (currentBean.getIs_support() == 0) {
            supportImage.setBackgroundResource(R.drawable.ic_qa_like);
        } else {
            supportImage.setBackgroundResource(R.drawable.ic_qa_like_deep_color);
        }

        // support_count is a string parsed on every refresh; "12" shows 12, while "0" or a
        // negative value shows the placeholder label, and a non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(currentBean.getSupport_count()) > 0) {
            supportCountView.setText(currentBean.getSupport_count());
        } else {
            supportCountView.setText("点赞");
        }

    }

    private void showShareDialog() {
        // The share image is built once from the cover URL and passed to all four share targets.
        String coverUrl = currentBean.getCover().getUrl();
        final UMImage shareImage = new UMImage(this, coverUrl);
        // PopupUtil supplies the container; the lambda inflates the share layout into it and binds
        // each target to its own listener.
        PopupUtil.showPopup(container -> {
            View view = View.inflate(WallpaperViewPageActivity.this, R.layout.icon_share_content, null);
            LinearLayout qq_share = (LinearLayout) view.findViewById(R.id.ll_qq_share);
            LinearLayout qzone_share = (LinearLayout) view.findViewById(R.id.ll_qqzone_share);
            LinearLayout wechat_share = (LinearLayout) view.findViewById(R.id.ll_wechat_share);
            LinearLayout pyq_share = (LinearLayout) view.findViewById(R.id.ll_wechat_circle_share);
            qq_share.setOnClickListener(new QqShareListener(WallpaperViewPageActivity.this, shareImage));
            qzone_share.setOnClickListener(new QzoneShareListener(WallpaperViewPageActivity.this, shareImage));
            wechat_share.setOnClickListener(new ShareClickListener(WallpaperViewPageActivity.this, shareImage));
            pyq_share.setOnClickListener(new WechatCircleShareListener(WallpaperViewPageActivity.this, shareImage));
            container.addView(view);
        }, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        // A RuntimeException thrown while dispatching is printed and the event is reported as
        // consumed instead of ending the activity.
        try {
            result = super.dispatchTouchEvent(event);
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = true;
        }
        return result;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Acts only on a permanent denial by pointing the user to settings; a plain denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == REQUEST_CODE_STORAGE) {
                ToastUtils.showWithContext(this, "您拒绝了读写手机存储权限，请前往设置中开启");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one bottom-bar view; like and back log no event.
        if (R.id.llDownload == v.getId()) {
            EventLogger.logEvent(this, "bizhixiangqing-xiazai", "点击壁纸详情页-下载按钮");
            saveImage();
        } else if (R.id.ll_collect == v.getId()) {
            EventLogger.logEvent(this, "bizhixiangqing-shoucang", "点击壁纸详情页-收藏按钮");
            toggleCollect();
        } else if (R.id.ll_like == v.getId()) {
            toggleSupport();
        } else if (R.id.page_back == v.getId()) {
            finish();
        } else if (R.id.ll_set_wallpaper == v.getId()) {
            EventLogger.logEvent(this, "bizhixiangqing-shezhibizhi", "点击壁纸详情页-设置壁纸按钮");
            // Uses the same adapter URL as saveImage.
            String url = pagerAdapter.getCurrentUrl();
            WallpaperFileUtil.setWallpaper(url);
        } else if (R.id.ll_share == v.getId()) {
            EventLogger.logEvent(this, "bizhixiangqing-fenxiang", "点击壁纸详情页-分享按钮");
            showShareDialog();
        }
    }

    public void onLoadMore() {
        // The page index goes along with the request, and the callback is built with 500.
        RequestManager.getInstance().execute(new RequestTask<ContentAllTypeListBean>(loadMoreRequest, new RequestResultCallback<ContentAllTypeListBean>(500) {
            @Override
            public void onData(ContentAllTypeListBean data) {
                List<ContentAllTypeListBean.DataBean> list = data.getData();
                pagerAdapter.appendData(list);

                // Incremented only on success; a failure leaves the index unchanged, so the next
                // trigger asks for the same page again.
                currentPageIndex++;
            }

            @Override
            public void onFailure(String msg) {
            }
        }, currentPageIndex));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // re-run the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
