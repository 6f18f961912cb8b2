/*
 * Shows one user row. The constructor looks up the views once, and bindUserInfo fills name,
 * avatar, level and id from a UserInfoBean, then checks the session to see whether the row is the
 * signed-in user's own. Other users' rows get a follow toggle and a row tap that opens the user
 * detail screen with the uid. A successful toggle flips the bean's is_like, redraws the button
 * directly and broadcasts the new state.
 */
package com.zaltevex.corelibrary.holder.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;
import com.zaltevex.corelibrary.ui.FavoriteButton;

import unnamed.UserFavoriteBroadcaster;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class UserInfoHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView userIcon;
    public TextView userName;
    public TextView userLevel;
    public TextView userLevelName;
    public TextView userId;
    public FavoriteButton favoriteButton;

    public UserInfoHolder(View itemView) {
        super(itemView);
        userIcon = itemView.findViewById(R.id.user_icon);
        userName = itemView.findViewById(R.id.user_name);
        userLevel = itemView.findViewById(R.id.user_level);
        userLevelName = itemView.findViewById(R.id.user_level_name);
        userId = itemView.findViewById(R.id.user_id);
        favoriteButton = itemView.findViewById(R.id.btn_favorite);
    }

    public void bindUserInfo(Context context, UserInfoBean user) {
        userName.setText(user.getNickname());
        // The image URL is parsed as given; a null URL would fail in Uri.parse before any later
        // field is set.
        userIcon.setImageURI(Uri.parse(user.getImage_url()));
        // safe-guard the optional level TextView
        if (userLevel != null) {
            // Both level views read user.getLevel(), so the bean needs a level object whenever
            // either view exists in the layout.
            userLevel.setText(ResourceUtils.getString(R.string.lv, user.getLevel().getLv()));
        }
        if (userLevelName != null) {
            userLevelName.setText(user.getLevel().getName());
        }

        userId.setText(String.valueOf(user.getUid()));


        // The signed-in user's own row hides the follow button; the item click is set only in the
        // else branch, so it is cleared here for that row.
        if (UserSession.isLoggedIn(context) && UserSession.getUserId(context).equals(String.valueOf(user.getUid()))) {
            favoriteButton.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }else {
            favoriteButton.setVisibility(View.VISIBLE);
            // Only is_like == 1 counts as followed; any other value draws the button as not
            // followed.
            favoriteButton.setIsFavorite(user.getIs_like()==1);
            favoriteButton.setOnClickListener(v -> FavoriteButton.toggleFavorite(context, favoriteButton, String.valueOf(
                    user.getUid()), favoriteBean -> {
                // (x + 1) % 2 swaps 0 and 1: for example 1 gives 2 % 2 = 0, and 0 gives 1. The
                // bean is changed in place so a later rebind shows the same state.
                user.setIs_like((user.getIs_like() + 1) % 2);
                favoriteButton.setIsFavorite(user.getIs_like() == 1);
                // Sent after the flip, so receivers get the new is_like value and not the old one.
                UserFavoriteBroadcaster.sendFollowBroadcast(context, favoriteBean, user.getUid(), user.getIs_like());
            }));
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, UserInfoDetailActivity.class);
                intent.putExtra("userId", user.getUid());
                context.startActivity(intent);
            });
        }


    }
}
