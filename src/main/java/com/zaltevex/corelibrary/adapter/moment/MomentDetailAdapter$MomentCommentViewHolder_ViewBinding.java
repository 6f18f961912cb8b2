/*
 * Butter Knife binding for a comment row. The constructor looks up each view by id in the row
 * layout and stores it in the matching field of the MomentCommentViewHolder. unbind later nulls
 * those same fields and drops the holder reference, so the views are no longer reachable through
 * the binding.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class MomentDetailAdapter$MomentCommentViewHolder_ViewBinding implements Unbinder {
    public MomentDetailAdapter.MomentCommentViewHolder target;

    @UiThread
    public MomentDetailAdapter$MomentCommentViewHolder_ViewBinding(MomentDetailAdapter.MomentCommentViewHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field in its message, if the id is missing
        // from the layout or the view has another type. Any layout change must keep these ids and
        // view classes.
        target.momentCommentUserIcon = Utils.findRequiredViewAsType(view, R.id.moment_comment_user_icon, "field 'momentCommentUserIcon'", UserIconView.class);
        target.momentCommentUserName = Utils.findRequiredViewAsType(view, R.id.moment_comment_user_name, "field 'momentCommentUserName'", TextView.class);
        target.momentCommentTime = Utils.findRequiredViewAsType(view, R.id.moment_comment_time, "field 'momentCommentTime'", TextView.class);
        target.momentCommentContent = Utils.findRequiredViewAsType(view, R.id.moment_comment_content, "field 'momentCommentContent'", TextView.class);
        target.tvZanCount = Utils.findRequiredViewAsType(view, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
        target.ivZan = Utils.findRequiredViewAsType(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.llZan = Utils.findRequiredViewAsType(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
        // lineTop is stored as a plain View, so no type check is made for it.
        target.lineTop = Utils.findRequiredView(view, R.id.line_top, "field 'lineTop'");
        target.momentCommentMoreRl = Utils.findRequiredViewAsType(view, R.id.moment_comment_more_rl, "field 'momentCommentMoreRl'", RelativeLayout.class);
        target.momentCommentCount = Utils.findRequiredViewAsType(view, R.id.moment_comment_count, "field 'momentCommentCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local first so that the field can be cleared before the
        // holder's views are released.
        MomentDetailAdapter.MomentCommentViewHolder target = this.target;
        if (target != null) {
            // Clearing the field first means a second unbind finds null and throws below, so each
            // binding can be unbound only once.
            this.target = null;
            target.momentCommentUserIcon = null;
            target.momentCommentUserName = null;
            target.momentCommentTime = null;
            target.momentCommentContent = null;
            target.tvZanCount = null;
            target.ivZan = null;
            target.llZan = null;
            target.lineTop = null;
            target.momentCommentMoreRl = null;
            target.momentCommentCount = null;
            return;
        }
        // Reached only when unbind runs again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
