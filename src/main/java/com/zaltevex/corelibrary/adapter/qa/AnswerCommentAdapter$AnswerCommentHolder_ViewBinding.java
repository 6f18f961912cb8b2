/*
 * Connects each view field of an answer-comment row holder to the view with the matching id inside
 * the row, and later clears those fields again. The constructor looks up all nine views in the
 * source view and assigns them. unbind drops the holder reference and nulls the same fields, so it
 * can succeed only once after construction.
 */
package com.zaltevex.corelibrary.adapter.qa;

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
import com.zaltevex.corelibrary.ui.UserIconView;

public class AnswerCommentAdapter$AnswerCommentHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, and that null is what marks the bindings as
     * cleared.
     */
    public AnswerCommentAdapter.AnswerCommentHolder target;

    @UiThread
    public AnswerCommentAdapter$AnswerCommentHolder_ViewBinding(AnswerCommentAdapter.AnswerCommentHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception quoting the given field description if the id is missing
        // from source or the view has another type. The row layout therefore must contain every
        // one of these ids.
        target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.flSubComment = Utils.findRequiredViewAsType(source, R.id.fl_sub_comment, "field 'flSubComment'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying into a local lets the nulling below finish after this.target is cleared. A
        // second call finds null here and throws instead of touching the holder.
        AnswerCommentAdapter.AnswerCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icUserIcon = null;
        target.tvUserName = null;
        target.tvUserLevel = null;
        target.tvCreateTime = null;
        target.tvZanCount = null;
        target.ivZan = null;
        target.llZan = null;
        target.tvCommentContent = null;
        target.flSubComment = null;
    }
}
