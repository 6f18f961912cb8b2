/*
 * A follow button that swaps background, text colour and label between two states set through
 * setIsFavorite. The static toggleFavorite sends a request for a user id when a user is logged in.
 * It disables the button, picks one of two fixed interface keys from the button's current state,
 * and re-enables the button in onFinish. When no user is logged in, it opens LoginActivity
 * instead. toggleFavorite never changes the button's state; the caller's FavoriteCallback receives
 * the response and decides.
 */
package com.zaltevex.corelibrary.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.user.UserFavoriteBean;

import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.RequestParams;
import unnamed.ApiRequest;

@SuppressLint("AppCompatCustomView")
public class FavoriteButton extends Button {
    /**
     * Starts false, so a new button shows the normal look until setIsFavorite(true) is called.
     */
    public boolean favorite = false;
    public Drawable normalBackground = null;
    public Drawable favoriteBackground = null;
    public ColorStateList normalTextColor = null;
    public ColorStateList favoriteTextColor = null;

    public interface FavoriteCallback {
        void onFavoriteChanged(UserFavoriteBean data);
    }

    public FavoriteButton(Context context) {
        super(context);
    }

    public FavoriteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static void toggleFavorite(
            final Context context,
            final FavoriteButton button,
            final String uid,
            final FavoriteCallback callback
    ) {
        if (UserSession.isLoggedIn(context)) {
            // The button stays unclickable until the request's onFinish, so repeated taps cannot
            // send overlapping requests.
            button.setClickable(false);

            ApiRequest request = new ApiRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams httpParams = super.getParams();
                    // The target user's id is added on top of the common parameters returned by
                    // super.getParams().
                    httpParams.put("following_uid", uid);
                    return httpParams;
                }

                @Override
                public String getInterfaceKey() {
                    // Evaluated when the request asks for its key, so the key follows the state at
                    // that moment: favourite selects the first key, otherwise the second.
                    return button.isFavorite()
                            ? "djMvYWNjb3VudC91bmZvbGxvdw=="
                            : "djMvYWNjb3VudC9mb2xsb3c=";
                }
            };

            RequestManager.getInstance().execute(new RequestTask<>(
                    request,
                    new RequestResultCallback<UserFavoriteBean>() {

                        @Override
                        public void onData(UserFavoriteBean data) {
                            // Nothing here flips the button, so it still shows the pre-request
                            // state; the toast appears only for requests sent from the
                            // non-favourite state.
                            if (!button.isFavorite()) {
                                ToastUtils.show(ResourceUtils.getString(R.string.click_favorite_toast));
                            }

                            // callback is called without a null check, so callers must always pass
                            // one.
                            callback.onFavoriteChanged(data);
                        }

                        @Override
                        public void onFinish() {
                            button.setClickable(true);
                        }
                    }));
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FavoriteButton, defStyle, 0);

        if (a != null) {
            normalBackground = a.getDrawable(R.styleable.FavoriteButton_bgNormal);
            favoriteBackground = a.getDrawable(R.styleable.FavoriteButton_bgFavorite);
            normalTextColor = a.getColorStateList(R.styleable.FavoriteButton_textColorNormal);
            favoriteTextColor = a.getColorStateList(R.styleable.FavoriteButton_textColorFavorite);

            // Applies the normal appearance at once, since favorite is still false at this point.
            updateAppearance();

            setGravity(Gravity.CENTER);

            a.recycle();
        }
    }

    private void updateAppearance() {
        if (favorite) {
            this.setTextColor(favoriteTextColor);
            this.setBackground(favoriteBackground);
            this.setText(R.string.already_favorite);
        } else {
            this.setTextColor(normalTextColor);
            this.setBackground(normalBackground);
            this.setText(R.string.favorite);
        }
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setIsFavorite(boolean favorite) {
        // Returns early when the state is unchanged, so the appearance is redrawn only on an
        // actual change.
        if (this.favorite != favorite) {
            this.favorite = favorite;
            updateAppearance();
        }
    }
}
