/*
 * Wires the views of a ContentViewHolder row to its fields and later releases them. The
 * constructor first lets the base binding fill the inherited fields, then looks up each of this
 * holder's views by id. unbind undoes both steps in the reverse order.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder_ViewBinding;

public class ContentAllTypeListAdapter$ContentViewHolder_ViewBinding extends BaseContentListHolder_ViewBinding {
    public ContentAllTypeListAdapter.ContentViewHolder target;

    @UiThread
    public ContentAllTypeListAdapter$ContentViewHolder_ViewBinding(ContentAllTypeListAdapter.ContentViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw when the id is missing from the inflated layout. So every layout
        // used for this holder must contain iv_video_play, iv_lock, tv_title, ic_cover_image,
        // ctl_support and tv_top.
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Optional lookups leave the field null when the layout lacks the id, which is why the
        // holder null-checks these views before use.
        target.tvSource = Utils.findOptionalViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvViewedNum = Utils.findOptionalViewAsType(source, R.id.tv_viewed_num, "field 'tvViewedNum'", TextView.class);
        target.tvCreateTime = Utils.findOptionalViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.ivDislike = Utils.findOptionalViewAsType(source, R.id.iv_dislike, "field 'ivDislike'", ImageView.class);
        target.ivDelete = Utils.findOptionalViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.icCoverImage = Utils.findRequiredViewAsType(source, R.id.ic_cover_image, "field 'icCoverImage'", SimpleDraweeView.class);
        target.likeView = Utils.findRequiredViewAsType(source, R.id.ctl_support, "field 'likeView'", ViewGroup.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.comment = Utils.findOptionalViewAsType(source, R.id.comment, "field 'comment'", ViewGroup.class);
        target.bomBar = Utils.findOptionalViewAsType(source, R.id.ll_content_info, "field 'bomBar'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ContentAllTypeListAdapter.ContentViewHolder target = this.target;
        // A second unbind fails instead of doing nothing, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoPlay = null;
        target.ivLock = null;
        target.tvTitle = null;
        target.tvSource = null;
        target.tvViewedNum = null;
        target.tvCreateTime = null;
        target.ivDislike = null;
        target.ivDelete = null;
        target.icCoverImage = null;
        target.likeView = null;
        target.tvTop = null;
        target.comment = null;
        target.bomBar = null;

        // The base fields are released last, mirroring the constructor, which bound them first.
        super.unbind();
    }
}
