/*
 * Fills the one-button hint dialog shown before a coin zan and makes its button the confirm
 * action. It holds the ZanClickListener so later steps can reach the moment, context and action
 * listener.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;

import unnamed.DialogHelper;
import unnamed.ResourceUtils;

class ZanHintDialogCallback implements DialogHelper.OneButtonCallback {

    final ZanClickListener zanClickListener;

    ZanHintDialogCallback(ZanClickListener zanClickListener) {
        this.zanClickListener = zanClickListener;
    }

    @Override
    public void fillContent(FrameLayout content) {
        // The view is inflated against content without being attached, then added explicitly. The
        // hint text formats the reward coin as an integer, and text that is not a number throws.
        View view = LayoutInflater.from(zanClickListener.context).inflate(R.layout.dialog_moment_zan_hint, content, false);
        ((TextView) view.findViewById(R.id.tv_zan_hint)).setText(ResourceUtils.getFormattedString(R.string.zan_hint, Integer.valueOf(zanClickListener.bean.getZan_reward_coin())));
        content.addView(view);
    }

    @Override
    public void bindConfirmButton(Button confirmButton, AlertDialog dialog) {
        confirmButton.setText(R.string.person_info_dialog_win_know);
        // KnowButtonListener receives the dialog so it can dismiss it before sending the zan.
        confirmButton.setOnClickListener(new KnowButtonListener(this, dialog));
    }
}
