/*
 * Shows one gift pack: an info block built from the item passed in the Intent, an optional banner,
 * its content and pickup text, and buttons that open its web page or a lucky-draw target.
 * getTitleText takes the item, game name and content id from the Intent. getLoadingState then
 * loads the lucky button and banner synchronously and starts the content-detail request
 * asynchronously. createContentView builds the views from those fields, and the more button opens
 * a help dialog with whatever content detail has arrived.
 */
package com.zaltevex.corelibrary.activities.libao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.bean.RecommendBannerBean;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachOutLibaoBean;
import com.zaltevex.corelibrary.bean.libao.LuckyButtonBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.BannerRequestParams;
import unnamed.ContentDetailRequest;
import unnamed.ContentHolder;
import unnamed.GuideManager;
import unnamed.LiBaoDetailHolder;
import unnamed.LogUtils;
import unnamed.LuckyButtonRequest;
import unnamed.PageNavigator;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.ZoomDisablingImageListener;

/**
 * 网游礼包领取界面
 */
public class LiBaoOutDetailActivity extends LoadingBaseActivity {

    /**
     * Comes from the "IntentOutLibaoBean" extra; its attach field holds the pack's JSON details,
     * which createContentView parses.
     */
    public ContentAllTypeListBean.DataBean libaoBean;
    public LuckyButtonBean luckyButtonBean;
    public RecommendBannerBean bannerBean;
    public BigImageView bannerImage;
    public TextView detailText;
    public TextView giftWayText;
    public Button giftButton;
    public Button luckyButton;
    public ContentDetailBean contentDetail;
    public String contentId;
    public Context context = this;
    public View helpDialogView;
    public FrameLayout libaoInfoLayout;

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(this, R.layout.home_gift_detail_item, null);

        libaoInfoLayout = (FrameLayout) contentView.findViewById(R.id.fl_libao_info);
        bannerImage = (BigImageView) contentView.findViewById(R.id.biv_banner);
        detailText = (TextView) contentView.findViewById(R.id.content_detail);
        giftWayText = (TextView) contentView.findViewById(R.id.gift_way);
        giftButton = (Button) contentView.findViewById(R.id.bt_get_gift);
        luckyButton = (Button) contentView.findViewById(R.id.lucky_button);

        // The item's summary row is rendered by a list holder and placed in the info frame, so it
        // looks the same as in the list.
        ContentHolder<ContentAllTypeListBean.DataBean> listHolder = new LiBaoDetailHolder(context);
        listHolder.setData(libaoBean);
        libaoInfoLayout.addView(listHolder.getView());


        // The banner is shown only when both the response and its banner object exist; otherwise
        // its view is removed from layout.
        if (bannerBean != null && bannerBean.getBanner() != null) {
            bannerImage.setVisibility(View.VISIBLE);

            bannerImage.setImageLoaderCallback(new ZoomDisablingImageListener(bannerImage));
            bannerImage.showImage(Uri.parse(bannerBean.getBanner().getCarousel_url()));
            bannerImage.setOnClickListener(v -> PageNavigator.navigate(bannerBean.getBanner().getRedirect_type(), bannerBean.getBanner().getTarget_id()));
        } else {
            bannerImage.setVisibility(View.GONE);
        }

        // The local variable shadows the field; the click listener below uses this.libaoBean to
        // reach the list item and its source URL.
        AttachOutLibaoBean libaoBean = new Gson().fromJson(this.libaoBean.getAttach(), AttachOutLibaoBean.class);
        detailText.setText(libaoBean.getContent());
        giftWayText.setText(libaoBean.getPickup_ways());

        giftButton.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
        giftButton.setBackgroundResource(R.drawable.btn_libao_detail);
        giftButton.setOnClickListener(v -> {
            // An empty source URL shows a toast instead of launching a browser view of the pack's
            // page.
            if (!this.libaoBean.getSource_url().equals("")) {
                Uri uri = Uri.parse(this.libaoBean.getSource_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                ToastUtils.show(this, "无法找到网页");
            }
        });

        // If the lucky-button request failed or returned nothing, the button keeps its layout text
        // and has no click action.
        if (luckyButtonBean != null) {
            luckyButton.setText(luckyButtonBean.getRedirect_text());
            luckyButton.setOnClickListener(v -> PageNavigator.navigate(luckyButtonBean.getRedirect_type(), ""));
        }

        return contentView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        LuckyButtonRequest luckyButtonRequest = new LuckyButtonRequest();
        BannerRequestParams bannerRequestParams = new BannerRequestParams() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("position", "105");
                return params;
            }
        };
        // Runs asynchronously; contentDetail is set only when the callback fires, so the help
        // dialog may receive null if opened before then or if the request fails.
        RequestManager.getInstance().execute(new RequestTask<>(
                new ContentDetailRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = new RequestParams();
                        params.put("news_id", contentId);
                        return params;
                    }
                }, new RequestResultCallback<ContentDetailBean>() {
            @Override
            public void onData(ContentDetailBean data) {
                contentDetail = data;
            }
        }));
        try {
            // The lucky button and banner are fetched synchronously, one after the other; if the
            // first throws, the banner is not requested.
            luckyButtonBean = luckyButtonRequest.loadData(0, false).getD();
            bannerBean = bannerRequestParams.loadData(0, false).getD();

            // Whether the page has content depends only on the item from the Intent, not on the
            // two responses: a missing item gives EMPTY.
            return libaoBean != null ? LoadingPager.PageState.SUCCESS : LoadingPager.PageState.EMPTY;
        } catch (Exception e) {

            LogUtils.e(e.getMessage());

        }

        // Reached after an exception is logged; the page still reports SUCCESS and builds with
        // whichever fields were loaded before the failure.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        Intent intent = getIntent();
        String outLibaoGameName = intent.getStringExtra("IntentOutLibaoGameName");
        // These extras must be set by the caller; the loading state and the view-building code
        // both depend on libaoBean read here.
        libaoBean = (ContentAllTypeListBean.DataBean) intent.getSerializableExtra("IntentOutLibaoBean");
        contentId = intent.getStringExtra("contentId");
        return outLibaoGameName;
    }

    @Override
    public void onExtensionAttached(LinearLayout extension) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.more_button);
        int size = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x18);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        extension.addView(imageView);
        extension.setOnClickListener(v -> {
            helpDialogView = View.inflate(context, R.layout.dialog_libao_help, null);
            // Unlike the other detail screen, the help dialog is keyed by the item's own id rather
            // than the content id from the Intent.
            GuideManager.getInstance().showHelpDialog(context, helpDialogView, contentDetail, libaoBean.getId());
        });
    }


}
