/*
 * Opens an option dialog listing the appeal reasons of the submit activity. It hands the pick to
 * AppealReasonSelectListener, which writes the pick back into the given text view and into the
 * activity's reasonIndex.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.OptionDialogUtils;

public class AppealReasonClickListener implements View.OnClickListener {

    public final CommodityAppealSubmitActivity activity;
    public final TextView textView;

    public AppealReasonClickListener(CommodityAppealSubmitActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        List<OptionBean> options = new ArrayList<>();
        // Options are built in array order with their index as id, so a dialog position maps
        // straight back into appealReasons.
        for (int i = 0; i < activity.appealReasons.length; i++) {
            options.add(new OptionBean(i, activity.appealReasons[i]));
        }
        OptionDialogUtils.show(activity.context, options, new AppealReasonSelectListener(this), "申诉原因");
    }
}
