/*
 * Butter Knife binding for the zan bar row. The constructor stores each view found by id in the
 * matching field of the MomentZanIconsViewHolder. unbind clears those fields and the holder
 * reference, and it allows only one call per binding.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class MomentDetailAdapter$MomentZanIconsViewHolder_ViewBinding implements Unbinder {
    public MomentDetailAdapter.MomentZanIconsViewHolder target;

    @UiThread
    public MomentDetailAdapter$MomentZanIconsViewHolder_ViewBinding(MomentDetailAdapter.MomentZanIconsViewHolder target, View view) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is absent or the view has another class,
        // so the zan bar layout must keep all seven ids.
        target.llZan = Utils.findRequiredViewAsType(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
        target.ivZanIcon = Utils.findRequiredViewAsType(view, R.id.iv_zan_icon, "field 'ivZanIcon'", ImageView.class);
        target.llZanCoin = Utils.findRequiredViewAsType(view, R.id.ll_zan_coin, "field 'llZanCoin'", LinearLayout.class);
        target.ivZanCoin = Utils.findRequiredViewAsType(view, R.id.iv_zan_coin, "field 'ivZanCoin'", ImageView.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(view, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.flZanIconsContent = Utils.findRequiredViewAsType(view, R.id.fl_zan_icons_content, "field 'flZanIconsContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentDetailAdapter.MomentZanIconsViewHolder target = this.target;
        if (target != null) {
            // The reference is dropped before the fields are cleared; a later unbind sees null and
            // reaches the exception.
            this.target = null;
            target.llZan = null;
            target.ivZanIcon = null;
            target.llZanCoin = null;
            target.ivZanCoin = null;
            target.tvCoinNum = null;
            target.tvZan = null;
            target.flZanIconsContent = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
