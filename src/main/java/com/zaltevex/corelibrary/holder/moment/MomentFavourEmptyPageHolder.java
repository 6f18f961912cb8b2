/*
 * View holder for an empty favour page that shows a horizontal row of recommended users.
 * ButterKnife binds the RecyclerView in the constructor. bindUsers creates the adapter on its
 * first call and reuses it on every later call.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.moment.UserRecommendAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;

import java.util.List;
import java.util.Objects;

public class MomentFavourEmptyPageHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.rv_user_recommend)
    public RecyclerView rvUserRecommend;

    public UserRecommendAdapter userRecommendAdapter;

    public MomentFavourEmptyPageHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The first call sets the fixed-size flag, the adapter, a horizontal layout manager and the
     * item animator. Later calls only refill the existing adapter and refresh all rows.
     */
    public void bindUsers(Context context, List<MomentUserBean> list) {
        if (userRecommendAdapter == null) {
            rvUserRecommend.setHasFixedSize(true);
            userRecommendAdapter = new UserRecommendAdapter(context, list);
            rvUserRecommend.setAdapter(userRecommendAdapter);
            // After this, change animations are turned off. The cast expects a
            // DefaultItemAnimator, and requireNonNull throws if the RecyclerView has no item
            // animator.
            rvUserRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ((DefaultItemAnimator) Objects.requireNonNull(rvUserRecommend.getItemAnimator())).setSupportsChangeAnimations(false);
        } else {
            // Keeping the existing adapter leaves the layout manager and animator settings from
            // the first call in place.
            userRecommendAdapter.init(context, list);
            userRecommendAdapter.notifyDataSetChanged();
        }
    }
}
