/*
 * Shows one gift pack's details as tabbed pages under a title bar named after its game.
 * getTitleText reads the goods and content ids from the launching Intent, and the anonymous
 * requests in getLoadingState read those fields when they build their parameters. getLoadingState
 * fills detailBean and contentDetail, which createContentView then uses to build the pager, the
 * tab indicator and the title. Page selection starts tracking for the chosen tab, and the tracker
 * is released in onDestroy.
 */
package com.zaltevex.corelibrary.activities.libao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.UMShareAPI;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseIAdActivity;
import com.zaltevex.corelibrary.adapter.pager.LibaoDetailFragmentPagerAdapter;
import com.zaltevex.corelibrary.bean.CustomAdBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.ContentDetailRequest;
import unnamed.ContentViewPageRequest;
import unnamed.GuideManager;
import unnamed.LiBaoDetailRequest;
import unnamed.LogUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.PageTrackManager;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.TitleNavigatorAdapter;

public class LiBaoDetailsActivity extends BaseIAdActivity implements ViewPager.OnPageChangeListener {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public String[] titles;
    public LiBaoDetailRequest detailLoader;
    public LiBaoDetailBean detailBean;
    public List<CustomAdBean> adList;
    /**
     * Holds the activity itself so that lambdas can inflate views and show dialogs with it as the
     * Context.
     */
    public Context context=this;
    public ContentDetailBean contentDetail;
    public View helpDialogView;
    public String contentId;
    public String goodsId;

    public static void start(Context context, String goodsId) {
        // Delegates with an empty content id, so the content-based requests in getLoadingState get
        // "" as their id.
        startWithContentId(context, goodsId, "");
    }

    public static void startWithContentId(Context context, String goodsId, String contentId) {
        Intent intent = new Intent(context, LiBaoDetailsActivity.class);
        // String.valueOf turns a null goodsId into the text "null" rather than a missing extra.
        intent.putExtra("GoodsLiBaoId", String.valueOf(goodsId));
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
    }

    @Override
    public boolean isCoverEnabled() {
        return false;
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(this, R.layout.home_gift_details, null);

        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.home_gift_tab);
        viewPager = (ViewPager) contentView.findViewById(R.id.home_gift_pager);
        // The same title array feeds both the tab navigator and the pager adapter, so tab count
        // and page count always match.
        titles = getResources().getStringArray(R.array.detail_titles);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new TitleNavigatorAdapter(titles, viewPager));
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);

        // Reads detailBean, so this method depends on getLoadingState having filled it first.
        viewPager.setAdapter(new LibaoDetailFragmentPagerAdapter(getSupportFragmentManager(), titles, detailBean));
        viewPager.addOnPageChangeListener(this);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Replaces the empty title returned by getTitleText with the game name from the loaded
        // details.
        setTitleText(detailBean.getGame_name());

        return contentView;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Each anonymous request reads goodsId or contentId only when it builds its parameters;
        // both fields are assigned only in getTitleText, so that call must come first.
        detailLoader = new LiBaoDetailRequest() {
            @Override
            public String getGoodsId() {
                return LiBaoDetailsActivity.this.goodsId;
            }
        };

        ContentDetailRequest contentDetailRequest = new ContentDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("news_id", contentId);
                return params;
            }
        };

        ContentViewPageRequest loader = new ContentViewPageRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("id", contentId);
                return params;
            }
        };

        // The three requests run one after another; if any of them throws, the whole load counts
        // as an error even when earlier requests succeeded.
        try {
            detailBean = detailLoader.loadData(0, false).getD();
            contentDetail = contentDetailRequest.loadData(0, false).getD();
            // The view-page request's response is not read; only whether it throws affects the
            // outcome.
            loader.loadData(0, false);
            // The base method is still called, but its return value is dropped; the page state
            // comes from resolveState instead.
            super.getLoadingState();
            return resolveState(detailBean, contentDetail);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        // Reached only after an exception has been logged.
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public String getTitleText() {
        Intent intent = getIntent();
        // Besides supplying the title, this call stores the ids from the Intent, and both requests
        // and the help dialog use them later.
        goodsId = intent.getStringExtra("GoodsLiBaoId");
        contentId=intent.getStringExtra("contentId");
        return "";
    }

    public LiBaoDetailBean getDetailBean() {
        return detailBean;
    }

    public String getGoodsId() {
        return goodsId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the tracker for the current tab is let go while the
        // activity is still intact.
        PageTrackManager.release();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each tab change starts tracking for that tab's position with the loaded details.
        PageTrackManager.forPage(position, detailBean).start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onExtensionAttached(LinearLayout extension) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.more_button);
        int size = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        extension.addView(imageView);

        extension.setOnClickListener(v -> {
            // A new help view is inflated on every click; contentDetail is passed as it is, so it
            // is null if the detail request failed.
            helpDialogView = View.inflate(context, R.layout.dialog_libao_help, null);
            GuideManager.getInstance().showHelpDialog(context, helpDialogView, contentDetail, contentId);
        });

    }



}
