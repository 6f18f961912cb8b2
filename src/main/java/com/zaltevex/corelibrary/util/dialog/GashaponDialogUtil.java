/*
 * Builds and shows a full-screen prize dialog. A Controller inflates the gashapon_dialog layout
 * and binds its views. It styles the confirm button with a loaded typeface, loads a light
 * background image into a BigImageView and exposes chained setters. showGashaponDialog wraps the
 * controller's root view in an AlertDialog, passes it to the callback and sets the dismiss
 * listener. Unless the Activity is finishing, it shows and widens the dialog. Finally it makes the
 * outer layout, the light image and the close icon dismiss on tap.
 */
package com.zaltevex.corelibrary.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;

import unnamed.FontLoader;
import unnamed.ShareUtils;
import unnamed.ZoomDisablingImageListener;
import unnamed.AdUtils;
import unnamed.OnDialogCreatedListener;

public class GashaponDialogUtil {

    /**
     * ctx must be an Activity. No cancelable flag is set, so the builder's default applies. The
     * callback receives the dialog before the finishing check, so it runs even when the dialog is
     * never shown.
     */
    public static void showGashaponDialog(Context ctx, Controller controller, final OnDialogCreatedListener callback, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder commonDialogBuilder = new AlertDialog.Builder(ctx, R.style.win_style_dialog);
        View rootView = controller.getRootView();
        commonDialogBuilder.setView(rootView);
        final AlertDialog alertDialog = commonDialogBuilder.create();

        if (callback != null) {
            callback.onDialogCreated(alertDialog);
        }
        if (listener != null) {
            alertDialog.setOnDismissListener(listener);
        }

        // 检查是否被回收
        if (!((Activity) ctx).isFinishing()) {
            alertDialog.show();
            //dialog修改宽度高度
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog.getWindow().setAttributes(params);
        }

        // These listeners are set whether or not the dialog was shown; they act only on later
        // taps.
        controller.getRootView().findViewById(R.id.ctl_dialog).setOnClickListener(view -> alertDialog.dismiss());
        controller.getRootView().findViewById(R.id.biv_gashapon_light).setOnClickListener(view -> alertDialog.dismiss());
        controller.getRootView().findViewById(R.id.img_close).setOnClickListener(view -> alertDialog.dismiss());

    }


    public static class Controller {
        public View rootView;
        @BindView(R2.id.ctl_award_bg)
        public ConstraintLayout ctlAwardBg;
        @BindView(R2.id.iv_anqila)
        public ImageView ivAnqila;
        @BindView(R2.id.content_fl)
        public FrameLayout contentFl;
        @BindView(R2.id.btn_confirm)
        public Button btnConfirm;
        @BindView(R2.id.iv_title)
        public ImageView ivTitle;
        @BindView(R2.id.biv_gashapon_light)
        public BigImageView bivGashaponLight;
        @BindView(R2.id.fl_ad_wrap)
        public FrameLayout flAdWrap;
        @BindView(R2.id.img_close)
        public ImageView imgClose;

        public FrameLayout getContentFl() {
            return contentFl;
        }

        /**
         * ButterKnife.bind must run before the following lines, because btnConfirm,
         * bivGashaponLight and the other fields stay null until it fills them.
         */
        public Controller(Context ctx) {
            this.rootView = View.inflate(ctx, R.layout.gashapon_dialog, null);
            ButterKnife.bind(this, rootView);
            Typeface typeface = FontLoader.getTypeface(ctx);
            btnConfirm.setTypeface(typeface);
            // The listener is attached before showImage, so it is in place when the image is
            // delivered.
            bivGashaponLight.setImageLoaderCallback(new ZoomDisablingImageListener(bivGashaponLight));
            bivGashaponLight.showImage(ShareUtils.getDrawableUri(ctx, R.drawable.gashapon_light_bg));
            // Clickable views consume their own taps, so these empty listeners stop taps on the
            // award area and the character image from reaching the views beneath them, which may
            // include one of the dismissing views.
            ctlAwardBg.setOnClickListener(view -> {

            });
            ivAnqila.setOnClickListener(view -> {
                //不主动消失
            });
        }

        public View getRootView() {
            return rootView;
        }


        public Controller setTitleImageRes(@DrawableRes int titleRes) {
            ivTitle.setImageResource(titleRes);
            return this;
        }

        /**
         * Takes a raw View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
         */
        public Controller setConfirmVisibility(int visibility) {
            btnConfirm.setVisibility(visibility);
            return this;
        }

        public Controller setConfirmTextRes(@StringRes int strRes) {
            btnConfirm.setText(strRes);
            return this;
        }

        public Controller setConfirmText(String str) {
            btnConfirm.setText(str);
            return this;
        }




        public Controller setConfirmBackgroundRes(@DrawableRes int bgRes) {
            btnConfirm.setBackgroundResource(bgRes);
            return this;
        }

        public Controller setConfirmClickListener(View.OnClickListener listener) {
            btnConfirm.setOnClickListener(listener);
            return this;
        }



        /**
         * 设置内容view
         */
        public Controller setContentView(View view) {
            // init
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // set content
            view.setLayoutParams(layoutParams);
            // Clears any earlier content view, so a second call replaces the content rather than
            // stacking it.
            contentFl.removeAllViews();
            contentFl.addView(view);
            return this;
        }

        /**
         * 释放广告空间
         */
        public void releaseAdWrap() {
            // Null once the binding has been cleared; then nothing is released.
            if (flAdWrap == null) {
                return;
            }
            AdUtils.releaseAd(flAdWrap.getContext(), flAdWrap);
        }
    }
}
