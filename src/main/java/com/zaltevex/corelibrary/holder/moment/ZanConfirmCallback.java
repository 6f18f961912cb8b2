/*
 * Applies a successful coin zan confirmed from the hint dialog. It may show the coin cost, marks
 * the moment zanned, raises its count, puts the zanning user first and saves the new coin balance.
 * Every value is reached through KnowButtonListener, ZanHintDialogCallback and ZanClickListener.
 */
package com.zaltevex.corelibrary.holder.moment;

import com.zaltevex.corelibrary.bean.moment.MomentZanResultBean;

import unnamed.RequestResultCallback;
import unnamed.ToastUtils;
import unnamed.UserSession;

class ZanConfirmCallback extends RequestResultCallback<MomentZanResultBean> {

    private final KnowButtonListener knowButtonListener;

    ZanConfirmCallback(KnowButtonListener knowButtonListener) {
        this.knowButtonListener = knowButtonListener;
    }

    @Override
    public void onData(MomentZanResultBean momentZanResultBean) {
        // No cost toast appears when the stored user id equals the moment's uid, compared as text.
        if (!UserSession.getUserId(knowButtonListener.zanHintDialogCallback.zanClickListener.context).equals(String.valueOf(knowButtonListener.zanHintDialogCallback.zanClickListener.bean.getUid()))) {
            ToastUtils.showToast(knowButtonListener.zanHintDialogCallback.zanClickListener.context, "点赞消耗" + knowButtonListener.zanHintDialogCallback.zanClickListener.bean.getZan_reward_coin() + "金币");
        }
        knowButtonListener.zanHintDialogCallback.zanClickListener.bean.setIs_zan(true);
        // The zan count is kept as a string, so "12" becomes "13". Integer.valueOf throws on text
        // that is not a number.
        knowButtonListener.zanHintDialogCallback.zanClickListener.bean.setZan(String.valueOf(Integer.valueOf(knowButtonListener.zanHintDialogCallback.zanClickListener.bean.getZan()) + 1));
        // The newest zanner goes first in the avatar list.
        knowButtonListener.zanHintDialogCallback.zanClickListener.bean.getZan_people().add(0, momentZanResultBean.getUser_info());
        // The listener receives the same bean instance, already changed above.
        knowButtonListener.zanHintDialogCallback.zanClickListener.listener.onMomentUpdated(knowButtonListener.zanHintDialogCallback.zanClickListener.bean);
        // The coin balance is taken from the server response rather than worked out locally.
        UserSession.setCoin(knowButtonListener.zanHintDialogCallback.zanClickListener.context, momentZanResultBean.getCurrency().getCoin());
    }
}
