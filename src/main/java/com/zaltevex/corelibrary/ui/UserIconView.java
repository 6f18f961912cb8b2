/*
 * Fresco SimpleDraweeView drawn as a circle through RoundingParams. Until setUserId runs it has no
 * click listener of its own; after that a tap starts UserInfoDetailActivity with the id under the
 * extra key "userId".
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;

/**
 * Round user avatar. Once a user id is set, a tap opens that user's page.
 */
public class UserIconView extends SimpleDraweeView {

    public int userId;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // Reads this.userId when tapped, not when set, and each call replaces the previous
        // listener, so calling again just retargets the tap.
        setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UserInfoDetailActivity.class);
            intent.putExtra("userId", this.userId);
            getContext().startActivity(intent);
        });
    }
}
