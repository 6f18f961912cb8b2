/*
 * Builds and shows a gift dialog whose look is set through a chained Controller. The Controller
 * inflates the dialog_libao layout, binds its views and changes them at once through setters.
 * These cover the title, icon, confirm button, style, content and a coin bubble.
 * showLibaoDialogWithListener wraps the root view in an AlertDialog, makes the close icon dismiss
 * it, passes it to the callback and attaches the optional dismiss listener. It shows the dialog
 * unless the Activity is finishing, and the window keeps its default size.
 */
package com.zaltevex.corelibrary.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;

import unnamed.ResourceUtils;
import unnamed.OnDialogCreatedListener;

public class LibaoDialogUtil {

    /**
     * Same as showLibaoDialogWithListener with no dismiss listener.
     */
    public static void showLibaoDialog(Context ctx, Controller controller, final OnDialogCreatedListener callback) {
        showLibaoDialogWithListener(ctx,controller,callback,null);
    }
    /**
     * ctx must be an Activity because of the cast. The close icon is wired before the callback
     * runs, so a callback that sets its own listener on ivClose replaces the dismiss. The callback
     * runs even when the finishing check later skips show().
     */
    public static void showLibaoDialogWithListener(Context ctx, Controller controller, final OnDialogCreatedListener callback,DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder commonDialogBuilder = new AlertDialog.Builder(ctx, R.style.win_style_dialog);
        View rootView = controller.getRootView();
        commonDialogBuilder.setView(rootView);
        final AlertDialog alertDialog = commonDialogBuilder.create();
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> alertDialog.dismiss());
        if (callback != null) {
            callback.onDialogCreated(alertDialog);
        }
        if (listener!=null){

            alertDialog.setOnDismissListener(listener);
        }
        // 检查是否被回收
        if (((Activity) ctx).isFinishing()) {
            return;
        }

        alertDialog.show();

    }

    public static class Controller {
        public View rootView;
        /**
         * Values accepted by setStyle; any other value leaves the title and button colours
         * unchanged.
         */
        public static final int STYLE_DARK = 788;
        public static final int STYLE_LIGHT = 790;
        @BindView(R2.id.iv_close)
        public ImageView ivClose;
        @BindView(R2.id.dialog_bg)
        public ImageView dialogBg;
        @BindView(R2.id.dialog_icon)
        public ImageView dialogIcon;
        @BindView(R2.id.dialog_content_fl)
        public FrameLayout contentFl;
        @BindView(R2.id.dialog_title)
        public TextView dialogTitle;
        @BindView(R2.id.btn_confirm)
        public Button btnConfirm;
        @BindView(R2.id.ctl_bubble_add_key)
        public ConstraintLayout ctlBubbleAddKey;
        @BindView(R2.id.iv_coin)
        public ImageView ivCoin;
        @BindView(R2.id.tv_coin_num)
        public TextView tvCoinNum;

        public FrameLayout getContentFl() {
            return contentFl;
        }

        public Controller(Context ctx) {
            this.rootView = View.inflate(ctx,R.layout.dialog_libao, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Makes the coin icon and count visible together. str is inserted into the add_coin format
         * string; nothing in this class hides them again.
         */
        public Controller showCoin(String str){
            ivCoin.setVisibility(View.VISIBLE);
            tvCoinNum.setVisibility(View.VISIBLE);
            tvCoinNum.setText(ResourceUtils.getFormattedString(R.string.add_coin,str));
            return this;
        }


        public Controller setStyle(int style) {
            // Both styles give the button the same text colour and background. Only the title
            // colour differs: white for dark, color_e8e8e8 for light.
            if (style == STYLE_DARK){
                dialogTitle.setTextColor(ResourceUtils.getColor(R.color.white));
                btnConfirm.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                btnConfirm.setBackgroundResource(R.drawable.btn_libao_detail);
            }else if (style == STYLE_LIGHT){
                dialogTitle.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                btnConfirm.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                btnConfirm.setBackgroundResource(R.drawable.btn_libao_detail);
            }
            return this;
        }


        /**
         * 显示或隐藏 icon
         */
        public Controller setIconVisible(boolean visibility) {
            // Hiding uses INVISIBLE, so the icon still takes its space in the layout.
            dialogIcon.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
            return this;
        }

        /**
         * 设置标题
         */
        public Controller setTitleRes(@StringRes int titleRes) {
            dialogTitle.setText(titleRes);
            return this;
        }

        public Controller setTitle(String title) {
            dialogTitle.setText(title);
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

        public Controller setIconPadding(int padding) {
            // Applies the same padding, in pixels, to all four sides of the icon.
            dialogIcon.setPadding(padding, padding, padding, padding);
            return this;
        }


        public Controller setConfirmVisible(boolean visible) {
            // GONE also removes the button's space from the layout.
            btnConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Controller setCloseVisible(boolean visible) {
            ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Controller setBubbleAddKeyVisible(boolean visible) {
            ctlBubbleAddKey.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Controller setIconRes(@DrawableRes int iconRes) {
            dialogIcon.setImageResource(iconRes);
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

        public Controller setConfirmClickListener(View.OnClickListener listener) {
            // Replaces any earlier listener. showLibaoDialogWithListener sets no confirm listener
            // of its own, so any dismiss on confirm must come from this listener.
            btnConfirm.setOnClickListener(listener);
            return this;
        }
    }
}
