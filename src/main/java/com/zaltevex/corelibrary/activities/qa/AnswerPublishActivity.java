/*
 * Lets the user write an answer to a question in a rich text editor, add pictures and videos, and
 * publish it. getLoadingState requests storage permission and fetches Aliyun STS credentials into
 * stsBean. createContentView binds the views, wires the clicks and touches, and adds a publish
 * button that is clickable only while the editor has content. Picked pictures and videos come back
 * through onActivityResult or onVideoSelected and are inserted into the editor. Publishing gathers
 * the editor's media into an UploadMediaBean and sends it through RequestManager. The uploading
 * flag blocks the back button and back key, and static accessors let outside code read state and
 * reset that flag.
 */
package com.zaltevex.corelibrary.activities.qa;

import pub.devrel.easypermissions.AfterPermissionGranted;
import android.transition.Fade;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.UploadMediaBean;
import com.zaltevex.corelibrary.bean.upload.AliyunSTSBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.richtext.RichTextEditor;
import com.zaltevex.corelibrary.ui.video_input.VideoInputDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.PopupManager;
import unnamed.RequestTask;
import unnamed.ActivityUtils;
import unnamed.FileUtil;
import unnamed.ImagePreviewController;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UriUtils;
import unnamed.JsonRequest;
import unnamed.AliyunStsRequest;
import unnamed.KeyboardUtils;
import unnamed.RequestParams;
import unnamed.ImagePreviewAdapter;
import unnamed.AnswerPublishRequest;
import unnamed.LogUtils;
import unnamed.SubmitAnswerCallback;
import unnamed.EventLogger;
import unnamed.CommentSortPopup;

public class AnswerPublishActivity extends BaseTransparentStatusBarLoadingActivity
  implements View.OnClickListener, EasyPermissions.PermissionCallbacks, VideoInputDialog.OnVideoInputListener {

  /**
   * The activity itself, kept as a Context for use inside lambdas and anonymous classes where this
   * means something else.
   */
  public Context context = this;
  /**
   * These fields are filled by AnswerPublishActivity_ViewBinding from the inflated layout and are
   * null after unbind.
   */
  @BindView(7251)
  public LinearLayout pageBack;
  @BindView(8536)
  public View viewStatusBar;
  @BindView(8348)
  public TextView tvTitle;
  @BindView(6119)
  public FrameLayout flPageTitle;
  @BindView(6552)
  public ImageView ivPicSelect;
  @BindView(8264)
  public TextView tvPicSelect;
  @BindView(6594)
  public ImageView ivVideoSelect;
  @BindView(8371)
  public TextView tvVideoSelect;
  @BindView(7254)
  public LinearLayout pageExtensionLl;
  @BindView(7540)
  public RichTextEditor rtEditor;

  /**
   * Built in code rather than taken from the layout. It stays null until addPublishButton runs at
   * the end of createContentView.
   */
  public TextView publishButton;
  /**
   * Set by getLoadingState from the server reply, and null if that request failed or has not yet
   * run.
   */
  public AliyunSTSBean stsBean;
  public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE};
  public String[] cameraPermissions = new String[]{Manifest.permission.CAMERA,
      Manifest.permission.RECORD_AUDIO};
  public static final int STORAGE_PERMISSION_REQUEST = 32;
  public static final int CAMERA_PERMISSION_REQUEST = 33;
  public static final int VIDEO_PICK_REQUEST = 35;
  // 相册权限请求
  public static final int PHOTO_PERMISSION_REQUEST = 51;
  // 图片选择请求
  public static final int PHOTO_PICK_REQUEST = 52;

  /**
   * Set true when a submit starts and reset only through setUploading. While it is true, the back
   * button and the back key do nothing.
   */
  public boolean uploading = false;

  /**
   * Built lazily on the first submit and reused after that.
   */
  public CommentSortPopup loadingPopup;

  /**
   * These static accessors expose the native publish key, the context and the loading popup, and
   * let outside code set the uploading flag.
   */
  public static String publishKeyOf(AnswerPublishActivity activity) {
    return activity.getQuestionPublishKey();
  }

  public static Context contextOf(AnswerPublishActivity activity) {
    return activity.context;
  }

  public static boolean setUploading(AnswerPublishActivity activity, boolean uploading) {
    activity.uploading = uploading;
    // Returns the value it stored, so a caller can set the flag and use the result in one
    // expression.
    return uploading;
  }

  public static CommentSortPopup loadingPopupOf(AnswerPublishActivity activity) {
    return activity.loadingPopup;
  }

  /**
   * Creates the publish button gray and unclickable, which matches an empty editor; the
   * text-change listener switches it on and off after that.
   */
  private void addPublishButton() {
    publishButton = new TextView(this);
    publishButton.setText(R.string.question_publish);
    publishButton
        .setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x11));
    publishButton.setGravity(Gravity.CENTER);
    // onClick recognises the publish button by this id, because the button has no layout field.
    publishButton.setId(R.id.tv_question_publish);
    publishButton.setOnClickListener(this);
    publishButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
    publishButton.setBackgroundResource(R.drawable.gray_problem_button);
    publishButton.setClickable(false);
    // A fixed x70 by x22 size, centred vertically in the title bar's extension area.
    LinearLayout.LayoutParams linearLayoutParamsWC = new LinearLayout.LayoutParams(
        ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x70),
        ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22));
    linearLayoutParamsWC.gravity = Gravity.CENTER_VERTICAL;
    publishButton.setLayoutParams(linearLayoutParamsWC);
    pageExtensionLl.addView(publishButton);
  }

  /**
   * 提交回答
   */
  private void submitAnswer(final View view) {
    // Stops the button taking more clicks and raises the uploading flag before any work starts, so
    // back navigation is blocked during the submit.
    view.setClickable(false);
    uploading = true;
    // 显示 loading
    showLoading(view);

    RequestManager.getInstance().execute(() -> {
      UploadMediaBean content = new UploadMediaBean();
      // Text items add nothing here. A video item adds its video path and its imagePath as the
      // second value, and an image item puts its path in the third slot. Example: items [text,
      // image a.jpg, video v.mp4 with image t.jpg] give images [("", "", a.jpg)] and videos
      // [(v.mp4, t.jpg, "")].
      for (RichTextEditor.EditData item : rtEditor.buildEditData()) {
        if (item.videoPath != null) {
          // 视频
          content.getVideos().add(new UploadMediaBean.MediaBean(item.videoPath, item.imagePath, ""));
        } else if (item.imagePath != null) {
          // 图片
          content.getImages().add(new UploadMediaBean.MediaBean("", "", item.imagePath));
        }
      }
      // 发送请求
      RequestManager.getInstance().execute(new RequestTask<>(new AnswerPublishRequest(this, content),
          new SubmitAnswerCallback(this, 800, view)));

    });
  }

  /**
   * 显示 loading
   */
  private void showLoading(View view) {
    // The popup cannot be dismissed by an outside touch and dims the background to 0.7 alpha.
    if (loadingPopup == null) {
      loadingPopup = new CommentSortPopup.Builder(context)
          .setContentView(R.layout.window_loading)
          .setAnimation(new Fade())
          .setBackgroundAlpha(0.7f)
          .setOutsideTouchable(false).build();
    }
    // Centred in the window that holds the tapped view.
    loadingPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
  }

  public static void start(Context context, String questionId, String questionTitle) {
    Intent intent = new Intent(context, AnswerPublishActivity.class);
    // questionTitle is read back in createContentView as the page title.
    intent.putExtra("questionId", questionId);
    intent.putExtra("questionTitle", questionTitle);
    context.startActivity(intent);
  }

  @AfterPermissionGranted(STORAGE_PERMISSION_REQUEST)
  private void checkReadAndWritePermission() {
    // Does nothing when both permissions are held. Otherwise it asks, and the annotation re-runs
    // this method once they are granted.
    if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
      EasyPermissions
          .requestPermissions(this, "视频选择及上传需要外部储存器权限",
              STORAGE_PERMISSION_REQUEST, storagePermissions);
    }
  }

  /**
   * 选择图片
   */
  @AfterPermissionGranted(PHOTO_PERMISSION_REQUEST)
  private void choicePhotoWrapper() {
    // 拍照所需的动态权限
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    // 判断是否拥有权限
    if (EasyPermissions.hasPermissions(this, perms)) {
      File takePhotoDir = new File(Environment.getExternalStorageDirectory(),
          "BGAPhotoPickerTakePhoto");

      // Both write storage and camera are held, so the selector opens. Its result returns to
      // onActivityResult under PHOTO_PICK_REQUEST.
      SelectorActivity.start(this, PHOTO_PICK_REQUEST, 9);
    } else {
      // After the user grants both permissions, the annotation calls this method again and the
      // selector opens.
      EasyPermissions.requestPermissions(this,
          "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
          PHOTO_PERMISSION_REQUEST, perms);
    }
  }

  @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST)
  private void shootVideo() {
    // 检查是否拥有这些权限
    if (EasyPermissions.hasPermissions(context, cameraPermissions)) {
      VideoInputDialog
          .show(getSupportFragmentManager(), this, VideoInputDialog.DEFAULT_MODE, context);
      LogUtils.info("VideoInputDialog", "show1");
    } else {
      EasyPermissions
          .requestPermissions(this, "视频拍摄需要摄像头权限",
              CAMERA_PERMISSION_REQUEST, cameraPermissions);
    }
  }

  @Override
  public void onVideoSelected(String videoPath) {
    // The event is logged before any check, so failed attempts are counted too.
    EventLogger.logEvent(context, "submit_answer_video", "发布回答页面-添加视频按钮");
    // 检查是否有视频文件
    if (videoPath == null) {
      ToastUtils.showText("文件不存在");
      return;
    }

    // 获取视频的缩略图
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

    // 检查缩略图
    if (bitmap == null) {
      ToastUtils.showText("文件不存在或损坏");
      return;
    }

    // 保存到本地，插入到文本编辑器
    File bitmapFile = FileUtil.saveBitmap(bitmap);
    // Inserts the video path together with the path of the thumbnail saved to a file just above.
    rtEditor.insertVideo(videoPath, "", bitmapFile.getPath(), true);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public View createContentView() throws Exception {
    // Runs before the layout is inflated and bound.
    ActivityUtils.prepare(this);
    View view = View.inflate(this, R.layout.activity_rich_text_edit, null);
    ButterKnife.bind(this, view);
    // Posted so the layout params exist once the view is attached. The spacer then gets the status
    // bar's height, so the content starts below the transparent status bar.
    viewStatusBar.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = ResourceUtils.getStatusBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);
      }
    });
    tvTitle.setText(getIntent().getStringExtra("questionTitle"));
    pageBack.setOnClickListener(this);
    ivPicSelect.setOnClickListener(this);
    tvPicSelect.setOnClickListener(this);
    ivVideoSelect.setOnClickListener(this);
    tvVideoSelect.setOnClickListener(this);
    // Passes whatever getLoadingState has stored by this point, which may be null.
    rtEditor.setAliyunSTSBean(stsBean);
    rtEditor.setOverScrollMode(View.OVER_SCROLL_NEVER);
    rtEditor.setOnTouchListener(new View.OnTouchListener() {
      boolean isMoved = false;
      float downY = 0;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Keeps parent views from taking over the gesture, so the editor gets the whole touch
        // sequence.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            break;
          case MotionEvent.ACTION_MOVE:
            // A finger movement of more than 15 px from the down point counts as a scroll. For
            // example, down at y=100 and a move to 112 is still a tap, while a move to 120 is a
            // scroll.
            if (Math.abs(event.getY() - downY) > 15) {
              isMoved = true;
            }
            break;
          case MotionEvent.ACTION_UP:
            // Only a tap opens the keyboard on the edit field that last had focus. The flag is
            // then reset for the next gesture.
            if (!isMoved) {
              KeyboardUtils.showKeyboard(AnswerPublishActivity.this, rtEditor.getLastFocusEdit());
            }
            isMoved = false;
            break;
          default:
            break;
        }
        // Returns false so the editor still handles the event itself.
        return false;
      }
    });

    rtEditor.setOnTextChangedListener(() -> {
      // Needs a null check because the button is only added after this listener is set.
      if (publishButton != null) {
        if (rtEditor.isContentEmpty()) {
          publishButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
          publishButton.setBackgroundResource(R.drawable.gray_problem_button);
          publishButton.setClickable(false);
        } else {
          publishButton.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
          publishButton.setBackgroundResource(R.drawable.yellow_problem_button);
          publishButton.setClickable(true);
        }
      }
    });
    // 添加图片预览，只预览被点击的一张图
    rtEditor.setOnRtImageClickListener((imageView, imagePath) -> {
      // 如果有图片才进入
      if (imagePath != null) {
        // A list of one image, so only the tapped picture is previewed, with downloading turned
        // off.
        List<String> list = new ArrayList<>();
        list.add(imagePath);
        PopupManager.showPager((Activity) context, rtEditor,
            new ImagePreviewAdapter(AnswerPublishActivity.this, context, list),
            new ImagePreviewController.PreviewConfig().setDownloadEnabled(false));
      }
    });
    // Added last, so the button exists before the user can type.
    addPublishButton();
    return view;
  }

  @Override
  public void onInitTitleBar() {

  }

  @Override
  public void setupData() {

  }

  @Override
  public LoadingPager.PageState getLoadingState() {
    // Asks for storage permission while the page loads, before credentials are fetched.
    checkReadAndWritePermission();

    JsonRequest<RequestResult<AliyunSTSBean>> jsonRequest = new AliyunStsRequest() {
      @Override
      public RequestParams getParams() {
        RequestParams params = super.getParams();
        // Adds role_arn on top of the base request parameters.
        params.put("role_arn", "aliyunclientvodupload");
        return params;
      }
    };
    try {
      stsBean = jsonRequest.loadData(0, false).getD();
      // resolveState turns the credentials into the page state. Any exception is logged and the
      // page falls through to ERROR.
      return resolveState(stsBean);
    } catch (Exception e) {
      LogUtils.error(e.getMessage());
    }
    return LoadingPager.PageState.ERROR;
  }

  /**
   * 权限授予处理
   */
  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
  }

  /**
   * 权限拒绝处理
   */
  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    // Only storage and camera denials show the explanation popup. A denial of the photo request
    // shows nothing.
    if (requestCode == STORAGE_PERMISSION_REQUEST) {
      PopupManager.showPermissionDenied(context, "外部储存器");
    } else if (requestCode == CAMERA_PERMISSION_REQUEST) {
      PopupManager.showPermissionDenied(context, "摄像头");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Calls the parent first, so base handling of results still runs.
    super.onActivityResult(requestCode, resultCode, data);
    // 拍照或相册返回
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == PHOTO_PICK_REQUEST) {
        EventLogger.logEvent(context, "submit_answer_pic", "发布回答页面-添加图片按钮");
        List photos = SelectorActivity.getResultPaths(data);
        if (photos.size() > 0) {
          // 逐张插入所选图片
          for (int i = 0; i < photos.size(); i++) {
            // Inserts each picked path into the editor in the order the selector returned them.
            rtEditor.insertImage((String) photos.get(i), true);
          }
        }
      } else if (requestCode == VIDEO_PICK_REQUEST) {
        Uri uri = data.getData();
        // Turns the picker's URI into a file path. A null path is reported by the toast in
        // onVideoSelected.
        String filePath = UriUtils.getPath(this, uri);
        onVideoSelected(filePath);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // If the video player handles the back press itself, the activity stays open.
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.page_back) {
      EventLogger.logEvent(context, "submit_answer_back", "发布回答页面-返回按钮");
      // Back is ignored silently while a submit or an editor video upload is running.
      if (!uploading && !rtEditor.isVideoUploading()) {
        this.finish();
      }
    } else if (v.getId() == ivPicSelect.getId() || v.getId() == tvPicSelect.getId()) {
      choicePhotoWrapper();
    } else if (v.getId() == ivVideoSelect.getId() || v.getId() == tvVideoSelect.getId()) {
      // Allows one video upload at a time; a second pick is refused until the current upload
      // finishes.
      if (!rtEditor.isVideoUploading()) {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.setType("video/*");
        startActivityForResult(i, VIDEO_PICK_REQUEST);
      } else {
        ToastUtils.show(this, "请先等待上一个视频上传完");
      }
    } else if (v.getId() == R.id.tv_question_publish) {
      EventLogger.logEvent(context, "submit_answer_submit", "发布回答页面-发布按钮");
      // Checks in order: an empty answer first, then a running video upload, and only then
      // submits.
      if (rtEditor.isContentEmpty()) {
        ToastUtils.show(this, "回答不能为空");
      } else if (rtEditor.isVideoUploading()) {
        ToastUtils.show(this, "视频正在上传中，请上传完后再发布回答");
      } else {
        submitAnswer(v);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
        Activity.INPUT_METHOD_SERVICE);
    // Hides the keyboard only when some view still has focus and can supply a window token.
    if (inputMethodManager != null && getCurrentFocus() != null) {
      inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
    LogUtils.debug("hideInputMethod");
    // Releases every player so none keeps playing after the screen closes.
    Jzvd.releaseAllVideos();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // While uploading, returns without calling super, so the back key press does not go ahead.
      if (uploading) {
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses or resumes the player together with the activity lifecycle.
    Jzvd.goOnPlayOnPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result to EasyPermissions, which calls the denial callback and re-runs the
    // matching annotated method.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onResume() {
    super.onResume();
    Jzvd.goOnPlayOnResume();
  }

  /**
   * JNI
   */
  private native String getQuestionPublishKey();
  static {
    // Loads the native library when the class is first used, before any call to
    // getQuestionPublishKey.
    System.loadLibrary("getIKeyJni");
  }
}
