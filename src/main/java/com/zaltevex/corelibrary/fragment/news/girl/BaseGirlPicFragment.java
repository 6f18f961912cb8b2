/*
 * Loads one level's picture list into a two-column staggered grid, opens a tapped picture in a
 * swipeable preview, and sends like requests for single pictures. getPagerState builds the list
 * request, with its level taken from getLevelType, and stores the first page in result.
 * createContentView reads result, so getPagerState must have produced a non-null result first. The
 * grid adapter's load-more reuses that request and the page counter. ZanRequestRunnable sends a
 * like and posts the response code to handler, which on code 0 raises the item's count in result
 * and refreshes its row.
 */
package com.zaltevex.corelibrary.fragment.news.girl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.news.GirlPicAdapter;
import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;
import com.zaltevex.corelibrary.adapter.pager.preview.GirlPicPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.GirlPicBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.GirlPicSpacesItemDecoration;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.GirlDetailRequest;
import unnamed.GirlPicListRequest;
import unnamed.HttpManager;
import unnamed.ImagePreviewController;
import unnamed.LogUtils;
import unnamed.PopupManager;
import unnamed.ToastUtil;

public abstract class BaseGirlPicFragment extends BasePagerFirstFragment implements ViewPager.OnPageChangeListener {
    /**
     * Level codes that subclasses return from getLevelType; the list request receives them as its
     * level.
     */
    public static final int LEVEL_ONE_TYPE = 25001;
    public static final int LEVEL_TWO_TYPE = 25002;
    public static final int LEVEL_THREE_TYPE = 25003;
    public RecyclerView recyclerView;
    public GirlPicAdapter adapter;
    /**
     * Adapter of the open preview, or null when no preview is shown; it is set on item click and
     * cleared on dismiss.
     */
    public BaseImagesPreviewPagerAdapter previewAdapter;
    /**
     * Next page to request. getPagerState fetches page 1 and load-more goes on from 2, both
     * advancing this one counter once their request returns.
     */
    public int page = 1;
    /**
     * List request built in getPagerState and reused by the adapter's load-more.
     */
    public GirlPicListRequest dataLoader;
    /**
     * First-page response; its code picks the grid or the empty view, and its item list feeds both
     * the adapter and the like handler.
     */
    public RequestResult<List<GirlPicBean>> result;
    // what == 0 means the like request succeeded; arg1 is the liked item's position
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                final int position = msg.arg1;
                // Marks the item and raises its like count, which is kept as a string: "12"
                // becomes "13".
                result.getD().get(position).setIs_zan("2");
                result.getD().get(position).setZan("" + (Integer.valueOf(result.getD().get(position).getZan()) + 1));
                // Without an activity the data is still updated, but no row refresh is posted.
                if (getActivity() == null) {
                    return false;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(position);
                    }
                });
            } else {
                // Any other code, including server error codes, shows the network-error toast.
                ToastUtil.show(getContext(), "网络异常，请检查网络连接");
            }
            return false;
        }
    });

    @Override
    public View createContentView() {
        // A 401 or 403 code shows the subclass's empty view instead of the grid; every other code
        // builds the grid from result's list.
        if (result.getC() != 401 && result.getC() != 403) {
            recyclerView = new RecyclerView(getContext());
            recyclerView.setHasFixedSize(true);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new GirlPicAdapter(getContext(), result.getD()) {
                @Override
                public List<GirlPicBean> loadNextPage() throws Exception {
                    // Shares page with getPagerState, so each load-more asks for the page after
                    // the last one fetched; a failed load is asked for again.
                    List<GirlPicBean> pics = dataLoader.loadData(page, false).getD();
                    page++;
                    return pics;
                }

                @Override
                public void onDataLoaded() {
                    if (previewAdapter != null) {
                        previewAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemClick(View v, int position) {
                    // Each tap builds a new preview from the adapter's current items, opened at
                    // the tapped position. Passing this fragment as the listener routes preview
                    // paging to onPageSelected.
                    previewAdapter = new GirlPicPreviewPagerAdapter(getContext(), adapter.getItems());
                    ImagePreviewController.PreviewConfig previewConfig = new ImagePreviewController.PreviewConfig()
                            .setCurrentPosition(position).setTitle("妹子图");
                    PopupManager.showPagerWithListener(getActivity(), v, previewAdapter, previewConfig, BaseGirlPicFragment.this, new PopupManager.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            previewAdapter = null;
                        }
                    });

                }

                @Override
                public void onZanClick(String picId, int picType, int position) {
                    // Sends the like through HttpManager; the outcome comes back as a message to
                    // handler.
                    HttpManager.getInstance().execute(new ZanRequestRunnable(picId, picType, position));
                }
            };
            recyclerView.setAdapter(adapter);
            GirlPicSpacesItemDecoration decoration = new GirlPicSpacesItemDecoration(ResourceUtils.dp2px(10));
            recyclerView.addItemDecoration(decoration);
            // With no item animator, notifyItemChanged after a like redraws the row without a
            // change animation.
            recyclerView.setItemAnimator(null);
            recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.white_F2));
            return recyclerView;
        }
        return createEmptyView();
    }

    public abstract View createEmptyView();

    public abstract int getLevelType();

    @Override
    public LoadingPager.PageState getPagerState() {
        dataLoader = new GirlPicListRequest() {
            @Override
            public int getLevel() {
                return getLevelType();
            }
        };
        try {
            result = dataLoader.loadData(page, false);
            // A null result gives EMPTY, and a thrown exception gives ERROR after logging. A
            // non-null result with code 401 still gives SUCCESS and then shows the empty view.
            if (result != null) {
                page++;
                return LoadingPager.PageState.SUCCESS;
            } else {
                return LoadingPager.PageState.EMPTY;
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Preview pages and grid rows share indexes because the preview is built from the
        // adapter's items, so the grid follows the previewed picture.
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner class, so run can post to the fragment's handler. The picture id and type become the
     * request's id and from values, with the type as a decimal string.
     */
    public class ZanRequestRunnable implements Runnable {
        public GirlDetailRequest dataLoader;
        public String picId;
        public int picType;
        public int position;

        public ZanRequestRunnable(String picId, int picType, int position) {
            this.picId = picId;
            this.picType = picType;
            this.position = position;
            dataLoader = new GirlDetailRequest() {

                @Override
                public String getGirlId() {
                    return ZanRequestRunnable.this.picId;
                }

                @Override
                public String getFrom() {
                    return String.valueOf(ZanRequestRunnable.this.picType);
                }
            };
        }

        @Override
        public void run() {
            try {
                // Page argument is 0; what carries the response code and arg1 the grid position
                // that handler updates.
                RequestResult result = dataLoader.loadData(0, false);
                Message msg = Message.obtain();
                msg.what = result.getC();
                msg.arg1 = position;
                handler.sendMessage(msg);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }
}
