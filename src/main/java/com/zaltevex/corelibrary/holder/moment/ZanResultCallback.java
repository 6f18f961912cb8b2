/*
 * Applies a direct zan's success to the bound moment: it marks the moment zanned, adds one to the
 * count, puts the zanning user first and saves the returned coin balance.
 */
package com.zaltevex.corelibrary.holder.moment;

import com.zaltevex.corelibrary.bean.moment.MomentZanResultBean;

import unnamed.RequestResultCallback;
import unnamed.UserSession;

class ZanResultCallback extends RequestResultCallback<MomentZanResultBean> {

    private final ZanClickListener zanClickListener;

    ZanResultCallback(ZanClickListener zanClickListener) {
        this.zanClickListener = zanClickListener;
    }

    @Override
    public void onData(MomentZanResultBean momentZanResultBean) {
        zanClickListener.bean.setIs_zan(true);
        // The count is kept as a string, so "0" becomes "1".
        zanClickListener.bean.setZan(String.valueOf(Integer.valueOf(zanClickListener.bean.getZan()) + 1));
        zanClickListener.bean.getZan_people().add(0,momentZanResultBean.getUser_info());
        // Unlike ZanConfirmCallback, this path shows no cost toast before notifying the listener.
        zanClickListener.listener.onMomentUpdated(zanClickListener.bean);
        UserSession.setCoin(zanClickListener.context,momentZanResultBean.getCurrency().getCoin());
    }
}
