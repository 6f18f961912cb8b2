/*
 * Wires the child views of an evaluation row into a
 * CommodityEvaluationAdapter.CommodityEvaluationHolder: the avatar, buyer name, evaluation text,
 * nine-photo grid, creation time and seller reply. The constructor sets all six fields from the
 * source view, and unbind sets them back to null and drops the holder reference.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class CommodityEvaluationAdapter$CommodityEvaluationHolder_ViewBinding implements Unbinder {
    public CommodityEvaluationAdapter.CommodityEvaluationHolder target;

    @UiThread
    public CommodityEvaluationAdapter$CommodityEvaluationHolder_ViewBinding(
            CommodityEvaluationAdapter.CommodityEvaluationHolder target, View source) {
        this.target = target;

        // Each lookup fails immediately if its id is missing from the layout or the view has a
        // different type, so all six views are required.
        target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvEvaluateDesc = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_desc, "field 'tvEvaluateDesc'", TextView.class);
        target.nplEvaluateImages = Utils.findRequiredViewAsType(source, R.id.npl_evaluate_images, "field 'nplEvaluateImages'", BGANinePhotoLayout.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvSellerReply = Utils.findRequiredViewAsType(source, R.id.tv_seller_reply, "field 'tvSellerReply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityEvaluationAdapter.CommodityEvaluationHolder target = this.target;
        // unbind is single-use: after the first call target is null, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icUserIcon = null;
        target.tvUserName = null;
        target.tvEvaluateDesc = null;
        target.nplEvaluateImages = null;
        target.tvCreateTime = null;
        target.tvSellerReply = null;
    }
}
