/*
 * Handles the reply to an award-confirm request by showing the returned hint in a dialog built on
 * the adapter's context. CoinStoreAwardAdapter creates this callback together with an
 * AwardConfirmRequest when an award's detail is clicked.
 */
package com.zaltevex.corelibrary.fragment.my;

import com.zaltevex.corelibrary.bean.my.MyAwardConfirmDialogBean;

import unnamed.DrawDialogs;
import unnamed.RequestResultCallback;

class AwardConfirmCallback extends RequestResultCallback<MyAwardConfirmDialogBean> {

    private final CoinStoreAwardAdapter adapter;

    public AwardConfirmCallback(CoinStoreAwardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onData(MyAwardConfirmDialogBean myAwardConfirmDialogBean) {
        DrawDialogs.showExitDialog(CoinStoreAwardAdapter.contextOf(adapter),
                myAwardConfirmDialogBean.getHint());
    }
}
