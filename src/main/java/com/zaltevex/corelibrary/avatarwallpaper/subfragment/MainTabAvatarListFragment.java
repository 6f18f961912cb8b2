/*
 * Shows the avatar tab: a horizontal chip bar of sub-channels above a list of photo collections
 * handled by BaseContentAllTypeListFragment. getPagerState loads the channel list, drops one
 * entry, and stores the rest in channels, which createListContainerView hands to
 * AvatarTypeAdapter. Picking a chip sets the sub-channel id and calls resetAndRefresh. The refresh
 * and load-more completion hooks make the chips clickable again and update which of the empty,
 * loading and list views is visible. configureLayout attaches a HidingScrollListener whose hide
 * and show slide the chip bar off screen and back.
 */
package com.zaltevex.corelibrary.avatarwallpaper.subfragment;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.content.PhotoCollectionListAdapter;
import com.zaltevex.corelibrary.adapter.content.avatar.AvatarTypeAdapter;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.utils.HidingScrollListener;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;
import com.zaltevex.corelibrary.fragment.content.BaseContentAllTypeListFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.Iterator;
import java.util.List;

import unnamed.CircularProgressDrawable;
import unnamed.ContentChannelRequest;
import unnamed.IndeterminateDrawable;
import unnamed.JsonRequest;
import unnamed.ResourceUtils;

public class MainTabAvatarListFragment extends BaseContentAllTypeListFragment implements AvatarTypeAdapter.OnTypeChangeListener {

    /**
     * Sub-channels for the chip bar, assigned in getPagerState. createListContainerView and
     * configureLayout both read it, so it must be non-null before either runs.
     */
    public List<ContentChannelBean> channels;
    public AvatarTypeAdapter typeAdapter;
    public RecyclerView typeRecyclerView;
    public LinearLayout loadingLayout;
    public ProgressBar loadingProgress;
    public LinearLayout emptyLayout;
    public List<ContentChannelBean> channelsCopy;

    @Override
    public View createListContainerView() {
        View baseView = View.inflate(getContext(), R.layout.fragment_avatar_list2, null);
        loadingProgress = baseView.findViewById(R.id.loading_pager_progress);
        loadingLayout = baseView.findViewById(R.id.ll_loading);
        emptyLayout = baseView.findViewById(R.id.ll_empty_state);
        IndeterminateDrawable progressDrawable = new CircularProgressDrawable();
        progressDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
        loadingProgress.setIndeterminateDrawable(progressDrawable);
        typeRecyclerView = baseView.findViewById(R.id.rv_avatar_type);
        typeRecyclerView.setHasFixedSize(true);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The chip adapter gets the list held in channels as getPagerState left it, after the
        // filtering there.
        typeAdapter = new AvatarTypeAdapter(getContext(), channels);
        typeRecyclerView.setAdapter(typeAdapter);
        typeRecyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7), 0));
        typeAdapter.setOnTypeChangeListener(this);
        // Turns off change animations so a chip that is rebound, for example when its selection
        // changes, does not cross-fade. The cast requires the animator to be a
        // DefaultItemAnimator.
        if (typeRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        return baseView;
    }

    @Override
    public String getContentChannelId() {
        return "7";
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new PhotoCollectionListAdapter(getContext(), getDataList());
    }

    /**
     * Both completion hooks make the chips clickable again. After a refresh the empty state is
     * also recomputed, since the list may now be empty or newly filled.
     */
    @Override
    public void onLoadMoreComplete() {
        typeAdapter.setClickable(true);
    }

    @Override
    public void onRefreshComplete() {
        updateEmptyState();
        typeAdapter.setClickable(true);
    }


    @Override
    public void configureLayout(RecyclerView recyclerView, SwipeToLoadLayout swipeToLoadLayout) {
        this.swipeLayout = swipeToLoadLayout;
        int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
        // The list is pushed down by SNAP_THRESHOLD only when there is at least one channel. The
        // offset is applied both as top padding and as the refresh header offset, leaving room for
        // the chip bar above the first row. With no channels the list starts at the top.
        if (channels.size() > 0) {
            swipeToLoadLayout.setCustomHeaderOffset(HidingScrollListener.SNAP_THRESHOLD);
            recyclerView.setPadding(padding, HidingScrollListener.SNAP_THRESHOLD, padding, 0);
        }
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public boolean hide() {
                // When the swipe layout is refreshing, the chip bar is left where it is.
                if (swipeToLoadLayout.isRefreshing()) {
                    return true;
                }
                // Moving the bar up by the full screen height takes it past the top edge whatever
                // its own size. For example, on a 1920px-tall display it moves to -1920.
                int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                typeRecyclerView.animate()
                        .translationY(-screenHeight)
                        .setDuration(800L)
                        .setInterpolator(new AccelerateInterpolator(2.0f))
                        .start();
                return false;
            }

            @Override
            public boolean show() {
                // Returns the bar to its laid-out position, decelerating over the same 800ms used
                // to hide it.
                typeRecyclerView.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2.0f))
                        .setDuration(800L)
                        .start();
                return true;
            }
        });
        updateEmptyState();
    }

    @Override
    public void onTypeChanged(int index) {
        if (index != -1) {
            setSubChannelId(String.valueOf(((ContentChannelBean) typeAdapter.getItems().get(index)).getId()));
        } else {
            setSubChannelId("");
        }
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        resetAndRefresh();
    }

    /**
     * Hides the loading view, then shows exactly one of the empty view or the swipe layout,
     * depending on whether the base data list has any items. swipeLayout must already have been
     * set by configureLayout.
     */
    private void updateEmptyState() {
        loadingLayout.setVisibility(View.GONE);
        String executeTime = "isShowEmptyState: " + getDataList().size();
        if (getDataList().size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // loadData returns its result directly, with page 1 and false as arguments. Any exception
        // thrown while loading or filtering makes the method return ERROR.
        JsonRequest<RequestResult<List<ContentChannelBean>>> request = new ContentChannelRequest(ContentChannelRequest.TYPE_CODE_7);
        try {
            channels = request.loadData(1, false).getD();
            // An explicit Iterator lets entries be removed during the loop without a
            // ConcurrentModificationException. An entry is removed only when both the id 0 and the
            // name match.
            Iterator<ContentChannelBean> iterator = channels.iterator();
            while (iterator.hasNext()) {
                ContentChannelBean bean = iterator.next();
                //去掉id为0的“综合”栏目
                if (bean.getId() == 0 && bean.getName().equals("综合")) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return LoadingPager.PageState.ERROR;
        }
        // The base implementation's return value is discarded. The returned state comes from
        // resolveState on the filtered channels.
        super.getPagerState();
        return resolveState(channels);
    }
}
