/*
 * Shows one row of a user list built from ViewDataBean. bindMessage fills avatar, nickname and
 * time, sets up a follow toggle, and makes a tap on the row open the user detail screen with the
 * uid. A successful toggle flips the bean's is_like between 0 and 1, asks the ViewUserAdapter to
 * rebind the row at the bound position, and then broadcasts the new follow state.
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
import com.zaltevex.corelibrary.adapter.user.ViewUserAdapter;
import com.zaltevex.corelibrary.bean.user.ViewDataBean;
import com.zaltevex.corelibrary.ui.FavoriteButton;

import unnamed.UserFavoriteBroadcaster;

public class UserMessageViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView userIcon;
    public TextView userName;
    public TextView createTime;
    public FavoriteButton favoriteButton;

    public UserMessageViewHolder(View itemView) {
        super(itemView);
        userIcon = itemView.findViewById(R.id.user_icon);
        userName = itemView.findViewById(R.id.user_name);
        createTime = itemView.findViewById(R.id.create_time);
        favoriteButton = itemView.findViewById(R.id.btn_favorite);
    }

    public void bindMessage(Context context, ViewDataBean viewData, ViewUserAdapter viewUserAdapter,int position) {
        userIcon.setImageURI(Uri.parse(viewData.getImage_url()));
        userName.setText(viewData.getNickname());
        // The update time string is shown as it comes, with no formatting here.
        createTime.setText(viewData.getUpdate_time());
        favoriteButton.setIsFavorite(viewData.getIs_like()==1);
        favoriteButton.setOnClickListener(v -> {
            FavoriteButton.toggleFavorite(context, favoriteButton, String.valueOf(viewData.getUid()), favoriteBean -> {
                viewData.setIs_like((viewData.getIs_like() + 1) % 2);
                // The button is not redrawn here; the adapter rebinds the row from the changed
                // bean, using the position passed to bindMessage, so the bean must still be at
                // that index.
                viewUserAdapter.notifyItemChanged(position);
                // Sent after the flip, so it carries the new is_like value.
                UserFavoriteBroadcaster.sendFollowBroadcast(context, favoriteBean,viewData.getUid(),viewData.getIs_like());
            });
        });
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, UserInfoDetailActivity.class);
            intent.putExtra("userId", viewData.getUid());
            context.startActivity(intent);
        });
    }

}
