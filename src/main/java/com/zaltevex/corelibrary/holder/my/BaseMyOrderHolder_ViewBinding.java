/*
 * Connects every view field of BaseMyOrderHolder to a view found by id in the row layout, and
 * later clears those fields. The constructor fills all fields at once and fails if any id is
 * absent or has the wrong type. unbind drops the view references and may run only once per
 * binding. After unbind the holder's fields are null, so bindOrderInfo must not be called on that
 * holder again.
 */
package com.zaltevex.corelibrary.holder.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.CopyAndClickTextView;

/**
 * Keeps the holder until unbind; a null target means the bindings were already cleared.
 */
public class BaseMyOrderHolder_ViewBinding implements Unbinder {
  public BaseMyOrderHolder target;

  @UiThread
  public BaseMyOrderHolder_ViewBinding(BaseMyOrderHolder target, View source) {
    this.target = target;

    // These R ids match the R2 ids in the holder's annotations; a field added there needs a line
    // here and in unbind.
    target.ivBoughtOrder = Utils.findRequiredViewAsType(source, R.id.iv_bought_order, "field 'ivBoughtOrder'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvCommodityStatue = Utils.findRequiredViewAsType(source, R.id.tv_commodity_statue, "field 'tvCommodityStatue'", TextView.class);
    target.flCommodityInfo = Utils.findRequiredViewAsType(source, R.id.fl_commodity_info, "field 'flCommodityInfo'", FrameLayout.class);
    target.icCommodityCoverImage = Utils.findRequiredViewAsType(source, R.id.ic_commodity_cover_image, "field 'icCommodityCoverImage'", SimpleDraweeView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvCommodityTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_price, "field 'tvCommodityTotalPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvOrderInfoId = Utils.findRequiredViewAsType(source, R.id.tv_order_info_id, "field 'tvOrderInfoId'", TextView.class);
    target.tvOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_info_status, "field 'tvOrderInfoStatus'", TextView.class);
    target.tvOrderInfoPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_info_pay_money, "field 'tvOrderInfoPayMoney'", TextView.class);
    target.tvOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_info_create_time, "field 'tvOrderInfoCreateTime'", TextView.class);
    target.flOrderBtn = Utils.findRequiredViewAsType(source, R.id.fl_order_btn, "field 'flOrderBtn'", FrameLayout.class);
    target.llCoin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'llCoin'", LinearLayout.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvOrderGameInfoSocialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_game_info_social_number, "field 'tvOrderGameInfoSocialNumber'", CopyAndClickTextView.class);
    target.tvOrderGameInfoArea = Utils.findRequiredViewAsType(source, R.id.tv_order_game_info_area, "field 'tvOrderGameInfoArea'", CopyAndClickTextView.class);
    target.tvOrderGameInfoRole = Utils.findRequiredViewAsType(source, R.id.tv_order_game_info_role, "field 'tvOrderGameInfoRole'", CopyAndClickTextView.class);
    target.llOrderAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_address_info, "field 'llOrderAddressInfo'", LinearLayout.class);
    target.rlOrderBuyerComment = Utils.findRequiredViewAsType(source, R.id.rl_order_buyer_comment, "field 'rlOrderBuyerComment'", RelativeLayout.class);
    target.tvBuyerComment = Utils.findRequiredViewAsType(source, R.id.tv_buyer_comment, "field 'tvBuyerComment'", CopyAndClickTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyOrderHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above. The fields are
    // then nulled so the holder stops referencing the row's views.
    this.target = null;

    target.ivBoughtOrder = null;
    target.tvOrderType = null;
    target.tvCommodityStatue = null;
    target.flCommodityInfo = null;
    target.icCommodityCoverImage = null;
    target.tvCommodityName = null;
    target.tvCommodityTotalPrice = null;
    target.tvOriginPrice = null;
    target.tvOrderInfoId = null;
    target.tvOrderInfoStatus = null;
    target.tvOrderInfoPayMoney = null;
    target.tvOrderInfoCreateTime = null;
    target.flOrderBtn = null;
    target.llCoin = null;
    target.tvCoinNum = null;
    target.tvOrderGameInfoSocialNumber = null;
    target.tvOrderGameInfoArea = null;
    target.tvOrderGameInfoRole = null;
    target.llOrderAddressInfo = null;
    target.rlOrderBuyerComment = null;
    target.tvBuyerComment = null;
  }
}
