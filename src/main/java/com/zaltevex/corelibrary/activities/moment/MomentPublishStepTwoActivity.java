/*
 * Runs the second step of publishing a moment: the user gives a contact number, text, and either
 * photos or one short video, then submits them together with the purpose list passed in by the
 * previous screen. getLoadingState reads the purposes, creates the video upload client and loads
 * upload credentials into stsResult. createContentView then reads those credentials and wires up
 * the views. A chosen video is checked and uploaded at once; the returned vid and cover URL are
 * sent with the moment. The fields mediaType, videoVid, uploading and committing carry the shared
 * state that onCommitClicked checks before it sends the commit request.
 */
package com.zaltevex.corelibrary.activities.moment;

import pub.devrel.easypermissions.AfterPermissionGranted;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.PurposeChooseDataBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.upload.AliyunSTSBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.video_input.VideoInputDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.PopupManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.FileUtils;
import unnamed.PurposeRecordDao;
import unnamed.IndeterminateDrawable;
import unnamed.CircularProgressDrawable;
import unnamed.FileUtil;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UriUtils;
import unnamed.UserSession;
import unnamed.MomentCommitRequest;
import unnamed.VideoUploadUtils;
import unnamed.JsonRequest;
import unnamed.AliyunStsRequest;
import unnamed.PopupViewAdapter;
import unnamed.RequestParams;
import unnamed.VideoChooseHandler;
import unnamed.LogUtils;
import unnamed.EventLogger;
import unnamed.AppConstants;
import unnamed.CommentSortPopup;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MomentPublishStepTwoActivity extends BaseImageSelectActivity implements VideoInputDialog.OnVideoInputListener {
    /**
     * Refers to this activity, so lambdas and anonymous request classes can use it as a Context.
     */
    private Context context = this;
    private EditText contactEdit;//发表帖子填写社交号
    private EditText contentEdit;//发表帖子填写内容
    private TextView purposeText;//用户选择的帖子目的
    /**
     * True from the moment a commit request starts until its onFinish callback; onKeyDown reads it
     * to ignore the back key during that time.
     */
    private Boolean committing = false;
    private TextView imageHintText;//照片张数提示
    private BGASortableNinePhotoLayout imageLayout;//照片张贴墙
    private RelativeLayout videoUploadLayout;//视频上传布局
    private ImageView chooseVideoButton;
    private ImageView videoThumbnail;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    private ImageView deleteVideoButton;
    private Button commitButton;//提交按钮
    private PopupWindow loadingPopup;//加载中圈圈
    private ArrayList<PurposeChooseDataBean> purposeList;//帖子目的
    private CommentSortPopup videoChoosePopup;
    private final static int NO_MEDIA = -1;//未选择媒体
    private final static int IMAGE_TYPE = 33;//图片类型
    private final static int VIDEO_TYPE = 34;//视频类型
    /**
     * Photos and video are exclusive: picking photos sets IMAGE_TYPE and hides the video area, an
     * accepted video sets VIDEO_TYPE and hides the photo wall, and clearing either sets NO_MEDIA.
     */
    private int mediaType = NO_MEDIA;//当前选择的类型，无任何媒体，图片或视频
    public static final int REQUEST_PICK_VIDEO = 16;//选择视频代码
    private static final int REQUEST_PICK_PHOTO = 17;//选择照片代码
    private static final int REQUEST_PREVIEW_PHOTO = 18;
    private static final String VIDEO_SAVE_DIR = Environment.getExternalStorageDirectory().getPath() + "/youlibao";
    private static String VIDEO_COMPRESS_TAG="VideoCompress";
    private static final int STORAGE_PERMISSION_CODE=32;
    private static final int CAMERA_PERMISSION_CODE=33;
    /**
     * An empty string means no video is selected; the thumbnail click handler checks for it, and
     * resetVideoViews sets it back.
     */
    private String videoPath = "";
    private File videoFile;
    /**
     * Stays empty until an upload reports success, so onCommitClicked refuses a video moment whose
     * upload has not finished.
     */
    private String videoVid = "";//视频vid
    private String videoCoverUrl = "";
    private AliyunSTSBean aliyunSts;
    private RequestResult<AliyunSTSBean> stsResult;
    private VODSVideoUploadClient vodUploadClient;
    private Double videoDuration = 0.0;
    /**
     * Set when an upload starts and cleared in both upload callbacks; it only decides which toast
     * is shown when a video moment is submitted without a vid.
     */
    private boolean uploading = false;
    private String[] storagePermissions={WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE};
    private String[] cameraPermissions={CAMERA,RECORD_AUDIO};

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }
    /**
     * EasyPermissions calls this method again once the storage request is granted; it only asks
     * when a permission is missing.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION_CODE)
    private void checkReadAndWritePermission() {
        if (!EasyPermissions.hasPermissions(this, storagePermissions)){
            EasyPermissions.requestPermissions(this,"视频选择及上传需要外部储存器权限",STORAGE_PERMISSION_CODE,storagePermissions);
        }

    }
    /**
     * Needs stsResult and purposeList to be set, and only getLoadingState assigns them; it also
     * builds the loading popup that every commit reuses.
     */
    @Override
    public View createContentView() throws Exception {
        aliyunSts = stsResult.getD();
        View view = View.inflate(this, R.layout.activity_moment_publish_step_two, null);
        contactEdit = view.findViewById(R.id.moment_publish_contact_num);
        contentEdit = view.findViewById(R.id.moment_publish_content);
        purposeText = view.findViewById(R.id.moment_publish_purpose);
        imageHintText = view.findViewById(R.id.tv_moment_publish_img_hint);
        imageLayout = view.findViewById(R.id.snpl_moment_publish_images);
        videoUploadLayout = view.findViewById(R.id.rl_video_upload);
        chooseVideoButton = view.findViewById(R.id.iv_choose_video);
        videoThumbnail = view.findViewById(R.id.iv_video_thumbnail);
        loadingLayout = view.findViewById(R.id.ll_loading);
        loadingText = view.findViewById(R.id.tv_loading);
        deleteVideoButton = view.findViewById(R.id.iv_choose_video_delete);
        commitButton = view.findViewById(R.id.moment_publish_btn_commit);
        initLoadingPopup();
        // A social type of 2 gets a free-text field, types 1 and 3 get a numeric field, and any
        // other value keeps the layout's default hint and input type.
        if (UserSession.getSocialType(context) == 2) {
            contactEdit.setHint(R.string.moment_publish_input_wechat_hint);
            contactEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (UserSession.getSocialType(context) == 1 || UserSession.getSocialType(context) == 3) {
            contactEdit.setHint(R.string.moment_publish_input_qq_hint);
            contactEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (UserSession.getSocialNumber(context) != null) {
            contactEdit.setText(UserSession.getSocialNumber(context));
        }
        // The alternate content hint is used only when the switch settings are loaded and the
        // moment like feature is turned off.
        if (MainActivity.loadSwitchBean() != null && !MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
            contentEdit.setHint(R.string.moment_publish_input_content_hint_hide_coin);
        } else {
            contentEdit.setHint(R.string.moment_publish_input_content_hint);
        }

        StringBuilder purposeStr = new StringBuilder();//用户选择的目的的拼接内容
        // Each purpose is formatted through the moment_purpose string and given a leading space,
        // so the text after the prefix starts with a space.
        for (int i = 0; i < purposeList.size(); i++) {//用于拼接字符串内容
            purposeStr.append(" ").append(ResourceUtils.formatString(R.string.moment_purpose, purposeList.get(i).getContent()));
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我想要"+purposeStr);
        // The colour span starts after the three-character prefix and covers all of purposeStr;
        // for example, two purposes that format to four characters each give a 10-character
        // purposeStr, so characters 3 to 13 are coloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3ab1ff)), 3, purposeStr.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        purposeText.setText(spannableStringBuilder);
        imageHintText.setText(ResourceUtils.formatString(R.string.moment_publish_img_hint, 0));//设置初始标题内容
        imageLayout.setDelegate(this);    //设置照片模块代理
        chooseVideoButton.setVisibility(View.VISIBLE);
        chooseVideoButton.setOnClickListener((View v) -> {
        // A new chooser popup is built on every click, and the dismiss listener drops the
        // reference once it closes.
        videoChoosePopup = new CommentSortPopup.Builder(context)
                .setContentView(R.layout.window_moment_video_choose)
                .setAnimationStyle(R.style.AnimFade)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setViewInterface(new PopupViewAdapter(new VideoChooseHandler(this))).setOutsideTouchable(true).setBackgroundAlpha(0.7f).create();
        videoChoosePopup.setOnDismissListener(() -> videoChoosePopup = null);
        // The popup is shown only while the activity is not finishing, because attaching a window
        // to an activity that is closing can fail.
        if(!this.isFinishing()){videoChoosePopup.showAtLocation(chooseVideoButton, Gravity.BOTTOM, 0, 0);//显示菜单
        }
    });
        videoThumbnail.setOnClickListener((View v)->{
        if (!"".equals(videoPath)) {
            FileUtils.openFile(new File(videoPath),this);
        }
    });
        deleteVideoButton.setOnClickListener((View v)->{
        // Stops any upload in progress before the video state is cleared.
        if (vodUploadClient != null) {
            vodUploadClient.cancel();
        }
        resetVideoViews();
    });

        commitButton.setOnClickListener((View v)   -> onCommitClicked(v));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_PHOTO || requestCode == REQUEST_PREVIEW_PHOTO) {
                ArrayList<String> photos = imageLayout.getData();
                photos.addAll(SelectorActivity.getResultPaths(data));
                imageLayout.setData(photos);
                imageHintText.setVisibility(View.VISIBLE);
                imageHintText.setText(ResourceUtils.formatString(R.string.moment_publish_img_hint, photos.size()));
                mediaType = IMAGE_TYPE;
                videoUploadLayout.setVisibility(View.GONE);
            } else if (requestCode == REQUEST_PICK_VIDEO) {
                onVideoSelected(UriUtils.getPath(this, data.getData()));
            }
        }
    }

    /**
     * 处理拍摄或选取的视频
     *
     * @param videoPath 视频路径
     */
    @Override
    public void onVideoSelected(String videoPath) {
        // Checks run in this order and the first that fails shows a toast: no thumbnail (missing
        // or damaged file), size over 26214400 bytes (25 × 1024 × 1024), then duration over 15. A
        // 30 MB file of 31457280 bytes is therefore rejected on size before its duration is read.
        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        this.videoPath = videoPath; // 视频路径
        if (videoThumbnail == null) {
            ToastUtils.show(context, "文件不存在或已损坏");
        } else if (new File(this.videoPath).length() > 26214400L) {//视频文件大于25m
            ToastUtils.showMessage("视频过大，请选择小于25m的视频");
        } else if(VideoUploadUtils.getDuration(this.videoPath)>15.0){//视频时长大于15s
            LogUtils.debug("videoLength:"+VideoUploadUtils.getDuration(this.videoPath));
            ToastUtils.showMessage("视频过长");
        }else {
            videoDuration=VideoUploadUtils.getDuration(this.videoPath);
            chooseVideoButton.setVisibility(View.GONE);//将添加视频按钮隐藏
            this.videoThumbnail.setVisibility(View.VISIBLE);//显示视频缩略图
            deleteVideoButton.setVisibility(View.VISIBLE);//显示删除图标
            mediaType = VIDEO_TYPE;//设置媒体类型是视频
            imageHintText.setVisibility(View.INVISIBLE);//将图片区域隐藏
            imageLayout.setVisibility(View.INVISIBLE);
            this.videoThumbnail.setImageBitmap(videoThumbnail);//将缩略图设置
            // The thumbnail is written to a file so it can be uploaded as the cover together with
            // the video.
            videoFile = FileUtil.saveBitmap(videoThumbnail); // 视频封面
            uploadVideo();//上传视频
        }
    }
    /**
     * When camera and audio are already granted, the recording dialog opens; otherwise permission
     * is requested, and the annotation runs this method again after the grant so the dialog opens
     * then.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_CODE)
    public void shootVideo() {
        if (EasyPermissions.hasPermissions(context, cameraPermissions)){
            VideoInputDialog.show(getSupportFragmentManager(), this, VideoInputDialog.DEFAULT_MODE, context);
            LogUtils.log("VideoInputDialog","show1");
        }else {
            EasyPermissions.requestPermissions(this,"视频拍摄需要摄像头权限",CAMERA_PERMISSION_CODE,cameraPermissions);
        }

    }
    /**
     * Called from both the page button and the title-bar button. The checks stop at the first
     * failure: contact empty, no media, image mode with an empty wall, then video mode without a
     * vid.
     */
    private void onCommitClicked(View view) {
        EventLogger.onEvent(context, "tijiao1", "点击提交贴子按钮");
        if (contactEdit.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请填写你的联系方式");
        } else if (mediaType == NO_MEDIA) {
            ToastUtils.show(context, "请上传图片或视频");
        } else if (mediaType == IMAGE_TYPE && (imageLayout.getData() == null || imageLayout.getData().isEmpty())) {
            ToastUtils.show(context, "请上传图片，交友成功率暴增87%");
        } else if (mediaType == VIDEO_TYPE && "".equals(videoVid)) {
            if (uploading) {
                ToastUtils.show(context, "上传视频中，30秒内完成");
            } else {
                ToastUtils.show(context, "请上传视频");
            }
        } else {
            // The button is disabled and committing is set before the request so that repeat taps
            // and the back key are ignored; onFinish restores both.
            commitButton.setClickable(false);//禁用提交按钮
            committing = true;
            if(!this.isFinishing()){loadingPopup.showAtLocation(view, Gravity.CENTER, 0, 0);//显示加载圈
                showCover();
            }
            RequestManager.getInstance().execute(new RequestTask<MomentBean>(new MomentCommitRequest() {
                @Override
                public ArrayList<String> getSelectedPaths() {
                    // Falls back to an empty list so the request never receives a null path list.
                    return imageLayout.getData() != null ? imageLayout.getData() : new ArrayList<>();
                }

                @Override
                public RequestParams getParams() {
                    // The vid and cover URL are added only for video moments, and the purposes are
                    // sent as indexed keys, for example tags[0] and tags[1] for two purposes.
                    RequestParams requestParams = super.getParams();
                    if (mediaType == VIDEO_TYPE) {//如果选择的是视频类型则加入视频id和视频封面
                        requestParams.put("vid", videoVid);
                        requestParams.put("cover_url", videoCoverUrl);
                    }

                    requestParams.put("social_number", contactEdit.getText().toString());
                    requestParams.put("content", contentEdit.getText().toString());
                    for (int i = 0; i < purposeList.size(); i++) {
                        requestParams.put("tags[" + i + "]", purposeList.get(i).getContent());
                    }
                    return requestParams;
                }
            }, new RequestResultCallback<MomentBean>() {
                @Override
                public void onData(MomentBean momentBean) {
                    ToastUtils.show(context, "上传成功");
                    PurposeRecordDao moment = new PurposeRecordDao(context);
                    for (int i = 0; i < purposeList.size(); i++) {
                        if (moment.exists(purposeList.get(i).getContent(), UserSession.getUserId(context)))
                            moment.update(purposeList.get(i).getContent(), UserSession.getUserId(context), System.currentTimeMillis());
                        else
                            moment.insert(purposeList.get(i).getContent(), UserSession.getUserId(context), System.currentTimeMillis());
                    }

                    // When the server returns a contact number that differs from the saved one,
                    // the new number is saved and a broadcast announces the change.
                    if (!momentBean.getContact_num().equals(UserSession.getSocialNumber(context))) {
                        UserSession.setSocialNumber(context, momentBean.getContact_num());
                        context.sendBroadcast(new Intent(AppConstants.updateSocialNumberAction));
                    }

                    //创建一个intent 设置action以及额外参数
                    Intent intent = new Intent();
                    // The created moment goes out in a broadcast under the momentData extra before
                    // the activity finishes.
                    intent.setAction(AppConstants.momentCommitAction);
                    intent.putExtra("momentData", momentBean);
                    LogUtils.debug("momentCommitSuc,SendBroadcast");
                    //使用sendBroadcast发送intent即可完成广播的发送
                    sendBroadcast(intent);
                    finish();
                }

                @Override
                public void onFinish() {
                    commitButton.setClickable(true);
                    committing = false;
                    loadingPopup.dismiss();
                    hideCover();
                }
            }));
        }
    }

    /**
     * Builds the centred loading popup with a circular indeterminate drawable; it is created once
     * and shown for each commit.
     */
    private void initLoadingPopup() {
        View contentView = View.inflate(context, R.layout.window_loading, null);
        ProgressBar loadingProgress = contentView.findViewById(R.id.pb_loading);
        IndeterminateDrawable loadingDrawable = new CircularProgressDrawable();
        loadingDrawable.setColor(ResourceUtils.getColor(R.color.main_color));
        loadingProgress.setIndeterminateDrawable(loadingDrawable);
        loadingPopup = new PopupWindow();
        loadingPopup.setContentView(contentView);
        loadingPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Created in getLoadingState, so the client exists before any upload can start.
     */
    private void initVodUploadClient() {
        vodUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        // 初始化VODUploadClient
        vodUploadClient.init();
    }


    @Override
    public void onDestroy() {
        // Cancels any unfinished upload when the activity is destroyed.
        super.onDestroy();
        if (vodUploadClient != null) {
            vodUploadClient.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down during a commit is consumed; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && committing) {//disable back button when committing
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //删除的视频时候，将该删除按钮隐藏，视频缩略图隐藏，添加视频按钮显示
    private void resetVideoViews() {
        // Returns the page to the no-media state; the delete button and a failed upload both call
        // it.
        chooseVideoButton.setVisibility(View.VISIBLE);//添加视频按钮显示
        videoThumbnail.setVisibility(View.GONE);//视频缩略图隐藏
        deleteVideoButton.setVisibility(View.GONE);//删除按钮隐藏
        loadingLayout.setVisibility(View.GONE);//loading隐藏
        videoPath = "";
        videoVid = "";//置空vid
        mediaType = NO_MEDIA;
        imageHintText.setVisibility(View.INVISIBLE);//图片提示隐藏
        imageLayout.setVisibility(View.VISIBLE);//照片墙显示
    }


    /**
     * 上传视频到阿里云
     */
    private void uploadVideo() {
        // The upload uses the credentials loaded at startup, the shared client and the saved cover
        // file, and shows the inline loading row until a callback arrives.
        loadingLayout.setVisibility(View.VISIBLE);//显示加载对话框
        loadingText.setText(R.string.uploading_2);
        uploading = true;
        VideoUploadUtils.upload(videoPath, videoFile, aliyunSts, vodUploadClient, new VideoUploadUtils.UploadCallback() {
            @Override
            public void onSuccess(String videoVid, String imageUrl) {
                MomentPublishStepTwoActivity.this.videoVid = videoVid;
                MomentPublishStepTwoActivity.this.videoCoverUrl = imageUrl;
                // View changes go through runOnUiThread so they run on the main thread whichever
                // thread delivers the callback.
                runOnUiThread(() -> loadingLayout.setVisibility(View.GONE));//成功则隐藏加载对话框
                uploading = false;
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    ToastUtils.showMessage("上传失败，请重试");
                    // A failed upload clears the video completely, so the user has to pick it
                    // again.
                    resetVideoViews();
                });
                uploading = false;
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // The explanation popup names the storage or the camera permission according to the
        // request code.
        if (requestCode==STORAGE_PERMISSION_CODE) {
            PopupManager.showPermissionDenied(context,"外部储存器");
        } else if (requestCode==CAMERA_PERMISSION_CODE) {
            PopupManager.showPermissionDenied(context,"摄像头");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout helper, View view, int position, String model, ArrayList<String> models) {
        super.onClickDeleteNinePhotoItem(helper, view, position, model, models);
        // After the base class removes the photo, an empty wall returns the page to no media and
        // shows the video option again; otherwise the count hint is updated.
        if (helper.getData().size() == 0) {
            imageHintText.setVisibility(View.INVISIBLE);
            videoUploadLayout.setVisibility(View.VISIBLE);
            mediaType = NO_MEDIA;
        } else {
            imageHintText.setText(ResourceUtils.formatString(R.string.moment_publish_img_hint, helper.getData().size()));
        }
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Runs the setup that createContentView depends on: it reads the purposes from the intent,
        // asks for storage access, creates the upload client, and then loads the credentials
        // synchronously.
        purposeList = (ArrayList<PurposeChooseDataBean>) getIntent().getSerializableExtra("momentPurposeList");
        checkReadAndWritePermission();
        initVodUploadClient();
        JsonRequest<RequestResult<AliyunSTSBean>> stsRequest = new AliyunStsRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                // Adds a fixed role_arn value to the parameters of the credentials request.
                params.put("role_arn", "aliyunclientvodupload");
                return params;
            }
        };

        try {
            stsResult = stsRequest.loadData(0, false);
            return resolveState(stsResult);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.moment_publish_title);
    }

    @Override
    public void onExtensionAttached(LinearLayout extension) {
        // Adds a second submit button to the title-bar extension that runs the same
        // onCommitClicked as the page button.
        TextView extensionBtnView = new TextView(this);
        extensionBtnView.setLayoutParams(new LinearLayout.LayoutParams(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x58), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x18)));
        extensionBtnView.setText(ResourceUtils.getString(R.string.moment_publish_commit));
        extensionBtnView.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
        extensionBtnView.setTextSize(ResourceUtils.getResources().getDimension(R.dimen.x3));
        extensionBtnView.setGravity(Gravity.CENTER);
        extensionBtnView.setBackground(ResourceUtils.getDrawable(R.drawable.btn_libao_detail));
        extension.addView(extensionBtnView);
        extensionBtnView.setOnClickListener((View v)   -> onCommitClicked(v));
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> maxCounts = new HashMap<>();
        // Maps the photo wall to the value 17, which is REQUEST_PICK_PHOTO.
        maxCounts.put(imageLayout, REQUEST_PICK_PHOTO);
        return maxCounts;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> photoCounts = new HashMap<>();
        // Maps the photo wall to the value 18, which is REQUEST_PREVIEW_PHOTO; onActivityResult
        // treats both 17 and 18 as photo results.
        photoCounts.put(imageLayout, REQUEST_PREVIEW_PHOTO);
        return photoCounts;
    }

}
