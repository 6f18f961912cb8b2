/*
 * Receives the position chosen in the delivery-state dialog, shows that state's label and stores
 * its index on the activity. submitAppeal later sends commodityStates[stateIndex], so the label
 * and the index must stay in step.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.view.View;

import unnamed.OptionDialogUtils;

public class CommodityStateSelectListener implements OptionDialogUtils.OptionSelectListener {

    public final CommodityStateClickListener clickListener;

    public CommodityStateSelectListener(CommodityStateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v, int position) {
        clickListener.textView.setText(clickListener.activity.commodityStates[position]);
        clickListener.activity.stateIndex = position;
    }

}
