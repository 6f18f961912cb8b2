/*
 * Shows a swipeable full-screen pager of emoji images that is opened through launch with a
 * serialized image list and a starting index. onCreate styles the status bar, binds the views, and
 * then reads the intent extras to fill the pager. A page listener keeps position, currentImage and
 * the "n/total" counter in step with the pager, and those fields drive both saving and sharing.
 * Saving goes through EasyPermissions, which runs saveImage again once storage permission is
 * granted.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity;

import pub.devrel.easypermissions.AfterPermissionGranted;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.media.UMImage;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter.EmojiPagerAdapter;
import com.zaltevex.corelibrary.bean.content.ImageListBean;

import java.io.Serializable;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.PopupUtil;
import unnamed.StringFormatter;
import unnamed.ContentChannelRequest;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.WallpaperFileUtil;
import unnamed.ActionReporter;
import unnamed.QqShareListener;
import unnamed.QzoneShareListener;
import unnamed.EventLogger;
import unnamed.WechatShareListener;
import unnamed.WechatCircleShareListener;

public class EmojiViewPageActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final String TAG = EmojiViewPageActivity.class.getSimpleName();

    public static final int PERMISSION_REQUEST_CODE = 17;
    public ViewPager pager;
    public TextView titleView;
    public TextView downloadView;
    public TextView shareView;
    public String imageOptionsKey;
    /**
     * Read only by applyStatusBarStyle, which runs once in onCreate, so changing either flag later
     * has no effect unless that method is called again.
     */
    public boolean statusBarColored = true;
    public boolean lightStatusBar = true;
    public List<ImageListBean> imageList;
    public int position;
    /**
     * The same builder instances are reused by setShareText, which empties and refills them rather
     * than replacing them.
     */
    public StringBuilder shareTitle = new StringBuilder();
    public StringBuilder shareContent = new StringBuilder();
    public EmojiPagerAdapter adapter;
    public LinearLayout backLayout;
    public ImageListBean currentImage;
    public TextView countView;

    private void initView() {
        pager = findViewById(R.id.viewPager);
        titleView = findViewById(R.id.page_title);
        downloadView = findViewById(R.id.tv_download);
        shareView = findViewById(R.id.tv_share);
        backLayout = findViewById(R.id.page_back);
        countView = findViewById(R.id.tv_img_count);
        downloadView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // post defers the resize until the view is attached, then gives it full width and the
        // status bar height so content sits below the bar drawn under the fullscreen layout flags.
        final View statusBarView = findViewById(R.id.bg_home_status_bar);
        statusBarView.post(() -> statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getStatusBarHeight())));
    }

    /**
     * Must run after initView because it writes to titleView, pager and countView. Precondition:
     * the intent carries a non-null list and a position inside it, otherwise imageList.get throws.
     */
    private void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        imageOptionsKey = intent.getStringExtra("loadingImageOptionsKey");
        imageList = (List<ImageListBean>) intent.getSerializableExtra("imageListBeanList");
        currentImage = imageList.get(position);
        titleView.setText("我要斗图");
        adapter = new EmojiPagerAdapter(imageList, this, imageOptionsKey);
        pager.setAdapter(adapter);
        // Passing false jumps straight to the start page without a scroll animation.
        pager.setCurrentItem(position, false);
        // The counter is 1-based, so position 0 in a list of 5 shows "1/5".
        countView.setText(String.valueOf(position + 1) + "/" + imageList.size());
        //斗图统计：页面曝光
        ActionReporter.reportAction(currentImage.getId(), "detailPageShow", ContentChannelRequest.TYPE_CODE_27);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The parameter shadows the field, so the field is written through the qualified
                // this.
                EmojiViewPageActivity.this.position = position;
                countView.setText(String.valueOf(EmojiViewPageActivity.this.position + 1) + "/" + imageList.size());
                currentImage = EmojiViewPageActivity.this.imageList.get(EmojiViewPageActivity.this.position);
                //斗图统计：页面曝光
                ActionReporter.reportAction(currentImage.getId(), "detailPageShow", ContentChannelRequest.TYPE_CODE_27);
            }
        });
    }

    private void setShareText(String titleString, String contentString) {
        // Clearing each builder before appending means repeated calls replace the text instead of
        // accumulating it.
        shareContent.delete(0, shareContent.length());
        shareContent.append(contentString);
        shareTitle.delete(0, shareTitle.length());
        shareTitle.append(titleString);
    }


    private void showShareDialog() {
        // The URL is captured when the dialog opens, so all four share targets get the image that
        // was current at that moment.
        final String url = currentImage.getUrl();
        final UMImage image = new UMImage(this, url);
        PopupUtil.showPopup(viewGroup -> {
            View view = View.inflate(EmojiViewPageActivity.this, R.layout.icon_share_content, null);
            LinearLayout avatarShareQQ = view.findViewById(R.id.ll_qq_share);
            LinearLayout avatarShareQzone = view.findViewById(R.id.ll_qqzone_share);
            LinearLayout avatarShareWechat = view.findViewById(R.id.ll_wechat_share);
            LinearLayout avatarShareWechatCircle = view.findViewById(R.id.ll_wechat_circle_share);
            // Inside the lambda, this still refers to the activity, because lambdas do not rebind
            // this.
            avatarShareQQ.setOnClickListener(new QqShareListener(this, image));
            avatarShareQzone.setOnClickListener(new QzoneShareListener(this, image));
            avatarShareWechat.setOnClickListener(new WechatShareListener(this, image));
            avatarShareWechatCircle.setOnClickListener(new WechatCircleShareListener(this, image));
            viewGroup.addView(view);
        }, EmojiViewPageActivity.this);

    }

    public static void launch(Context context, List<ImageListBean> imageList, int position, String imageLoadingOptionsKey) {
        Intent intent = new Intent(context, EmojiViewPageActivity.class);
        // The cast throws ClassCastException if the caller's List implementation is not
        // Serializable.
        intent.putExtra("imageListBeanList", (Serializable) imageList);
        intent.putExtra("position", position);
        intent.putExtra("loadingImageOptionsKey", imageLoadingOptionsKey);
        context.startActivity(intent);
    }


    /**
     * EasyPermissions calls this method again when request code 17 is granted, so the save resumes
     * without any code in onPermissionsGranted.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void saveImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The key comes from the adapter rather than from currentImage. A blank or null key
            // means nothing can be saved yet, and only a toast is shown.
            String imageUrl = adapter.getCurrentKey();
            if (StringFormatter.isBlankOrNull(imageUrl)) {
                ToastUtils.showToast("图片还没准备好哦~");
            } else {
                WallpaperFileUtil.saveImage(imageUrl);
            }
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "保存图片需要以下权限:\n\n" + "访问设备上的照片",
                    PERMISSION_REQUEST_CODE,               // requestCode: Request code of the permission
                    perms);   // One or more permissions
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_download == v.getId()) {
            EventLogger.logEvent(this, "bqbdatu-baocun", "点击表情包大图页-保存按钮");
            saveImage();
        } else if (R.id.tv_share == v.getId()) {
            EventLogger.logEvent(this, "bqbdatu-fenxiangORdoutu", "点击表情包大图页-分享/和好友斗图按钮");
            showShareDialog();
        } else if (R.id.page_back == v.getId()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        setContentView(R.layout.activity_emoji_viewer);
        initView();
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any RuntimeException thrown during dispatch is printed and reported as consumed by
        // returning true.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (RuntimeException e) {
            // 吞掉触摸分发中抛出的异常，视为已消费
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions route it to the callbacks below and to the
        // method annotated for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A toast is shown only when the user has blocked the request permanently and the code is
        // 17. An ordinary denial is left silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == PERMISSION_REQUEST_CODE) {
                ToastUtils.showToastWithContext(this, "您拒绝了读写手机存储权限，请前往设置中开启");
            }
        }
    }

    public int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.color050D1C);
    }

    /**
     * From Lollipop on, content is laid out behind the status bar, which takes either the dark
     * colour or transparency. On KitKat only the translucent flag is added to the window
     * attributes.
     */
    public void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (statusBarColored) {
                getWindow().setStatusBarColor(getStatusBarColor());
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // This second setSystemUiVisibility call replaces the earlier flag set, so LAYOUT_STABLE
        // is not kept when this branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !lightStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Keeps the characters from index length/2 onward and passes them to joinPathSegments. A
     * 10-character input yields its last 5 characters, and a 7-character input starts at index 3,
     * yielding the last 4. A null input throws.
     */
    public String decodeSecondHalf(String raw) {
        return StringFormatter.joinPathSegments(raw.substring(raw.length() / 2));
    }

}
