/*
 * Fills the content collection holder's seven view fields from the row view after the parent
 * binding, and clears them before the parent's on unbind. Six views are required. iv_lock is
 * looked up as optional and stays null when the layout lacks it, which is why the holder checks it
 * before use.
 */
package com.zaltevex.corelibrary.holder.mycollection;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder_ViewBinding;
import com.zaltevex.corelibrary.ui.StrokeTextView;

/**
 * 内容收藏夹
 */

public class MyContentCollectionHolder_ViewBinding extends BaseContentListHolder_ViewBinding {
    public MyContentCollectionHolder target;

    @UiThread
    public MyContentCollectionHolder_ViewBinding(MyContentCollectionHolder target, View source) {
        // Base fields are bound first, then the subclass's own.
        super(target, source);
        this.target = target;

        // Required lookups: a missing id, or a view of another class, stops binding with an error
        // that names the field.
        target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", StrokeTextView.class);
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        target.flContentPic = Utils.findRequiredViewAsType(source, R.id.fl_content_pic, "field 'flContentPic'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCollectTime = Utils.findRequiredViewAsType(source, R.id.tv_collection_time, "field 'tvCollectTime'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // The optional lookup yields null instead of failing when the id is absent; a view of the
        // wrong class still fails.
        target.ivLock = Utils.findOptionalViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyContentCollectionHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReplyCount = null;
        target.ivVideoPlay = null;
        target.flContentPic = null;
        target.tvTitle = null;
        target.tvCollectTime = null;
        target.ivDelete = null;
        target.ivLock = null;

        // The parent's fields are cleared after this class's own.
        super.unbind();
    }
}
