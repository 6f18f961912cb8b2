/*
 * Builds and shows full-screen result dialogs around a reusable view holder. A Controller inflates
 * the dialog_draw_result layout, binds its views through ButterKnife and offers chained setters
 * that change those views at once. showDrawDialog wraps the controller's root view in an
 * AlertDialog and applies the controller's cancelable flag. It then hands the dialog to the
 * callback, wires the close icon and dismiss listener, and shows the dialog unless the Activity is
 * finishing. Setters, above all setCancelable, must run before showDrawDialog, since the flag is
 * read only while building.
 */
package com.zaltevex.corelibrary.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;

import unnamed.AdUtils;
import unnamed.OnDialogCreatedListener;

public class DrawDialogUtil {

    /**
     * ctx must be an Activity because of the cast before showing. The callback receives the dialog
     * before that check, so it runs even when the Activity is finishing and the dialog is never
     * shown.
     */
    public static void showDrawDialog(Context ctx, Controller controller, final OnDialogCreatedListener callback, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder commonDialogBuilder = new AlertDialog.Builder(ctx, R.style.win_style_dialog);
        View rootView = controller.getRootView();
        commonDialogBuilder.setView(rootView);
        commonDialogBuilder.setCancelable(controller.cancelable);
        final AlertDialog alertDialog = commonDialogBuilder.create();

        if (callback != null) {
            callback.onDialogCreated(alertDialog);
        }
        if (listener != null) {

            alertDialog.setOnDismissListener(listener);
        }
        // The layout must contain iv_close, or findViewById returns null and this call throws.
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> alertDialog.dismiss());
        // 检查是否被回收
        if (((Activity) ctx).isFinishing()) {
            return;
        }
        // After showing, both window dimensions are widened to MATCH_PARENT, so the dialog covers
        // the whole screen instead of wrapping its content.
        alertDialog.show();

        //dialog修改宽度高度
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(params);
    }


    /**
     * Holds the inflated layout and its bound views. Each setter returns this for chaining and
     * changes its view immediately, whether or not a dialog is showing.
     */
    public static class Controller {
        public View rootView;
        /**
         * Read once by showDrawDialog while building; changing it afterwards does not affect a
         * dialog already created.
         */
        public boolean cancelable = true;
        @BindView(R2.id.iv_dialog_bg)
        public ImageView ivBgDialog;
        @BindView(R2.id.btn_confirm)
        public Button btnConfirm;
        @BindView(R2.id.fl_dialog_content)
        public FrameLayout flDialogContent;
        @BindView(R2.id.iv_dialog_icon)
        public ImageView ivDialogIcon;
        @BindView(R2.id.fl_ad_wrap)
        public FrameLayout flAdWrap;

        public FrameLayout getFlDialogContent() {
            return flDialogContent;
        }

        public Controller(Context ctx) {
            this.rootView = View.inflate(ctx, R.layout.dialog_draw_result, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * 设置背景
         */
        public Controller setBgImageRes(@DrawableRes int res) {
            ivBgDialog.setImageResource(res);
            return this;
        }

        // 隐藏 icon
        public Controller hideDialogIcon() {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            ivDialogIcon.setVisibility(View.INVISIBLE);
            return this;
        }

        public Controller setConfirmTextRes(@StringRes int strRes) {
            btnConfirm.setText(strRes);
            return this;
        }

        public Controller setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Controller setConfirmText(String str) {
            btnConfirm.setText(str);
            return this;
        }

        /**
         * 设置确认按钮 显示与隐藏
         */
        public Controller setConfirmVisible(boolean visible) {
            // GONE also removes the button's space from the layout.
            btnConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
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
            // Any earlier content view is removed first, so calling this again replaces the
            // content rather than stacking it.
            flDialogContent.removeAllViews();
            flDialogContent.addView(view);
            return this;
        }

        public Controller setIconRes(@DrawableRes int iconRes) {
            ivDialogIcon.setImageResource(iconRes);
            return this;
        }


        public Controller setConfirmClickListener(View.OnClickListener listener) {
            btnConfirm.setOnClickListener(listener);
            return this;
        }

        /**
         * 释放广告空间
         */
        public void releaseAdWrap() {
            // The field is null after the binding has been cleared; then there is nothing to
            // release.
            if (flAdWrap == null) {
                return;
            }
            AdUtils.releaseAd(flAdWrap.getContext(), flAdWrap);
        }
    }
}
