/*
 * Fills a row showing a moment's author: avatar, optional sex icon and level number, nickname,
 * level name and a favorite button. Views are bound in the constructor. bindData sets them from a
 * MomentUserBean and wires two click handlers. The favorite button is hidden when the logged-in
 * user is the author. Toggling it flips the bean's like flag, refreshes that row through the given
 * adapter and broadcasts the new state; tapping the row opens the user's detail screen.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;
import com.zaltevex.corelibrary.ui.FavoriteButton;
import com.zaltevex.corelibrary.ui.UserIconView;

import unnamed.ResourceUtils;
import unnamed.UserFavoriteBroadcaster;
import unnamed.UserSession;

public class MomentUserHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.ic_user_icon)
    public UserIconView icUserIcon;
    /**
     * Nullable because a layout may omit this view; bindData skips it when it is null.
     */
    @BindView(R2.id.iv_user_sex)
    @Nullable
    public ImageView ivUserSex;
    @BindView(R2.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R2.id.tv_user_level)
    @Nullable
    public TextView tvUserLevel;
    @BindView(R2.id.tv_user_level_name)
    public TextView tvUserLevelName;
    @BindView(R2.id.btn_favorite)
    public FavoriteButton btnFavorite;

    public MomentUserHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView, so it must run before bindData.
        ButterKnife.bind(this, itemView);
    }


    public void bindData(Context context, int position, MomentUserBean userBean, RecyclerView.Adapter adapter) {
        icUserIcon.setUserId(userBean.getUid());
        icUserIcon.setImageURI(Uri.parse(userBean.getImage_url()));
        if (ivUserSex != null){
            // Sex code 1 gets the male icon; any other value gets the female icon.
            if (userBean.getSex() == 1) {
                ivUserSex.setImageResource(R.drawable.male);
            } else {
                ivUserSex.setImageResource(R.drawable.female);
            }
        }

        tvUserName.setText(userBean.getNickname());
        if (tvUserLevel != null){
            // getLevel() must not be null: it is read here and again for the level name below.
            tvUserLevel.setText(ResourceUtils.getString(R.string.lv, userBean.getLevel().getLv()));
        }
        tvUserLevelName.setText(userBean.getLevel().getName());

        // The session id is a string, so the bean's uid is converted before comparing; when logged
        // out, the button always shows.
        if (UserSession.isLoggedIn(context) && UserSession.getUserId(context).equals(String.valueOf(userBean.getUid()))) {
            btnFavorite.setVisibility(View.GONE);
        } else {
            btnFavorite.setVisibility(View.VISIBLE);
            btnFavorite.setIsFavorite((userBean.getIs_like() == 1));
        }

        // Set on every bind, replacing the previous listener, so the callback uses the current
        // bean, position and adapter.
        btnFavorite.setOnClickListener(v -> FavoriteButton.toggleFavorite(context, btnFavorite, String.valueOf(userBean.getUid()), isFavorite -> {
            // Flips is_like between 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
            userBean.setIs_like((userBean.getIs_like() + 1) % 2);
            // Rebinding the row at the captured position redraws the button from the updated bean.
            adapter.notifyItemChanged(position);
            UserFavoriteBroadcaster.sendFollowBroadcast(context, isFavorite, userBean.getUid(), userBean.getIs_like());
        }));

        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, UserInfoDetailActivity.class);
            intent.putExtra("userId", userBean.getUid());
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }
}
