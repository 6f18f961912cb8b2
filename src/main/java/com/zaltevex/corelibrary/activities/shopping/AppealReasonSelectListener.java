/*
 * Receives the position chosen in the appeal reason dialog, shows that reason's label and stores
 * its index on the activity. submitAppeal later sends appealReasons[reasonIndex], so the label and
 * the index must stay in step.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.view.View;

import unnamed.OptionDialogUtils;

public class AppealReasonSelectListener implements OptionDialogUtils.OptionSelectListener {

    public final AppealReasonClickListener clickListener;

    public AppealReasonSelectListener(AppealReasonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v, int position) {
        clickListener.textView.setText(clickListener.activity.appealReasons[position]);
        clickListener.activity.reasonIndex = position;
    }

}
