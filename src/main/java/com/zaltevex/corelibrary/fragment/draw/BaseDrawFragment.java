/*
 * Provides two UI helpers for draw screens: an endless fade-out-and-in on any view, and a rule
 * dialog that renders HTML rule text with two resource images. The dialog's image views are kept
 * in an array so the dismiss listener can cancel their loads and clear the slots once the dialog
 * closes.
 */
package com.zaltevex.corelibrary.fragment.draw;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;

import unnamed.ShareUtils;
import unnamed.ZoomDisablingImageListener;

public abstract class BaseDrawFragment extends BasePagerFirstFragment {
    /**
     * 开始闪烁动画
     */
    public void startBlinkAnimation(View targetView) {
        // The alpha keyframes go 1 to 0 to 1, so each two-second cycle fades out and back in and
        // ends opaque. That means a RESTART never makes the view jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f, 1f);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ObjectAnimator.RESTART);
        // With INFINITE repeats the blink runs until the animator is stopped elsewhere, and this
        // method returns no handle to stop it.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * 显示规则对话框
     */
    public void showRuleDialog(String rule) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.win_style_dialog);
        View ruleDialogView = View.inflate(getContext(), R.layout.draw_rule_dialog, null);
        // 0: 背景, 1: 标题图标
        BigImageView[] dialogImages = {(BigImageView) ruleDialogView.findViewById(R.id.draw_rule_dialog_bg),
                (BigImageView) ruleDialogView.findViewById(R.id.biv_draw_rule_title)};
        TextView ruleTextView = (TextView) ruleDialogView.findViewById(R.id.draw_rule);

        // Each image gets its zoom-disabling callback before showImage starts the load from a
        // local drawable URI.
        dialogImages[0].setImageLoaderCallback(new ZoomDisablingImageListener(dialogImages[0]));
        dialogImages[0].showImage(ShareUtils.getResourceUri(BaseDrawFragment.this.getContext(), R.drawable.bg_draw_dialog_rule));
        dialogImages[1].setImageLoaderCallback(new ZoomDisablingImageListener(dialogImages[1]));
        dialogImages[1].showImage(ShareUtils.getResourceUri(BaseDrawFragment.this.getContext(), R.drawable.ic_draw_rule_title));
        // The rule string is parsed as HTML, so tags in the server text become styling rather than
        // literal text.
        ruleTextView.setText(Html.fromHtml(rule));

        builder.setView(ruleDialogView);
        final Dialog dialog = builder.create();
        // An array is used because the lambda can't reassign a captured local but can write its
        // elements. Dismissing cancels both image loads and drops the references.
        dialog.setOnDismissListener(dialog1 -> {
            dialogImages[0].cancel();
            dialogImages[0] = null;
            dialogImages[1].cancel();
            dialogImages[1] = null;
        });
        dialog.show();
    }
}
