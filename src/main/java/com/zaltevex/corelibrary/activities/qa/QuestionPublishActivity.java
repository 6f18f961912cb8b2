/*
 * Screen for writing and publishing a question: a title, a description, a coin reward, and either
 * a set of images or one short video. Loading asks for storage permission, creates the VOD upload
 * client and fetches upload credentials in a blocking call; the outcome of that fetch decides the
 * page state. Picking or recording a video validates it, saves a thumbnail and starts an upload
 * that stores the resulting URLs in fields. The videoUploading flag refuses publishing until that
 * upload ends. Publishing uploads any images first, attaches the uploaded video only when there
 * are no images, and then queues the publish request. The publish button is enabled only while the
 * title passes the watcher set up in createContentView.
 */
package com.zaltevex.corelibrary.activities.qa;

import pub.devrel.easypermissions.AfterPermissionGranted;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarImageSelectActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QAUploadBean;
import com.zaltevex.corelibrary.bean.qa.UploadMediaBean;
import com.zaltevex.corelibrary.bean.upload.AliyunSTSBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.video_input.VideoInputDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.RewardCoinSelectPopup;
import unnamed.PopupManager;
import unnamed.DialogHelper;
import unnamed.RequestTask;
import unnamed.FileUtils;
import unnamed.ActivityUtils;
import unnamed.StringFormatter;
import unnamed.FileUtil;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.JsonRequest;
import unnamed.RequestParams;
import unnamed.LogUtils;
import unnamed.LoadingViewBinder;
import unnamed.UriUtils;
import unnamed.VideoUploadUtils;
import unnamed.AliyunStsRequest;
import unnamed.PopupViewAdapter;
import unnamed.SimpleTextWatcher;
import unnamed.VideoChooseHandler;
import unnamed.QuestionImageUploadRequest;
import unnamed.QuestionPublishRequest;
import unnamed.QuestionPublishCallback;
import unnamed.EventLogger;
import unnamed.CommentSortPopup;

public class QuestionPublishActivity extends BaseTransparentStatusBarImageSelectActivity implements View.OnClickListener, VideoInputDialog.OnVideoInputListener {

    /**
     * Activity-result codes. They are distinct so onActivityResult can tell a video pick (16) from
     * an image add (17) or an image replace (18).
     */
    public static final int REQUEST_PICK_VIDEO = 16;
    public static final int REQUEST_ADD_IMAGE = 17;
    public static final int REQUEST_REPLACE_IMAGE = 18;
    public static final int REQUEST_PERMISSION_STORAGE = 32;
    public static final int REQUEST_PERMISSION_CAMERA = 33;

    static {
        // Loads the native library when the class loads, so the native method declared below can
        // be resolved.
        System.loadLibrary("getIKeyJni");
    }

    @BindView(R2.id.page_back)
    public LinearLayout pageBack;
    @BindView(R2.id.page_extension_ll)
    public LinearLayout pageExtensionLl;
    @BindView(R2.id.fl_page_title)
    public FrameLayout flPageTitle;
    /**
     * Alias for this activity, used as the Context for popups, toasts and event logging inside
     * listeners.
     */
    public Context context = this;
    @BindView(R2.id.et_input_question)
    public EditText etInputQuestion;
    @BindView(R2.id.et_input_question_description)
    public EditText etInputQuestionDescription;
    @BindView(R2.id.ll_reward)
    public LinearLayout llReward;
    @BindView(R2.id.tv_reward_num)
    public TextView tvRewardNum;
    @BindView(R2.id.sngl_images)
    public BGASortableNinePhotoLayout snplImages;
    @BindView(R2.id.tv_img_hint)
    public TextView tvImgHint;
    @BindView(R2.id.tv_how_ask_question)
    public TextView tvHowAskQuestion;
    @BindView(R2.id.bg_home_status_bar)
    public View bgHomeStatusBar;
    @BindView(R2.id.page_title)
    public TextView pageTitle;
    /**
     * Created in code by addPublishButton rather than bound, so onClick matches it by
     * R.id.tv_question_publish.
     */
    public TextView publishButton;

    /**
     * Created in getLoadingState before any video can be chosen. The delete button cancels it to
     * stop an upload still in progress.
     */
    public VODSVideoUploadClient uploadClient;
    /**
     * Upload credentials fetched in getLoadingState and passed to every video upload.
     */
    public AliyunSTSBean stsBean;
    @BindView(R2.id.rl_video_upload)
    public RelativeLayout rlVideoUpload;
    @BindView(R2.id.iv_choose_video)
    public ImageView ivChooseVideo;
    @BindView(R2.id.iv_video_thumbnail)
    public ImageView ivVideoThumbnail;
    @BindView(R2.id.iv_choose_video_delete)
    public ImageView ivChooseVideoDelete;
    /**
     * True from startVideoUpload until its success or failure callback. submitQuestion refuses to
     * publish while it is set.
     */
    public boolean videoUploading = false;
    public boolean submitting = false;
    /**
     * Thumbnail bitmap saved to a file so the upload can send it as the video cover.
     */
    public File videoThumbnailFile;
    @BindView(R2.id.ll_loading)
    public LinearLayout llLoading;
    @BindView(R2.id.tv_loading)
    public TextView tvLoading;
    @BindView(R2.id.imageView2)
    public ImageView imageView2;
    /**
     * Loading popup created lazily by showLoadingDialog and reused. The image-upload failure path
     * dismisses it.
     */
    public CommentSortPopup loadingDialog2;

    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Recording a video needs both camera and microphone access.
     */
    public String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * An empty string means no video. videoPath is the chosen local file; videoUrl and
     * videoCoverUrl are filled by a successful upload. submitQuestion attaches a video only when
     * videoUrl is non-empty.
     */
    public String videoPath = "";
    public String videoUrl = "";
    public String videoCoverUrl = "";

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        // Returns a new map on each call. Its only key is the image grid, mapped to
        // REQUEST_ADD_IMAGE (17).
        HashMap<BGASortableNinePhotoLayout, Integer> maxCounts = new HashMap<>();
        maxCounts.put(snplImages, REQUEST_ADD_IMAGE);
        return maxCounts;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        // Same shape as getMaxCounts, but maps the grid to REQUEST_REPLACE_IMAGE (18).
        HashMap<BGASortableNinePhotoLayout, Integer> photoCounts = new HashMap<>();
        photoCounts.put(snplImages, REQUEST_REPLACE_IMAGE);
        return photoCounts;
    }

    @Override
    public View createContentView() throws Exception {
        ActivityUtils.setupStatusBar(this);

        View contentView = View.inflate(this, R.layout.activity_ask_question, null);
        // Binding must run before any bound field below is used, or those fields are still null.
        ButterKnife.bind(this, contentView);
        //设置标题栏高度
        bgHomeStatusBar.post(new Runnable() {
            @Override
            public void run() {
                // Runs through post so it executes after the view is attached. It sets the
                // spacer's height to the status bar height so the page content starts below it.
                ViewGroup.LayoutParams layoutParams = bgHomeStatusBar.getLayoutParams();
                layoutParams.height = ResourceUtils.getStatusBarHeight();
                bgHomeStatusBar.setLayoutParams(layoutParams);
            }
        });
        pageTitle.setVisibility(View.GONE);
        //返回
        pageBack.setOnClickListener(this);
        //扩展区域添加发布按钮
        addPublishButton();
        llReward.setOnClickListener(this);
        snplImages.setDelegate(this);
        //上传视频按钮
        ivChooseVideo.setVisibility(View.VISIBLE);
        ivChooseVideo.setOnClickListener((v) -> {
            // Opens a bottom popup of video sources. VideoChooseHandler gets this activity so it
            // can act on the choice.
            PopupWindow popupWindow = new CommentSortPopup.Builder(context)
                    .setLayout(R.layout.window_moment_video_choose) // 布局文件
                    .setAnimationStyle(R.style.AnimFade)     // 动画
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewListener(new PopupViewAdapter(new VideoChooseHandler(this)))  // 设置事件监听
                    .setOutsideTouchable(true) // 是否允许点击空白关闭
                    .setBackgroundAlpha(0.7f) // 窗口背后的背景透明度
                    .create();
            // Skipped when the activity is finishing, because showing a popup on a window that is
            // going away can throw.
            if (!isFinishing()) {
                popupWindow.showAtLocation(ivChooseVideo, Gravity.BOTTOM, 0, 0);
            }


        });

        //视频缩略图
        ivVideoThumbnail.setOnClickListener((v) -> {
            // Opens the file only when a video path is set.
            if (!"".equals(videoPath)) {
                FileUtils.openFile(new File(videoPath), (Activity) context);
            }
        });
        // 删除视频
        ivChooseVideoDelete.setOnClickListener((v) -> {
            // Cancels any upload still running before the picker UI and video fields are reset.
            if (this.uploadClient != null) {
                this.uploadClient.cancel();
            }
            resetVideoSelection();

        });

        //如何提问一个好问题
        tvHowAskQuestion.setOnClickListener(this);

        // The default reward is a quarter of the user's coin balance, capped at 300. For example,
        // a balance of 800 gives 200 and a balance of 2000 gives 300.
        String coinNum = String.valueOf(Math.min(UserSession.getCoin(ResourceUtils.getContext()) / 4, 300) );
        tvRewardNum.setText(ResourceUtils.getString(R.string.reward_coins, coinNum));
        // The tag keeps the bare coin count beside the formatted label. The reward popup listener
        // updates both together.
        tvRewardNum.setTag(coinNum);

        etInputQuestion.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enables publishing only for a title of 4 to 50 characters whose last character
                // is a full-width or ASCII question mark. For example, "Why?" passes, while "Why"
                // and "Hi?" do not. The length test comes first, so charAt is never reached on
                // empty text.
                if (etInputQuestion.getText().length() <= 50 && etInputQuestion.getText().length() >= 4
                        && (etInputQuestion.getText().toString().charAt(etInputQuestion.getText().length() - 1) == '？' || etInputQuestion.getText().toString().charAt(etInputQuestion.getText().length() - 1) == '?')) {
                    publishButton.setClickable(true);
                    publishButton.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                    publishButton.setBackgroundResource(R.drawable.yellow_problem_button);
                } else {
                    publishButton.setClickable(false);
                    publishButton.setTextColor(ResourceUtils.getColor(R.color.color_cce8e8e8));
                    publishButton.setBackgroundResource(R.drawable.gray_problem_button);
                }
            }
        });


        return contentView;
    }

    @AfterPermissionGranted(REQUEST_PERMISSION_STORAGE)
    private void checkReadAndWritePermission() {
        // Requests storage access only when it is missing. After a grant, @AfterPermissionGranted
        // makes EasyPermissions call this method again, and it then finds the permission held and
        // does nothing.
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            EasyPermissions.requestPermissions(this, "视频选择及上传需要外部储存器权限",
                    REQUEST_PERMISSION_STORAGE, storagePermissions);
        }
    }

    private void addPublishButton() {

        // Starts grey and unclickable, the same disabled style the title watcher applies, so a
        // fresh page cannot publish before a valid title is typed.
        publishButton = new TextView(context);
        publishButton.setText(R.string.question_publish);
        publishButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x11));
        publishButton.setTextColor(ResourceUtils.getColor(R.color.color_cce8e8e8));
        publishButton.setBackgroundResource(R.drawable.gray_problem_button);
        publishButton.setGravity(Gravity.CENTER);
        publishButton.setId(R.id.tv_question_publish);
        publishButton.setOnClickListener(QuestionPublishActivity.this);
        publishButton.setClickable(false);

        // The size comes from the x70 and x22 dimensions, and the button is centred vertically in
        // the extension bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x70), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        publishButton.setLayoutParams(layoutParams);

        pageExtensionLl.addView(publishButton);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Permission check and client setup run before the credential request, so the client
        // exists before the user can pick a video.
        checkReadAndWritePermission();
        initUploadClient();
        JsonRequest<RequestResult<AliyunSTSBean>> jsonRequest = new AliyunStsRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                // Adds the role_arn parameter this credential request sends.
                params.put("role_arn", "aliyunclientvodupload");
                return params;
            }
        };
        try {
            // Blocking call. Its result decides the page state through resolveState, and the
            // stored credentials are reused by startVideoUpload.
            RequestResult<AliyunSTSBean> requestResult = jsonRequest.loadData(0, false);
            stsBean = requestResult.getD();
            return resolveState(stsBean);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // Any exception in the request, including one from a null result, ends on the ERROR page.
        return LoadingPager.PageState.ERROR;
    }

    /**
     * 初始化上传的client
     */
    private void initUploadClient() {
        // Uses the application context so the client does not hold on to this activity.
        uploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        // 初始化上传
        uploadClient.init();
    }

    @Override
    public void onVideoSelected(String videoPath) {
        EventLogger.logEvent(context, "ask_video", "提问页面-添加视频按钮");
        // Creating the thumbnail also checks that the file is a readable video: a null result
        // stops the selection below.
        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        this.videoPath = videoPath;
        if (videoThumbnail == null) {
            ToastUtils.show(context, "文件不存在或已损坏");
            return;
        } else {
            long length = new File(this.videoPath).length();
            // 25 * 1024 * 1024 is 26,214,400 bytes. Larger files are rejected before any upload
            // starts.
            if (length > 25 * 1024 * 1024) {
                ToastUtils.showMessage("视频过大，请选择小于25m的视频");
                return;
            } else if (VideoUploadUtils.getDuration(this.videoPath) > 15.0d) {
                LogUtils.debug("videoLength:" + VideoUploadUtils.getDuration(this.videoPath));
                ToastUtils.showMessage("视频过长");
                return;
            }
        }
        //删除视频按钮现实
        ivChooseVideo.setVisibility(View.GONE);
        // Swaps the picker for the thumbnail and delete button, and hides the image grid so images
        // and a video cannot both be chosen.
        ivVideoThumbnail.setVisibility(View.VISIBLE);
        ivChooseVideoDelete.setVisibility(View.VISIBLE);
        tvImgHint.setVisibility(View.INVISIBLE);
        snplImages.setVisibility(View.INVISIBLE);
        ivVideoThumbnail.setImageBitmap(videoThumbnail);
        // The saved file is the cover passed to the upload started on the next line.
        videoThumbnailFile = FileUtil.saveBitmap(videoThumbnail);
        startVideoUpload();
    }

    /**
     * Shows the picker and image grid again. Clearing videoUrl keeps a removed video out of the
     * next submit; videoCoverUrl keeps its old value.
     */
    private void resetVideoSelection() {
        ivChooseVideo.setVisibility(View.VISIBLE);
        ivVideoThumbnail.setVisibility(View.GONE);
        ivChooseVideoDelete.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        videoPath = "";
        videoUrl = "";
        tvImgHint.setVisibility(View.INVISIBLE);
        snplImages.setVisibility(View.VISIBLE);
    }

    private void submitQuestion(View view) {
        // A running video upload blocks publishing; the user is told to wait instead of the submit
        // being queued.
        if (videoUploading) {
            ToastUtils.show(context, "上传视频中，30秒内完成");
        } else {
            // This flag blocks the back key in onKeyDown. Only a failed image upload clears it.
            submitting = true;
            // Disabling the tapped button stops a second tap from starting a parallel submit.
            view.setClickable(false);
            showLoadingDialog(view);
            // Work below runs through RequestManager, and any UI changes inside it go back through
            // runOnUiThread.
            RequestManager.getInstance().execute(() -> {
                UploadMediaBean uploadMediaBean = new UploadMediaBean();
                // Images take priority over video: the video is attached only when the grid is
                // empty.
                if (snplImages.getData() == null || snplImages.getData().size() == 0) {
                    if (!StringFormatter.isEmpty(videoUrl)) {
                        uploadMediaBean.getVideos().add(new UploadMediaBean.MediaBean(videoUrl, videoCoverUrl, ""));
                    }
                } else {
                    QuestionImageUploadRequest uploadFileJsonRequest = new QuestionImageUploadRequest(this);
                    try {
                        // Uploads the grid's images in one blocking request. Each returned entry
                        // becomes an image MediaBean with an empty first field, its poster and its
                        // address.
                        RequestResult<List<QAUploadBean>> requestResult = uploadFileJsonRequest.loadData(0, false);
                        List<QAUploadBean> data = requestResult.getD();
                        if (data != null && data.size() > 0) {
                            for (QAUploadBean qaUploadBean : data) {
                                uploadMediaBean.getImages().add(new UploadMediaBean.MediaBean("", qaUploadBean.getPoster(), qaUploadBean.getAddr()));
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                        // On failure, the dialog, flag and button are restored on the UI thread.
                        // The return skips the publish request.
                        runOnUiThread(() -> {
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }
                            submitting = false;
                            view.setClickable(true);
                            ToastUtils.showMessage("上传失败，请重试");
                        });
                        return;
                    }

                }
                // Queued as its own request task. QuestionPublishCallback receives this activity,
                // 800 and the button, and handles what follows publishing.
                RequestManager.getInstance().execute(new RequestTask<>(new QuestionPublishRequest(this, uploadMediaBean), new QuestionPublishCallback(this, 800, view)));
            });
        }
    }

    private void showLoadingDialog(View view) {
        // Built once and reused on later submits. Touches outside it do not dismiss it.
        if (loadingDialog2 == null) {
            loadingDialog2 = new CommentSortPopup.Builder(context)
                    .setLayout(R.layout.window_loading) // 布局文件
                    .setViewBinder(new LoadingViewBinder())
                    .setBackgroundAlpha(0.7f)
                    .setOutsideTouchable(false) // 是否允许点击空白关闭
                    .create();
        }
        loadingDialog2.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. The publish button is compared with R.id.tv_question_publish
        // because it was created in code.
        if (v.getId() == pageBack.getId()) {
            EventLogger.logEvent(this, "ask_back", "提问页面-返回按钮");
            finish();
        } else if (v.getId() == llReward.getId()) {
            EventLogger.logEvent(context, "ask_coinprize", "提问页面-悬赏金币按钮");
            // The current reward is read from the label as the text after its first colon. A
            // chosen coin updates the label and the tag together.
            PopupManager.showRewardCoinSelect(context, tvRewardNum, tvRewardNum.getText().toString().split(":")[1], new RewardCoinSelectPopup.RewardCoinSelectListener() {
                @Override
                public void onCoinItemClick(String coin) {
                    tvRewardNum.setText(ResourceUtils.getString(R.string.reward_coins, coin));
                    tvRewardNum.setTag(coin);
                }
            });
        } else if (v.getId() == tvHowAskQuestion.getId()) {
            EventLogger.logEvent(context, "ask_howto", "提问页面-如何提一个好问题按钮");
            DialogHelper.showWhatGoodQuestionDialog(this);
        } else if (v.getId() == R.id.tv_question_publish) {
            EventLogger.logEvent(this, "ask_submit", "提问页面-发布按钮");
            submitQuestion(v);
        }
    }

    private void startVideoUpload() {
        // Shows the uploading indicator and sets videoUploading before the upload starts, so a
        // submit tap in between is refused.
        llLoading.setVisibility(View.VISIBLE);
        tvLoading.setText(R.string.uploading_2);
        videoUploading = true;
        VideoUploadUtils.upload(videoPath, videoThumbnailFile, stsBean, uploadClient, new VideoUploadUtils.UploadCallback() {
            @Override
            public void onSuccess(String mediaUrl, String coverUrl) {
                // The URLs are stored before videoUploading is cleared, so once submit is allowed
                // the video URL is already set.
                videoUrl = mediaUrl;
                videoCoverUrl = coverUrl;
                runOnUiThread(() -> {
                    llLoading.setVisibility(View.GONE);
                });
                videoUploading = false;

            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    ToastUtils.showMessage("上传失败，请重试");
                    // A failed upload clears the selection so the user can pick again.
                    resetVideoSelection();
                });
                videoUploading = false;

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While submitting, returning false skips super, so the back key does not close the
            // page during a publish.
            if (submitting) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA)
    public void shootVideo() {
        // As with the storage check, a grant calls this method again through
        // @AfterPermissionGranted, and it then opens the recorder.
        if (!EasyPermissions.hasPermissions(context, cameraPermissions)) {
            EasyPermissions.requestPermissions(this, "视频拍摄需要摄像头权限",
                    REQUEST_PERMISSION_CAMERA, cameraPermissions);
        } else {
            // 视频拍摄
            VideoInputDialog.show(this.getSupportFragmentManager(), this
                    , VideoInputDialog.DEFAULT_MODE, context);
            LogUtils.info("VideoInputDialog", "show1");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Each denied request shows a popup naming the missing permission. Other codes reach only
        // super.
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            PopupManager.showPermissionDenied(context, "外部储存器");
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            //相机，语音权限未打开
            PopupManager.showPermissionDenied(context, "摄像头");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_IMAGE || requestCode == REQUEST_REPLACE_IMAGE) {
                EventLogger.logEvent(context, "ask_pic", "提问页面-添加图片按钮");
                // Both the add and replace codes append the returned paths. The hint then shows
                // the new count, and the video area is hidden.
                snplImages.addMoreData(SelectorActivity.getResultPaths(data));
                tvImgHint.setVisibility(View.VISIBLE);
                tvImgHint.setText(ResourceUtils.getString(R.string.moment_publish_img_hint, snplImages.getData().size()));
                rlVideoUpload.setVisibility(View.GONE);
            } else if (requestCode == REQUEST_PICK_VIDEO) {
                // A picked video is turned into a file path and goes through the same checks as a
                // recorded one.
                onVideoSelected(UriUtils.getPath(this, data.getData()));
            }
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View itemView, int position, String model, ArrayList<String> models) {
        super.onClickDeleteNinePhotoItem(sortableNinePhotoLayout, itemView, position, model, models);
        // After the base handling, an empty grid brings the video area back; otherwise the hint
        // count is refreshed.
        if (sortableNinePhotoLayout.getData().size() == 0) {
            tvImgHint.setVisibility(View.INVISIBLE);
            rlVideoUpload.setVisibility(View.VISIBLE);
        } else {
            tvImgHint.setText(ResourceUtils.getString(R.string.moment_publish_img_hint, sortableNinePhotoLayout.getData().size()));
        }

    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    private native String getQuestionPublishKey();


    @Override
    public void onDestroy() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the focused view's window token before super tears the activity
        // down. Without a focused view there is no token to pass.
        if (null != inputMethodManager && null != this.getCurrentFocus()) {
            /**隐藏软键盘**/
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onDestroy();
    }


}
