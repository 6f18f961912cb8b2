/*
 * Opens an option dialog listing the delivery states of the submit activity. It hands the pick to
 * CommodityStateSelectListener, which writes the pick back into the given text view and into the
 * activity's stateIndex.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.OptionDialogUtils;

public class CommodityStateClickListener implements View.OnClickListener {

    public final CommodityAppealSubmitActivity activity;
    public final TextView textView;

    public CommodityStateClickListener(CommodityAppealSubmitActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        List<OptionBean> options = new ArrayList<>();
        // Options are built in array order with their index as id, so a dialog position maps
        // straight back into commodityStates.
        for (int i = 0; i < activity.commodityStates.length; i++) {
            options.add(new OptionBean(i, activity.commodityStates[i]));
        }
        OptionDialogUtils.show(activity.context, options, new CommodityStateSelectListener(this), "货物状态");
    }
}
