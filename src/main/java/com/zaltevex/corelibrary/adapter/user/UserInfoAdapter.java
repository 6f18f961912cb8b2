/*
 * Lists UserInfoBean entries through BaseLoadMoreAdapter, supplying only its item hooks:
 * createItemViewHolder inflates user_info_item into a UserInfoHolder and bindItemViewHolder hands
 * that holder the item at the position.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;
import com.zaltevex.corelibrary.holder.user.UserInfoHolder;

import java.util.List;

public class UserInfoAdapter extends BaseLoadMoreAdapter<UserInfoBean> {

    public UserInfoAdapter(Context context, List<UserInfoBean> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UserInfoHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.user_info_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserInfoHolder userInfoHolder = (UserInfoHolder) holder;
        // getItem comes from the base class; the cast above assumes this hook only receives
        // holders made by createItemViewHolder.
        userInfoHolder.bindUserInfo(getContext(), getItem(position));
    }
}
