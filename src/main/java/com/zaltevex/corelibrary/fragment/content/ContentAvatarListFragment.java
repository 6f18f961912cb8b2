/*
 * Avatar feed with a horizontal row of sub-channel types above the list, reusing the base
 * fragment's loading and paging. getPagerState reads the sub-channels from the arguments before
 * the base load, and createListContainerView needs them to build the type row, so that order must
 * hold. Choosing a type sets subChannelId, which the base request sends as sub_channel_id, and
 * restarts the list from page 1. The complete hooks make the type row clickable again.
 */
package com.zaltevex.corelibrary.fragment.content;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.content.PhotoCollectionListAdapter;
import com.zaltevex.corelibrary.adapter.content.avatar.AvatarTypeAdapter;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;

import unnamed.ResourceUtils;

public class ContentAvatarListFragment extends BaseContentAllTypeListFragment implements AvatarTypeAdapter.OnTypeChangeListener {
    public ArrayList<ContentChannelBean> subChannels;
    public AvatarTypeAdapter avatarTypeAdapter;
    public ContentAvatarListFragment(){
    }

    @Override
    public View createListContainerView() {
        // This layout must still contain swipe_to_load_layout and swipe_target, because the base
        // fragment looks them up in the returned view.
        View contentView = View.inflate(getContext(), R.layout.fragment_avatar_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_avatar_type);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
        // The type adapter is kept in a field so that the complete hooks and onTypeChanged can
        // reach it.
        recyclerView.setAdapter(avatarTypeAdapter = new AvatarTypeAdapter(getContext(), subChannels));
        recyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7), 0));
        avatarTypeAdapter.setOnTypeChangeListener(this);
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        return contentView;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new PhotoCollectionListAdapter(getContext(),getDataList());
    }

    @Override
    public void onLoadMoreComplete() {
        avatarTypeAdapter.setClickable(true);
    }

    @Override
    public void onRefreshComplete() {
        avatarTypeAdapter.setClickable(true);
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        if (getArguments() != null) {
            subChannels = (ArrayList<ContentChannelBean>) getArguments().getSerializable("contentSubChannel");
        }
        return super.getPagerState();
    }

    @Override
    public void onTypeChanged(int position) {
        // Position -1 clears the filter: a blank id makes the base request leave out
        // sub_channel_id.
        if (position != -1) {
            setSubChannelId(String.valueOf(((ContentChannelBean) avatarTypeAdapter.getItems().get(position)).getId()));
        } else {
            setSubChannelId("");
        }
        resetAndRefresh();
    }
}
