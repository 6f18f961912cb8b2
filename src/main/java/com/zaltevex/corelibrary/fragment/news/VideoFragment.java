/*
 * Shows a hero-video page with a dropdown of hero types, a horizontal strip of hero icons, and a
 * two-column grid of video news that pages and refreshes. getPagerState loads the first video
 * page, the hero types and the hero list into shared fields, and createContentView binds those
 * fields to its adapters. Picking a type or tapping a hero resets pageIndex and runs a task
 * through RequestManager. The task reconfigures the shared request objects, reloads newsList (and
 * heroes, for a type) and hands off to a Handler that rebinds the adapters on the UI thread.
 * Paging and pull-to-refresh call newsLoader directly from the adapter and refresh callbacks.
 */
package com.zaltevex.corelibrary.fragment.news;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.news.VideoHeroIconAdapter;
import com.zaltevex.corelibrary.adapter.news.VideoListAdapter;
import com.zaltevex.corelibrary.bean.OptionBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.HeroBean;
import com.zaltevex.corelibrary.bean.news.HeroTypeBean;
import com.zaltevex.corelibrary.bean.news.NewsBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.RefreshableRecyclerView;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoNewsRequest;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.HeroListRequest;
import unnamed.LogUtils;
import unnamed.HeroTypeRequest;
import unnamed.OptionDialogUtils;

public class VideoFragment extends BaseFragment {


    /**
     * The filter tasks set type and hero ids on these shared request objects. Every later load,
     * including paging and refresh, uses those ids until getPagerState replaces the objects.
     */
    public VideoNewsRequest newsLoader;

    public HeroTypeRequest heroTypeLoader;

    public HeroListRequest heroLoader;

    /**
     * Every filter change and every pull-to-refresh resets this to 1. loadMore raises it once its
     * request returns, so after the first page the next call fetches page 2.
     */
    public int pageIndex = 1;    // 视频起始页码

    /**
     * These lists are assigned by getPagerState, the filter tasks and the refresh callback, then
     * handed to the adapters. Each can be null when a result carries no data.
     */
    public List<NewsBean> newsList;    //视频列表
    public List<HeroTypeBean> heroTypes;    //英雄分类
    public List<HeroBean> heroes;    //英雄列表

    public VideoListAdapter videoAdapter;

    public ArrayList<OptionBean> heroTypeOptions = new ArrayList<>();


    public LinearLayout heroTypeLayout;
    public TextView typeNameView;

    public RecyclerView heroIconRecycler;
    public RefreshableRecyclerView videoRecycler;
    public VideoHeroIconAdapter heroIconAdapter;

    /**
     * HeroTypeSwitchTask posts here after a type change, and msg.obj carries the new hero list.
     * Both handlers act only on what == 0 but return true for every message, so other codes are
     * consumed and dropped.
     */
    public Handler videoListHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // runOnUiThread puts the adapter updates on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.init(getContext(), newsList);
                        videoAdapter.notifyDataSetChanged();
                        videoAdapter.setLoadMoreEnabled(true);
                        heroIconAdapter.setHeroes((List<HeroBean>) msg.obj);
                        heroIconAdapter.notifyDataSetChanged();
                        heroIconAdapter.updateSelection(-1);
                    }
                });
            }
            return true;
        }
    });

    /**
     * HeroFilterTask posts here after a hero tap. Only the video list changed, so the hero strip
     * is left as it is.
     */
    public Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.init(getContext(), newsList);
                        videoAdapter.setLoadMoreEnabled(true);
                        videoAdapter.notifyDataSetChanged();
                    }
                });
            }
            return true;
        }
    });


    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.news_video, null);

        heroTypeLayout = (LinearLayout) view.findViewById(R.id.video_hero_type);
        typeNameView = (TextView) view.findViewById(R.id.video_hero_type_tv);
        heroIconRecycler = (RecyclerView) view.findViewById(R.id.video_hero_icon_slide);
        videoRecycler = (RefreshableRecyclerView) view.findViewById(R.id.home_video);

        // The option id is the index i, and the dialog position is mapped back through
        // heroTypes.get(position). heroTypeOptions and heroTypes must therefore stay in the same
        // order. A null heroTypes leaves the options empty.
        if (heroTypes != null) {
            for (int i = 0; i < heroTypes.size(); i++) {
                heroTypeOptions.add(new OptionBean(i, heroTypes.get(i).getType_name()));
            }
        }

        heroTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionDialogUtils.showOptionDialog(getActivity(), heroTypeOptions, new OptionDialogUtils.OptionSelectListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // pageIndex is reset before the task is queued, so HeroTypeSwitchTask
                        // loads page 1 of the new type.
                        typeNameView.setText(heroTypeOptions.get(position).getName());
                        pageIndex = 1;
                        RequestManager.getInstance().execute(new HeroTypeSwitchTask(heroTypes.get(position).getType_id()));
                    }
                }, "英雄类型");
            }
        });
        // The hero icons scroll in a single horizontal row.
        LinearLayoutManager heroManager = new LinearLayoutManager(getContext());
        heroManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        heroIconRecycler.setLayoutManager(heroManager);
        heroIconRecycler.setHasFixedSize(true);
        // 设置头部英雄列表
        heroIconAdapter = new VideoHeroIconAdapter(heroes);
        heroIconAdapter.setOnItemClickListener(new VideoHeroIconAdapter.OnItemClickListener() {
            @Override
            public void onHeroClick(View view, int position, int hero_id) {

                // Tapping a hero also restarts from page 1. The filter uses the hero_id supplied
                // by the adapter, not the position.
                pageIndex = 1;
                RequestManager.getInstance().execute(new HeroFilterTask(hero_id));
            }
        });
        heroIconRecycler.setAdapter(heroIconAdapter);
        ((DefaultItemAnimator) heroIconRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // 设置列表
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In the two-column grid, positions 4 and 9 take a full row and every other item
                // takes half. Items 0-3 fill two rows of pairs, 4 fills a row, 5-8 fill two more
                // rows, 9 fills a row, and pairs resume from 10.
                if (position == 4 || position == 9) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        videoRecycler.setLayoutManager(manager);
        videoRecycler.setHasFixedSize(true);
        videoRecycler.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10), ResourceUtils.getColor(R.color.bg_white)));
        videoAdapter = new VideoListAdapter(getContext(), MainActivity.getIndexBean(), newsList) {

            @Override
            public List<NewsBean> loadNextPage() throws Exception {
                // pageIndex is incremented only after the request returns, so a request that
                // throws is retried. A null result means the server returned no list for that page.
                List<NewsBean> news = loadNewsList(pageIndex + 1);
                pageIndex++;
                return news;
            }
        };
        videoRecycler.setAdapter(videoAdapter);
        videoRecycler.setOnRefreshListener(new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public boolean loadData() throws Exception {
                // Refresh reloads page 1 with whatever type and hero ids are still set on
                // newsLoader. Returning false for a null or empty list reports that nothing was
                // loaded.
                pageIndex = 1;
                newsList = (List<NewsBean>) newsLoader.loadData(pageIndex, false).getD();
                if (newsList == null || newsList.size() == 0)
                    return false;
                return true;
            }

            @Override
            public void onLoadFinished() {
                // This rebinds the refreshed newsList and passes MainActivity's index bean on only
                // when one exists.
                videoAdapter.setLoadMoreEnabled(true);
                videoAdapter.init(getContext(), newsList);
                if (MainActivity.getIndexBean() != null) {
                    videoAdapter.setIndexBean(MainActivity.getIndexBean());
                }
            }
        });
        return view;
    }

    /**
     * Runs one newsLoader request for the given page with the current filters and returns getD's
     * list as is, null included. Exceptions propagate to loadNextPage.
     */
    @Nullable
    private List<NewsBean> loadNewsList(int page) throws Exception {
        RequestResult<List<NewsBean>> nlresult = newsLoader.loadData(page, false);
        List<NewsBean> datas = nlresult.getD();
        if (datas == null)
            return null;

        return datas;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Fresh request objects drop any type or hero id that the filter tasks set on the previous
        // ones.
        newsLoader = new VideoNewsRequest();
        heroTypeLoader = new HeroTypeRequest();
        heroLoader = new HeroListRequest();

        pageIndex = 1;
        try {
            RequestResult<List<NewsBean>> nlresult = newsLoader.loadData(pageIndex, false);
            newsList = nlresult.getD();
            RequestResult<List<HeroTypeBean>> nhresult = heroTypeLoader.loadData(0, false);
            heroTypes = nhresult.getD();
            RequestResult<List<HeroBean>> hlresult = heroLoader.loadData(0, false);
            heroes = hlresult.getD();
            // The page state depends on newsList alone. Null hero types or heroes do not change
            // it; only an exception from any of the three loads leads to ERROR, after its message
            // is logged.
            return resolveState(newsList);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }

    }

    /**
     * Applies a hero type to both loaders and clears the hero filter with hero id 0. It then loads
     * the hero list and the videos at pageIndex, which the dialog has set to 1.
     */
    public class HeroTypeSwitchTask implements Runnable {
        public int typeId;

        public HeroTypeSwitchTask(int typeId) {
            this.typeId = typeId;
        }

        @Override
        public void run() {
            heroLoader.setTypeId(typeId);
            newsLoader.setTypeId(typeId);
            newsLoader.setHeroId(0);

            try {
                RequestResult<List<HeroBean>> hresult = heroLoader.loadData(0, false);
                heroes = hresult.getD();
                RequestResult<List<NewsBean>> nhresult = newsLoader.loadData(pageIndex, false);
                newsList = nhresult.getD();

                // The UI is redrawn only when heroes is non-null. If it is null, newsList has
                // still been replaced but nothing is rebound.
                if (heroes != null) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = heroes;
                    videoListHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                // The toast is shown only while the fragment is still attached to an activity.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(activity, "网络异常");
                        }
                    });
                }
                LogUtils.log(e.getMessage());
            }
        }
    }

    /**
     * Narrows the videos to one hero while keeping the type id already on newsLoader. It posts to
     * refreshHandler after every request that returns, even when newsList came back null.
     */
    public class HeroFilterTask implements Runnable {
        public int heroId;

        public HeroFilterTask(int heroId) {
            this.heroId = heroId;
        }

        @Override
        public void run() {
            newsLoader.setHeroId(heroId);
            try {
                RequestResult<List<NewsBean>> nlresult = newsLoader.loadData(pageIndex, false);
                newsList = nlresult.getD();

                Message msg = Message.obtain();
                msg.what = 0;
                refreshHandler.sendMessage(msg);
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> ToastUtils.showToast(activity, "网络异常"));
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Every time the fragment becomes visible, the pager reloads and refetches all three
            // lists, with the videos starting again from page 1.
            reloadPager();
        } else {
            super.onPause();
        }
    }
}
