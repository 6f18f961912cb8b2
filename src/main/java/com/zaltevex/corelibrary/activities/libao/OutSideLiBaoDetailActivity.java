/*
 * Detail screen for one outside libao: it fetches the detail, shows the icon, gift list and guide
 * images, and turns two buttons into open, store-install or web-install actions. getLoadingState
 * reads the libao_id and title extras set by start and loads the detail synchronously.
 * createContentView then reads that stored detail, so it depends on a successful load having
 * happened first. resolveAction picks the mode from what is installed and sets both button labels,
 * and performOpenAction acts on that mode. The gift list shows three rows with a toggle for the
 * rest, and onResume re-runs resolveAction once the view is built.
 */
package com.zaltevex.corelibrary.activities.libao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.BaseQuickAdapter;
import com.zaltevex.corelibrary.adapter.QuickAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoDetailBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import me.panpf.sketch.SketchImageView;

import unnamed.AppLauncher;
import unnamed.EventLogger;
import unnamed.GiftChannelDetailRequest;
import unnamed.IndeterminateDrawable;
import unnamed.CircularProgressDrawable;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import com.github.piasy.biv.indicator.ProgressIndicator;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;

public class OutSideLiBaoDetailActivity extends LoadingBaseActivity {

    /**
     * Values for mode; resolveAction sets one of them and performOpenAction branches on it.
     */
    public static int MODE_OPEN_APP = 1;
    public static int MODE_STORE_INSTALL = 2;
    public static int MODE_WEB_INSTALL = 3;

    public LinearLayout giftContainer;
    public LinearLayout expandButtonLayout;
    public TextView expandText;
    public ImageView arrowImage;
    public String appDetailUrl = "https://sj.qq.com/myapp/detail.htm?apkName=com.zaltevex.libao";
    public boolean expanded = false;
    public SketchImageView previewImage;
    public TextView topButton;
    public TextView bottomButton;
    /**
     * Starts as web install, but resolveAction overwrites it before the built view is returned.
     */
    public int mode = MODE_WEB_INSTALL;
    public String appPackage;
    public SimpleDraweeView appIcon;
    /**
     * Set only in the store-install branch of resolveAction; performOpenAction reads it only in
     * that mode.
     */
    public OutSideLiBaoDetailBean.AppStoreListBean selectedStore;
    /**
     * Set at the end of createContentView; onResume checks it so that resolveAction, which writes
     * to the buttons, runs only after they exist.
     */
    public boolean loaded = false;
    public OutSideLiBaoDetailBean detail;
    public String libaoId;
    public String title;
    public RecyclerView guideList;
    public LinearLayout guideContainer;

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(OutSideLiBaoDetailActivity.this, R.layout.activity_out_side_detail, null);
        giftContainer = (LinearLayout) view.findViewById(R.id.ll_libao_warp);
        expandButtonLayout = (LinearLayout) view.findViewById(R.id.ll_show_all);
        expandText = (TextView) view.findViewById(R.id.tv_show_hide);
        arrowImage = (ImageView) view.findViewById(R.id.img_arrow);
        topButton = (TextView) view.findViewById(R.id.tv_button);
        bottomButton = (TextView) view.findViewById(R.id.tv_button_bottom);
        appIcon = (SimpleDraweeView) view.findViewById(R.id.img_app_icon);
        guideContainer = (LinearLayout) view.findViewById(R.id.ll_guide_warp);

        // The toggle switches between expandGifts and collapseGifts based on expanded, which
        // showGiftPreview sets first.
        expandButtonLayout.setOnClickListener(v -> {
            if (!expanded) {
                expandGifts();
            } else {
                collapseGifts();
            }
        });

        // Both buttons share one action that reads mode at click time, so later resolveAction
        // calls change what a click does.
        topButton.setOnClickListener(v -> performOpenAction());
        bottomButton.setOnClickListener(v -> performOpenAction());

        // Uses detail without a null check, so this relies on getLoadingState having stored a
        // non-null response.
        appIcon.setImageURI(Uri.parse(detail.getIcon()));
        resolveAction();
        showGiftPreview();
        addGuideImages();

        setTitleText(title);

        loaded = true;
        return view;
    }

    @Override
    public void setupData() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Both extras are written by start under these keys; a blank or missing id ends in the
        // error state without any request.
        libaoId = getIntent().getStringExtra("libao_id");
        title = getIntent().getStringExtra("title");

        if (StringFormatter.isBlankOrNull(libaoId)) return LoadingPager.PageState.ERROR;

        JsonRequest<RequestResult<OutSideLiBaoDetailBean>> task = new GiftChannelDetailRequest(libaoId);
        try {
            // Loads page 1 synchronously; any exception, including a null result from loadData,
            // maps to the error state.
            detail = task.loadData(1, false).getD();
        } catch (Exception e) {
            return LoadingPager.PageState.ERROR;
        }

        // After a successful call, the final state is left to the inherited resolveState.
        return resolveState(detail);
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void onInitTitleBar() {

    }

    /**
     * Each branch logs its own event, then opens the app, tries the selected store, or opens the
     * web link.
     */
    private void performOpenAction() {
        if (mode == MODE_OPEN_APP) {
            EventLogger.logEvent(this, "dakaiyingyong", "点击打开应用按钮");
            AppLauncher.launch(OutSideLiBaoDetailActivity.this, appPackage);
        } else if (mode == MODE_STORE_INSTALL) {
            EventLogger.logEvent(this, "quanzhuang", "点击打开应用商店安装按钮");
            boolean installed = AppLauncher.storeInstaller.isStoreInstalled(
                    OutSideLiBaoDetailActivity.this,
                    appPackage,
                    selectedStore.getPackageX());
            // When the store installer reports false, the web link is opened instead.
            if (!installed) {
                openUrl(detail.getWeb_link());
            }
        } else if (mode == MODE_WEB_INSTALL) {
            EventLogger.logEvent(this, "quanzhuang", "点击打开应用商店安装按钮");
            openUrl(detail.getWeb_link());
        }
    }

    /**
     * Checks the app's own package first, and an installed app means open mode. Otherwise the
     * store list is scanned in order and the first installed store wins; a null or empty list, or
     * one with no installed store, gives web mode. Both install modes share one label.
     */
    private void resolveAction() {
        appPackage = detail.getApp_package();
        boolean installed = AppLauncher.isInstalled(this, appPackage);
        if (installed) {
            setButtonsText("打开应用");
            mode = MODE_OPEN_APP;
        } else {
            setButtonsText("去应用商店安装");

            // Prefer the first app store that is installed on the device
            if (detail.getApp_store_list() != null && detail.getApp_store_list().size() > 0) {
                for (OutSideLiBaoDetailBean.AppStoreListBean appStoreListBean : detail.getApp_store_list()) {
                    boolean installed1 = AppLauncher.isInstalled(this, appStoreListBean.getPackageX());
                    if (installed1) {
                        selectedStore = appStoreListBean;
                        mode = MODE_STORE_INSTALL;
                        return;
                    }
                }
                mode = MODE_WEB_INSTALL;

            } else {
                mode = MODE_WEB_INSTALL;
            }
        }
    }

    /**
     * Rotates from 180 to 0 degrees over 500 ms about the image centre. The pivots are absolute
     * pixels, so a 25 px wide arrow turns about x = 12 by integer division. setFillAfter keeps the
     * end angle after the animation stops.
     */
    private void rotateArrowBack() {
        RotateAnimation animation = new RotateAnimation(
                180, 0,
                arrowImage.getWidth() / 2, arrowImage.getHeight() / 2);
        animation.setDuration(500);
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
    }

    private void openUrl(String url) {
        // A blank link shows an error toast instead of firing an intent with an empty URI.
        if (StringFormatter.isBlankOrNull(url)) {
            ToastUtils.show("数据异常，请稍后重试");
        } else {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks installed packages on return, so installing the app or a store while away
        // updates the labels and mode; before the first build, the button fields are not yet set.
        if (loaded && detail != null) {
            resolveAction();
        }
    }

    private void addGuideImages() {

        // Inflates one BigImageView per guide picture and appends it in list order; each shows an
        // indeterminate circular spinner while loading, and the progress callbacks are left empty.
        for (OutSideLiBaoDetailBean.GuideImgBean bean : detail.getPickup_pics()) {
            BigImageView bigImageView = (BigImageView) View.inflate(OutSideLiBaoDetailActivity.this, R.layout.item_guide_img2, null);
            bigImageView.showImage(Uri.parse(bean.getUrl()));
            bigImageView.setProgressIndicator(new ProgressIndicator() {
                @Override
                public View getView(BigImageView parent) {
                    // The root of the only_loading layout must be a ProgressBar for the cast
                    // below.
                    View progress = View.inflate(OutSideLiBaoDetailActivity.this, R.layout.only_loading, null);
                    IndeterminateDrawable indeterminateDrawable = new CircularProgressDrawable();
                    indeterminateDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
                    ((ProgressBar) progress).setIndeterminateDrawable(indeterminateDrawable);
                    return progress;
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinish() {

                }
            });
            guideContainer.addView(bigImageView);
        }
    }

    private void setupGuideList() {
        guideList.setLayoutManager(new LinearLayoutManager(OutSideLiBaoDetailActivity.this));
        guideList.setAdapter(new QuickAdapter<OutSideLiBaoDetailBean.GuideImgBean>(R.layout.item_guide_img2, detail.getPickup_pics()) {
            @Override
            public void convert(@NonNull BaseQuickAdapter.VH helper, @NonNull OutSideLiBaoDetailBean.GuideImgBean data, int position) {
                LogUtils.error("data - " + data.getUrl());
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                helper.itemView.setLayoutParams(layoutParams);
                BigImageView bigImageView = (BigImageView) helper.itemView.findViewById(R.id.sktimg_guide_img);
                bigImageView.showImage(Uri.parse(data.getUrl()));
            }
        });
        guideList.setHasFixedSize(true);
        guideList.setNestedScrollingEnabled(false);
    }

    /**
     * Removes every child from index 3 onward, assuming the container holds only gift rows; with
     * five gifts the count is 5, so two rows go and three remain.
     */
    private void collapseGifts() {
        expanded = false;
        expandText.setText("展开全部");
        rotateArrowBack();
        // Keep only the first three gift entries
        giftContainer.removeViews(3, giftContainer.getChildCount() - 3);
    }

    private void setButtonsText(String text) {
        topButton.setText(text);
        bottomButton.setText(text);
    }

    /**
     * More than three gifts shows the toggle in the collapsed state; three or fewer hides it and
     * counts as expanded. Either way only rows 0 to 2 are added, and an empty list adds none.
     */
    private void showGiftPreview() {
        if (detail.getGift_list().size() > 3) {
            expanded = false;
            expandButtonLayout.setVisibility(View.VISIBLE);
        } else {
            expanded = true;
            expandButtonLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < detail.getGift_list().size(); i++) {
            if (i >= 3) return;
            OutSideLiBaoDetailBean.GiftListBean bean = detail.getGift_list().get(i);
            View view = View.inflate(OutSideLiBaoDetailActivity.this, R.layout.item_out_libao_explain, null);
            TextView title = (TextView) view.findViewById(R.id.tv_libao_title);
            TextView explain = (TextView) view.findViewById(R.id.tv_libao_explain);
            title.setText(bean.getName());
            explain.setText(bean.getDetail());
            giftContainer.addView(view);
        }
    }

    private void expandGifts() {
        expanded = true;
        expandText.setText("收起");
        rotateArrowForward();
        // Appends rows from index 3 onward, so after the preview the container holds every gift in
        // order; with five gifts this adds indices 3 and 4.
        for (int i = 3; i < detail.getGift_list().size(); i++) {
            OutSideLiBaoDetailBean.GiftListBean bean = detail.getGift_list().get(i);
            View view = View.inflate(OutSideLiBaoDetailActivity.this, R.layout.item_out_libao_explain, null);
            TextView title = (TextView) view.findViewById(R.id.tv_libao_title);
            TextView explain = (TextView) view.findViewById(R.id.tv_libao_explain);
            title.setText(bean.getName());
            explain.setText(bean.getDetail());
            giftContainer.addView(view);
        }
    }

    /**
     * Mirror of rotateArrowBack, turning from 0 to 180 degrees so the arrow stays flipped while
     * the list is expanded.
     */
    private void rotateArrowForward() {
        RotateAnimation animation = new RotateAnimation(
                0, 180,
                arrowImage.getWidth() / 2, arrowImage.getHeight() / 2);
        animation.setDuration(500);
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
    }

    /**
     * Puts the id and title under the keys that getLoadingState reads back; a blank id makes the
     * screen show its error state.
     */
    public static void start(Context context, String libaoId, String title) {
        Intent intent = new Intent(context, OutSideLiBaoDetailActivity.class);
        intent.putExtra("libao_id", libaoId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


}
