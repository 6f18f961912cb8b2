/*
 * Finds each view of a BaseContentListHolder by its R.id, stores it in the matching field, and
 * clears those fields again on unbind. The cover image and title use required lookups. The other
 * twelve use optional lookups that leave the field null when the layout lacks the view, which is
 * what the null checks in bindItemWithIndex depend on.
 */
package com.zaltevex.corelibrary.holder.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.StrokeTextView;

public class BaseContentListHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there, so it marks whether the bindings were already
     * cleared.
     */
    public BaseContentListHolder target;

    @UiThread
    public BaseContentListHolder_ViewBinding(BaseContentListHolder target, View source) {
        this.target = target;

        // A required lookup fails when the view is missing or has another type, and the quoted
        // text names the field in that error.
        target.icCoverImage = Utils.findRequiredViewAsType(source, R.id.ic_cover_image, "field 'icCoverImage'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvReplyCount = Utils.findOptionalViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", StrokeTextView.class);
        target.ivLock = Utils.findOptionalViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.tvTop = Utils.findOptionalViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvSource = Utils.findOptionalViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvViewedNum = Utils.findOptionalViewAsType(source, R.id.tv_viewed_num, "field 'tvViewedNum'", TextView.class);
        target.tvCreateTime = Utils.findOptionalViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.ivDislike = Utils.findOptionalViewAsType(source, R.id.iv_dislike, "field 'ivDislike'", ImageView.class);
        target.ctlSupport = Utils.findOptionalViewAsType(source, R.id.ctl_support, "field 'ctlSupport'", ConstraintLayout.class);
        target.ivSupport = Utils.findOptionalViewAsType(source, R.id.iv_support, "field 'ivSupport'", ImageView.class);
        target.tvSupportCount = Utils.findOptionalViewAsType(source, R.id.tv_support_count, "field 'tvSupportCount'", StrokeTextView.class);
        target.tvCollectionTime = Utils.findOptionalViewAsType(source, R.id.tv_collection_time, "field 'tvCollectionTime'", TextView.class);
        target.ivDelete = Utils.findOptionalViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so a second unbind throws instead of clearing twice.
        BaseContentListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field is cleared, including the required ones, so the holder no longer refers
        // to the views.
        target.icCoverImage = null;
        target.tvTitle = null;
        target.tvReplyCount = null;
        target.ivLock = null;
        target.tvTop = null;
        target.tvSource = null;
        target.tvViewedNum = null;
        target.tvCreateTime = null;
        target.ivDislike = null;
        target.ctlSupport = null;
        target.ivSupport = null;
        target.tvSupportCount = null;
        target.tvCollectionTime = null;
        target.ivDelete = null;
    }
}
