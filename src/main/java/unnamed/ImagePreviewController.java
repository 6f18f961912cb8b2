/*
 * Drives a full-screen image preview popup. bindView wires a pager to a
 * BaseImagesPreviewPagerAdapter and sets up the page counter, the title, a tap-to-toggle overlay,
 * and optional download, share and avatar buttons. The download and avatar buttons share one path:
 * each fills urlBuilder, fileNameBuilder and downloadCallback, then calls saveImage. saveImage
 * checks the storage permission and hands a DownloadTask to RequestManager. DownloadTask loads the
 * bitmap, saves it on the main thread under the save directory, and reports the file to any
 * callback. PreviewConfig carries the options that bindView reads, and the Activity is held only
 * weakly.
 */
package unnamed;

import pub.devrel.easypermissions.AfterPermissionGranted;
import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.media.UMImage;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.qq.QQAvatarSetActivity;
import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;
import com.zaltevex.corelibrary.ui.im.jmessage.ViewPagerFixed;

import java.io.File;
import java.lang.ref.WeakReference;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * CommentSortPopup calls bindView with the inflated content view. The adapter passed in must be a
 * BaseImagesPreviewPagerAdapter, because bindView and every button handler cast it to that type
 * and would throw ClassCastException otherwise.
 */
public class ImagePreviewController implements CommentSortPopup.PopupCallback {
    private PagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * These builders hold the URL and file name of the image queued for saving. setImageInfo
     * overwrites them and saveImage reads them, so they must be set before each saveImage call.
     * Both buttons share them, so the latest click decides what is saved.
     */
    private StringBuilder urlBuilder = new StringBuilder();
    private StringBuilder fileNameBuilder = new StringBuilder();

    /**
     * Null means a plain download. Only the avatar path assigns it, and the download button sets
     * it back to null before saving.
     */
    private ResultCallback<File> downloadCallback = null;

    private PreviewConfig config;
    private BackClickListener backListener;

    /**
     * This must equal the value in the annotation on saveImage, so EasyPermissions can call
     * saveImage again after the permission is granted.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 17;
    /**
     * Held weakly so the controller does not keep the activity alive. Any get() may therefore
     * return null once the activity is gone.
     */
    private WeakReference<Activity> activityRef;

    public ImagePreviewController(Activity activity, PagerAdapter adapter,
                                  PreviewConfig config, ViewPager.OnPageChangeListener pageChangeListener,
                                  BackClickListener backListener) {
        activityRef = new WeakReference<>(activity);
        this.adapter = adapter;
        this.pageChangeListener = pageChangeListener;
        this.backListener = backListener;
        this.config = config;
    }

    /**
     * Both builders are cleared before appending, so a shorter new value never keeps trailing
     * characters from the previous one.
     */
    private void setImageInfo(String url, String fileName) {
        fileNameBuilder.delete(0, fileNameBuilder.length());
        fileNameBuilder.append(fileName);

        urlBuilder.delete(0, urlBuilder.length());
        urlBuilder.append(url);
    }

    @Override
    public void bindView(View contentView, int position, CommentSortPopup popup) {
        View viewStatusBar = contentView.findViewById(R.id.view_status_bar);
        final ViewPagerFixed pager = contentView.findViewById(R.id.full_screen_pic_pager);
        final RelativeLayout topAndBottomLayout = contentView.findViewById(R.id.top_and_bottom_content_rl);
        final TextView txtPicTitle, txtTotalPicCount, txtCurrentPicPos;
        txtPicTitle = contentView.findViewById(R.id.pic_title);
        txtTotalPicCount = contentView.findViewById(R.id.total_pic_count);
        txtCurrentPicPos = contentView.findViewById(R.id.current_pic_pos);

        // Posted so the status-bar spacer is resized after the current layout pass, taking its
        // height from ResourceUtils.
        viewStatusBar.post(() -> {
            ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
            layoutParams.height = (ResourceUtils.getStatusBarHeight());
            viewStatusBar.setLayoutParams(layoutParams);
        });

        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The caller's listener is added between the empty listener and the counter-updating one,
        // and ViewPager notifies listeners in the order they were added.
        if (pageChangeListener != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With per-picture titles on, titles must have an entry for every adapter
                // position. With the default one-element array, selecting page 1 would throw
                // ArrayIndexOutOfBoundsException.
                if (config.isPerPicTitle()) {
                    txtPicTitle.setText(config.getTitles()[position]);
                }

                // The counter is split across two views. For example, on the third of 5 pages the
                // current view shows "3" and the total view shows "/5", since getCurrentItem is
                // zero-based.
                txtTotalPicCount.setText("/" + adapter.getCount());
                txtCurrentPicPos.setText(String.valueOf(pager.getCurrentItem() + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The overlay's visibility flag lives in a view tag and starts true because the overlay is
        // shown at first. The tap handler reads it and flips it.
        pager.setTag(R.id.is_top_and_bottom_rl_showed, true);
        // The listeners are attached before this call, so jumping to a nonzero start page updates
        // the counters through onPageSelected. The counters are also set directly below, which
        // covers position 0, where no selection change is reported.
        pager.setCurrentItem(config.getCurrentPosition());

        BaseImagesPreviewPagerAdapter mAdapter = (BaseImagesPreviewPagerAdapter) adapter;
        mAdapter.setOnPicClickListener((clickedView) -> {
            // Each tap on a picture animates the overlay out or in over 300 ms and stores the new
            // state, so taps alternate between hide and show.
            if ((boolean) pager.getTag(R.id.is_top_and_bottom_rl_showed)) {
                ViewAnimator.hide(topAndBottomLayout, 300, 1.0F);
                pager.setTag(R.id.is_top_and_bottom_rl_showed, false);
            } else {
                ViewAnimator.show(topAndBottomLayout, 300, 1.0F);
                pager.setTag(R.id.is_top_and_bottom_rl_showed, true);
            }
        });

        txtTotalPicCount.setText("/" + adapter.getCount());
        txtCurrentPicPos.setText(String.valueOf(pager.getCurrentItem() + 1));

        if (config.isDownloadEnabled()) {
            contentView.findViewById(R.id.download_pic).setOnClickListener((clickedView) -> {
                BaseImagesPreviewPagerAdapter mAdapter1 = (BaseImagesPreviewPagerAdapter) adapter;
                // The path matches where DownloadTask saves: save directory, then app_name, then
                // the item key plus ".png". For a key "abc" that is .../<app_name>/abc.png. If the
                // file already exists, a toast is shown and nothing is downloaded.
                String fileName = mAdapter1.getItemKey(pager.getCurrentItem());
                String filePath = new File(FileUtil.getSaveDirectory(), ResourceUtils.getString(R.string.app_name))
                        .getPath() + "/" + fileName + ".png";

                if (FileUtil.fileExists(filePath)) {
                    ToastUtils.show("图片已存在");
                    return;
                }

                // Clearing this stops an AvatarSaveCallback left over from an earlier avatar click
                // from firing on a plain download.
                downloadCallback = null;
                setImageInfo(mAdapter1.getImageUrl(pager.getCurrentItem()), mAdapter1.getItemKey(pager.getCurrentItem()));
                saveImage();
            });

            contentView.findViewById(R.id.share_pic).setOnClickListener((clickedView) -> {
                int currentIndex = pager.getCurrentItem();
                String picUrl = ((BaseImagesPreviewPagerAdapter) adapter).getImageUrl(currentIndex);
                // One UMImage is built per share click from the current page's URL. All four share
                // listeners receive that same image along with this controller.
                final UMImage image = new UMImage(BaseActivity.getCurrentActivity(), picUrl);
                PopupUtil.showPopup((itemContainer) -> {
                    View shareView = View.inflate(activityRef.get(), R.layout.icon_share_content, null);

                    LinearLayout ll_qq = shareView.findViewById(R.id.ll_qq_share);
                    LinearLayout ll_qq_zone = shareView.findViewById(R.id.ll_qqzone_share);
                    LinearLayout ll_wechat = shareView.findViewById(R.id.ll_wechat_share);
                    LinearLayout ll_wechat_circle = shareView.findViewById(R.id.ll_wechat_circle_share);

                    ll_qq.setOnClickListener(new QqShareListener(this, image));
                    ll_qq_zone.setOnClickListener(new QzoneShareListener(this, image));
                    ll_wechat.setOnClickListener(new WechatShareListener(this, image));
                    ll_wechat_circle.setOnClickListener(
                            new WechatCircleShareListener(this, image));

                    itemContainer.addView(shareView);
                });
            });
        } else {
            contentView.findViewById(R.id.download_pic).setVisibility(View.GONE);
            contentView.findViewById(R.id.share_pic).setVisibility(View.GONE);
        }

        TextView txtSetQqAvatar = contentView.findViewById(R.id.tv_set_qq_avatar);
        if (config.isQqAvatarEnabled()) {
            txtSetQqAvatar.setVisibility(View.VISIBLE);
            txtSetQqAvatar.setOnClickListener((clickedView) -> {
                EventLogger.logEvent(activityRef.get(), "TouXiangSet_use", "头像设置页_设为QQ头像");
                // The avatar flow runs only when the package checked here is installed; otherwise
                // it shows the not-installed toast.
                if (FileUtils.isAppInstalled(activityRef.get(), "com.tencent.mobileqq")) {
                    // Clicks are disabled so a second tap cannot start another download while one
                    // is pending. The view is re-enabled at once when the file already exists;
                    // otherwise the view is handed to AvatarSaveCallback.
                    txtSetQqAvatar.setClickable(false);
                    BaseImagesPreviewPagerAdapter mAdapter1 = (BaseImagesPreviewPagerAdapter) adapter;

                    String fileName = mAdapter1.getItemKey(pager.getCurrentItem());
                    //文件全路径
                    String filePath = new File(FileUtil.getSaveDirectory(), ResourceUtils.getString(R.string.app_name))
                            .getPath() + "/" + fileName + ".png";

                    if (FileUtil.fileExists(filePath)) {
                        setQqAvatar(new File(filePath));
                        txtSetQqAvatar.setClickable(true);
                    } else {
                        // A non-null callback makes saveImage use the four-argument DownloadTask
                        // constructor, so the saved file reaches setQqAvatar through this
                        // callback.
                        downloadCallback = new AvatarSaveCallback(this, txtSetQqAvatar);
                        setImageInfo(mAdapter1.getImageUrl(pager.getCurrentItem()), mAdapter1.getItemKey(pager.getCurrentItem()));
                        saveImage();
                    }
                } else {
                    ToastUtils.showToast(activityRef.get(), ResourceUtils.getString(R.string.qq_not_install));
                }
            });
        } else {
            txtSetQqAvatar.setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.iv_back_ll).setOnClickListener((clickedView) -> {
            if (backListener != null) {
                backListener.onBackClick();
            }
        });

        // The initial title comes from the per-picture array at the configured start position, so
        // that index must exist in titles; otherwise the single shared title is used.
        if (config.isPerPicTitle()) {
            txtPicTitle.setText(config.getTitles()[config.getCurrentPosition()]);
        } else {
            txtPicTitle.setText(config.getTitle());
        }
    }

    /**
     * Passes the saved file to QQAvatarSetActivity along with the activity from the weak
     * reference.
     */
    private void setQqAvatar(File path) {
        QQAvatarSetActivity.start(activityRef.get(), path);
    }

    /**
     * If the permission is held, this queues a DownloadTask built from the current builders, with
     * downloadCallback attached only when it is non-null. If not, it requests the permission with
     * a rationale. When EasyPermissions calls this again after a grant, it reads whatever the
     * builders and downloadCallback hold at that moment.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION_REQUEST_CODE)
    private void saveImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(activityRef.get(), perms)) {
            if (downloadCallback == null) {
                RequestManager.getInstance().execute(
                        new DownloadTask(urlBuilder.toString(), activityRef.get(), fileNameBuilder.toString()));
            } else {
                RequestManager.getInstance().execute(
                        new DownloadTask(urlBuilder.toString(), activityRef.get(),
                                fileNameBuilder.toString(), downloadCallback));
            }
        } else {
            EasyPermissions.requestPermissions(activityRef.get(),
                    "保存图片需要以下权限:\n\n"
                            + "访问设备上的照片",
                    STORAGE_PERMISSION_REQUEST_CODE, perms);
        }
    }

    /**
     * The setters return this so they can be chained. Defaults are download on, avatar off, start
     * position 0, one shared empty title, and a titles array holding a single empty string.
     */
    public static class PreviewConfig {
        private boolean downloadEnabled = true, qqAvatarEnabled = false;
        private int currentPosition = 0;
        private boolean perPicTitle = false;
        private String title = "";
        private String[] titles = {""};

        public int getCurrentPosition() {
            return currentPosition;
        }

        public boolean isQqAvatarEnabled() {
            return qqAvatarEnabled;
        }

        public boolean isPerPicTitle() {
            return perPicTitle;
        }

        public boolean isDownloadEnabled() {
            return downloadEnabled;
        }

        public String getTitle() {
            return title;
        }

        public String[] getTitles() {
            return titles;
        }

        public PreviewConfig setQqAvatarEnabled(boolean qqAvatarEnabled) {
            this.qqAvatarEnabled = qqAvatarEnabled;
            return this;
        }

        public PreviewConfig setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            return this;
        }

        public PreviewConfig setPerPicTitle(boolean perPicTitle) {
            this.perPicTitle = perPicTitle;
            return this;
        }

        public PreviewConfig setDownloadEnabled(boolean downloadEnabled) {
            this.downloadEnabled = downloadEnabled;
            return this;
        }

        public PreviewConfig setTitle(String title) {
            this.title = title;
            return this;
        }

        public PreviewConfig setTitles(String[] titles) {
            this.titles = titles;
            return this;
        }
    }

    /**
     * Called from the back button. With a null listener, a back tap does nothing.
     */
    public interface BackClickListener {
        void onBackClick();
    }

    /**
     * Saves the picture at url as <save dir>/<app_name>/<fileName>.png; the callback gets that file.
     */
    public static class DownloadTask implements Runnable {
        private final String url;
        private final Activity activity;
        private final String fileName;
        private final ResultCallback<File> callback;

        /**
         * Delegates with a null callback, so the null checks in run skip all reporting and only
         * the toast on failure remains.
         */
        public DownloadTask(String url, Activity activity, String fileName) {
            this(url, activity, fileName, null);
        }

        public DownloadTask(String url, Activity activity, String fileName, ResultCallback<File> callback) {
            this.url = url;
            this.activity = activity;
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The bitmap is loaded on whichever thread RequestManager runs this task on. Saving
            // and every callback are then posted to the main thread. A null bitmap shows the
            // failure toast and calls onFailure with the URL; on success the callback gets a File
            // built the same way as the path checked in bindView.
            Bitmap bitmap = ShareUtils.loadBitmap(url);
            ResourceUtils.runOnMainThread(() -> {
                if (bitmap == null) {
                    ToastUtils.show(ResourceUtils.getString(R.string.pic_download_fail));
                    if (callback != null) {
                        callback.onFailure(url);
                    }
                    return;
                }
                ShareUtils.saveBitmap(activity, bitmap, fileName);
                if (callback != null) {
                    callback.onSuccess(new File(new File(FileUtil.getSaveDirectory(), ResourceUtils.getString(R.string.app_name)), fileName + ".png"));
                }
            });
        }
    }
}
