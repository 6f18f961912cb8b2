/*
 * Handles the currency response that follows a successful catch: it marks the caught item as
 * checked in the list activity's data, refreshes the adapter, opens the detail screen and saves
 * the new balances.
 */
package com.zaltevex.corelibrary.activities.libao;

import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoItemBean;
import com.zaltevex.corelibrary.bean.my.CurrencyBean;

import unnamed.RequestResultCallback;
import unnamed.StringFormatter;
import unnamed.UserSession;

class CurrencyCallback extends RequestResultCallback<CurrencyBean> {
    CheckRequestCallback checkCallback;

    public CurrencyCallback(CheckRequestCallback checkRequestCallback) {
        this.checkCallback = checkRequestCallback;
    }

    @Override
    public void onData(CurrencyBean d) {
        if (StringFormatter.isBlankOrNull(checkCallback.libaoId)) return;

        OutSideLiBaoItemBean target = null;
        // Every item with the matching id is marked; if several match, target ends as the last
        // one, and its name becomes the detail screen's title.
        for (OutSideLiBaoItemBean dat : OutSideLiBaoListActivity.getDataList(checkCallback.activity)) {
            if (dat.getId().equals(checkCallback.libaoId)) {
                dat.setIs_check(true);
                target = dat;
            }
        }
        // With no matching item, neither the detail screen nor the balances are touched.
        if (target == null) return;

        OutSideLiBaoListActivity.getAdapter(checkCallback.activity).notifyDataSetChanged();
        OutSideLiBaoDetailActivity.start(checkCallback.activity, checkCallback.libaoId, target.getName());
        UserSession.setBalances(checkCallback.activity, d.getCurrency().getBalance(),
                d.getCurrency().getAvailable_balance(), d.getCurrency().getUnavailable_balance());
    }
}
