/*
 * Shows a channel-tabbed content page: getPagerState loads the channel list over the network, and
 * createContentView turns it into tab beans, merges them with the default tabs and builds the
 * title strip, the ViewPager and the PageHolder from one shared tabs list. Selecting a page either
 * resumes a LittleVideoFragment or loads that page's holder and logs an analytics event for its
 * channel id. EventBus events, received between onInit and onRelease, rebuild every tab structure
 * after a channel edit or jump to a page. The pager, tabs and bubble popup are static, so other
 * classes can reach them through the static getters.
 */
package com.zaltevex.corelibrary.activities.news;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.piasy.biv.view.BigImageView;
import com.yilan.sdk.ui.littlevideo.LittleVideoFragment;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.TabEditActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.main.SearchActivity;
import com.zaltevex.corelibrary.adapter.pager.ContentFragmentPagerAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelListRequest;
import unnamed.ChannelSelectEvent;
import unnamed.BubbleContent;
import unnamed.CommentSortPopup;
import unnamed.DataCache;
import unnamed.EventLogger;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.PageHolder;
import unnamed.PageSelectEvent;
import unnamed.PopupManager;
import unnamed.ResourceUtils;
import unnamed.ShareUtils;
import unnamed.TabEditUtils;
import unnamed.TabNavigatorAdapter;
import unnamed.ZoomDisablingImageListener;

public class ContentFragment extends BasePagerFirstFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Static and assigned in createContentView, so the static getter returns null until a content
     * view has been built.
     */
    public static ViewPager pager;
    public PageHolder pageHolder;
    /**
     * Holds the first-tab-change hint popup only while it is showing; its dismiss listener sets
     * this back to null.
     */
    public static CommentSortPopup bubbleWindow;
    /**
     * The merged tab list that drives titles, pages and analytics; positions in the pager, titles
     * and pageHolder all index into this list.
     */
    public static List<TabEditBean> tabs;
    public Context context;
    public MagicIndicator indicator;
    public CommonNavigator navigator;
    public String[] titles;
    public List<TabEditBean> tabBeans;
    public ImageView editButton;
    public List<ContentChannelBean> channels;
    public ContentFragmentPagerAdapter pagerAdapter;
    public LittleVideoFragment videoFragment;

    /**
     * Returns null when no hint bubble is currently shown.
     */
    public static CommentSortPopup getBubbleWindow() {
        return bubbleWindow;
    }

    public static List<TabEditBean> getTabs() {
        return tabs;
    }

    public static ViewPager getPager() {
        return pager;
    }

    @Override
    public void onRelease() {
        // Pairs with the register call in onInit, so the two ChannelSelectEvent/PageSelectEvent
        // subscribers only fire between these calls.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    public void onInit() {
        EventBus.getDefault().register(this);
    }

    /**
     * Depends on getPagerState having already filled channels and context, because tabBeans and
     * the background drawable are built from them.
     */
    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.fragment_content, null);
        View statusBar = contentView.findViewById(R.id.bg_main_title);
        indicator = contentView.findViewById(R.id.tab_content);
        editButton = contentView.findViewById(R.id.iv_tab_edit);
        pager = contentView.findViewById(R.id.pager_content);
        ConstraintLayout searchBar = contentView.findViewById(R.id.ctl_search_bar);
        BigImageView bigImageView = contentView.findViewById(R.id.biv_bg);
        // Channels become editable tab beans, then mergeTabs combines them with the defaults
        // derived from those beans to give the tab list actually shown.
        tabBeans = TabEditUtils.toTabEditBeans(channels);
        tabs = TabEditUtils.mergeTabs(tabBeans,TabEditUtils.getDefaultTabs(tabBeans));
        // Posted so it runs after the view is attached; the bar height becomes the title height
        // plus the system status bar height, e.g. 48px + 24px gives a 72px bar.
        statusBar.post(() -> {
            int statusBarHeight = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.main_title_height);
            int totalHeight = statusBarHeight+ResourceUtils.getStatusBarHeight();
            statusBar.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,totalHeight));
        });
        // fillTitles must run before setupNavigator and before the pager adapter is created, since
        // both take the titles array.
        fillTitles();
        setupNavigator();
        // The PageHolder and the pager adapter receive the same tabs list, which keeps the holder
        // at position i matched with page i.
        pageHolder = new PageHolder(tabs);
        pagerAdapter = new ContentFragmentPagerAdapter(getChildFragmentManager(), titles, pageHolder, tabs);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        editButton.setOnClickListener(this);
        searchBar.setOnClickListener(this);

        bigImageView.setImageLoaderCallback(new ZoomDisablingImageListener(bigImageView));

        bigImageView.showImage(ShareUtils.getDrawable(context, R.drawable.bg_my_fragment));
        return contentView;
    }

    /**
     * Requires pager, indicator and titles to be set already; ViewPagerHelper.bind keeps the
     * indicator's selection in step with the pager's scrolling.
     */
    private void setupNavigator() {
        navigator = new CommonNavigator(getContext());
        TabNavigatorAdapter navigatorAdapter =
                new TabNavigatorAdapter(
                        titles, pager, R.drawable.ic_tab_indicator_short, 1.5652174F);
        navigator.setAdapter(navigatorAdapter);
        // Adjust mode is turned on only when the tab count is at most the
        // max_secondary_tab_adjust_num integer resource, and off for longer lists.
        navigator.setAdjustMode(titles.length <= ResourceUtils.getInteger(R.integer.max_secondary_tab_adjust_num));
        indicator.setNavigator(navigator);

        ViewPagerHelper.bind(indicator, pager);
    }

    /**
     * Allocates a new array sized to tabs and fills it with each tab's channel name, so titles[i]
     * always names tabs.get(i).
     */
    private void fillTitles() {
        titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            ContentChannelBean bean = tabs.get(i).getContentChannel();
            titles[i] = bean.getName();
        }
    }

    /**
     * Saves the context for createContentView and loads the channel list synchronously. Any
     * exception is logged and yields ERROR; otherwise resolveState decides the state from the
     * loaded channels.
     */
    @Override
    public LoadingPager.PageState getPagerState() {
        this.context = getContext();
        JsonRequest<RequestResult<List<ContentChannelBean>>> request = new ChannelListRequest();
        try {
            channels = request.loadData(0, false).getD();
            return resolveState(channels);
        } catch (Exception ex) {
            LogUtils.logError(ex.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onClick(View v) {
        // The edit button opens TabEditActivity with the current tabBeans, and the search bar
        // opens SearchActivity; both log an event before navigating.
        if (v.getId() == R.id.iv_tab_edit) {
            EventLogger.logEvent(getContext(),"tabedit","tab编辑入口");
            TabEditActivity.start(getContext(), tabBeans);
        } else if (v.getId() == R.id.ctl_search_bar) {
            EventLogger.logEvent(getContext(),"Search","点击搜索入口");
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // pageHolder is null when the content view was never built, for example after a failed
        // load, so it is only cleared when it exists.
        if (pageHolder != null) {
            pageHolder.clear();
        }
        context = null;
    }

    /**
     * Fires after a channel edit. It rebuilds tabs from tabBeans and refreshes the titles, the
     * navigator adapter, the adjust mode, the holder and the pager adapter, in that order, so
     * every structure shares the same new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSelectEvent event) {
        tabs = TabEditUtils.mergeTabs(tabBeans, TabEditUtils.getDefaultTabs(tabBeans));
        fillTitles();
        ((TabNavigatorAdapter) navigator.getAdapter()).updateTitles(titles);
        navigator.setAdjustMode(titles.length <= ResourceUtils.getInteger(R.integer.max_secondary_tab_adjust_num));
        navigator.getAdapter().notifyDataSetChanged();
        pageHolder.updateTabs(tabs);
        pagerAdapter.updateData(titles, pageHolder, tabs);
        pagerAdapter.notifyDataSetChanged();
        // A channel id of -1 only refreshes the tabs. Otherwise the pager moves to the tab with
        // that channel id, e.g. id 5 at index 3 selects page 3; the loop does not stop early, so
        // if ids repeat the last match wins.
        if (event.getChannelId() != -1) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getContentChannel().getId() == event.getChannelId()) {
                    pager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A LittleVideoFragment page is resumed by hand and kept in videoFragment for pauseVideo;
        // every other page loads its holder and logs the event tied to its channel id, while ids
        // not listed here log nothing.
        Fragment fragment = (Fragment) pagerAdapter.getItem(position);
        if(fragment instanceof LittleVideoFragment){
            fragment.onResume();
            videoFragment = (LittleVideoFragment) fragment;
        }else {
            pageHolder.getHolder(position).load();

            //热点 - 推荐
            if (tabs.get(position).getContentChannel().getId() == 0) {
                EventLogger.logEvent(getContext(), "redian-tuijian", "热点tab-推荐tab");
            }
            //首页 - 内容 - 好奇心
            else if (tabs.get(position).getContentChannel().getId() == 1) {
                EventLogger.logEvent(getContext(), "haoqixin", "首页-内容-好奇心分tab");
            }
            //首页 - 内容 - 明星
            else if (tabs.get(position).getContentChannel().getId() == 2) {
                EventLogger.logEvent(getContext(), "mingxing", "首页-内容-明星分tab");
            }
            //热点 - 动漫
            else if (tabs.get(position).getContentChannel().getId() == 4) {
                EventLogger.logEvent(getContext(), "redian-dongmantab", "热点tab-动漫tab");
            }
            //热点 - 吃鸡
            else if (tabs.get(position).getContentChannel().getId() == 5) {
                EventLogger.logEvent(getContext(), "redian-chijitab", "热点tab-吃鸡tab");
            }
            //热点 - 王者
            else if (tabs.get(position).getContentChannel().getId() == 17) {
                EventLogger.logEvent(getContext(), "redian-wangzhetab", "热点tab-王者tab");
            }
            //热点 - 游戏
            else if (tabs.get(position).getContentChannel().getId() == 16) {
                EventLogger.logEvent(getContext(), "redian-youxitab", "热点tab-游戏tab");
            }
            //首页 - 军事
            else if (tabs.get(position).getContentChannel().getId() == 6) {
                EventLogger.logEvent(getContext(), "Homepage_junshi", "首页_军事分tab");
            }
            //首页 - 恋爱
            else if (tabs.get(position).getContentChannel().getId() == 18) {
                EventLogger.logEvent(getContext(), "Homepage_lianai", "首页_恋爱分tab");
            }
            //首页 - 旅行
            else if (tabs.get(position).getContentChannel().getId() == 21) {
                EventLogger.logEvent(getContext(), "Homepage_lvxing", "首页_旅行分tab");
            }
            //热点 - 校园
            else if (tabs.get(position).getContentChannel().getId() == 8) {
                EventLogger.logEvent(getContext(), "redian-xiaoyuantab", "热点tab-校园tab");
            }
            //首页 - 体育
            else if (tabs.get(position).getContentChannel().getId() == 9) {
                EventLogger.logEvent(getContext(), "Homepage_tiyu", "首页_体育分tab");
            }
            //首页 - 书籍
            else if (tabs.get(position).getContentChannel().getId() == 10) {
                EventLogger.logEvent(getContext(), "Homepage_shuji", "首页_书籍分tab");
            }
            //首页 - 电影
            else if (tabs.get(position).getContentChannel().getId() == 11) {
                EventLogger.logEvent(getContext(), "Homepage_dianying", "首页_电影分tab");
            }
            //首页 - 音乐
            else if (tabs.get(position).getContentChannel().getId() == 12) {
                EventLogger.logEvent(getContext(), "Homepage_yinyue", "首页_音乐分tab");
            }
            //首页 - 动画
            else if (tabs.get(position).getContentChannel().getId() == 13) {
                EventLogger.logEvent(getContext(), "Homepage_donghua", "首页_动画分tab");
            }
            //首页 - 漫画
            else if (tabs.get(position).getContentChannel().getId() == 14) {
                EventLogger.logEvent(getContext(), "Homepage_manhua", "首页_漫画分tab");
            }
            //首页 - 纪录片
            else if (tabs.get(position).getContentChannel().getId() == 15) {
                EventLogger.logEvent(getContext(), "Homepage_jilupian", "首页_纪录片分tab");
            }
            //首页 - 小视频列表
            else if (tabs.get(position).getContentChannel().getId() == 20) {
                EventLogger.logEvent(getContext(), "Homepage_xiaoshipinList", "首页_小视频列表");
            }
            //首页 - 头像列表
            else if (tabs.get(position).getContentChannel().getId() == 7) {
                EventLogger.logEvent(getContext(), "Homepage_touxiangList", "首页_头像列表");
            }
            //热点 - 妹子图
            else if (tabs.get(position).getContentChannel().getId() == 19) {
                EventLogger.logEvent(getContext(), "redian-meizitutab", "热点tab-妹子图tab");
            }
            //首页 - 商品列表
            else if (tabs.get(position).getContentChannel().getId() == 31) {
                EventLogger.logEvent(getContext(), "Homepage_shangpinList", "首页_商品列表");
            }
            //首页 - 礼包列表
            else if (tabs.get(position).getContentChannel().getId() == 30) {
                EventLogger.logEvent(getContext(), "Homepage_libaoList", "首页_礼包列表");
            }
        }
        // The firstChangeTab flag defaults to false, so the bubble appears only when the flag was
        // stored as true; it is cleared first, so the bubble shows at most once.
        if (DataCache.getBoolean("firstChangeTab", false)) {
            DataCache.putValue("firstChangeTab", false);
            // Horizontal offset is half the edit button's width minus the x162 dimension, and the
            // vertical offset is the negated x6 dimension, which lifts the bubble above the
            // drop-down position below the edit button.
            int xOff = editButton.getWidth() / 2 -
                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x162);
            int yOff = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x6);
            bubbleWindow = new CommentSortPopup.Builder(getContext())
                    .setLayout(R.layout.window_coid_bubble).setFocusable(false)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContent(new BubbleContent(ResourceUtils.getString(R.string.bubble_set_interest),
                            1))
                    .build();
            bubbleWindow.setOnDismissListener(() -> bubbleWindow = null);
            bubbleWindow.showAsDropDown(editButton, xOff, yOff);
            // The activity and the popup are passed to PopupManager.dismissAfterDelay right after
            // showing, and the dismiss listener then clears the static reference.
            PopupManager.dismissAfterDelay(getActivity(), bubbleWindow);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Acts only on the last LittleVideoFragment that onPageSelected recorded; does nothing if no
     * video page has been selected yet.
     */
    public void pauseVideo(){
        if(videoFragment != null){
            videoFragment.setUserVisibleHint(false);
        }
    }

    /**
     * Switches the main pager to page 0 first, then moves this fragment's pager to the requested
     * index. It is skipped when the static pager has not been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageSelectEvent event) {
        if (MainActivity.getMainPager().getCurrentItem() != 0) {
            MainActivity.getMainPager().setCurrentItem(0);
        }
        if (pager != null) {
            pager.setCurrentItem(event.getPageIndex());
        }
    }
}
