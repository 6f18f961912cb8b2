/*
 * Assigns and clears the avatar holder's four extra view fields by looking each one up by id in
 * the row view, after the parent binding has handled the inherited fields. unbind works once; a
 * second call throws.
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

public class MyAvatarCollectionHolder_ViewBinding extends BaseContentListHolder_ViewBinding {
    public MyAvatarCollectionHolder target;

    @UiThread
    public MyAvatarCollectionHolder_ViewBinding(MyAvatarCollectionHolder target, View source) {
        // The parent binding runs first, so inherited fields are set before the subclass fields.
        super(target, source);
        this.target = target;

        // A missing id, or a view of another class, stops binding with an error that names the
        // field.
        target.flCommentNum = Utils.findRequiredViewAsType(source, R.id.fl_comment_num, "field 'flCommentNum'", FrameLayout.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.txt_collection, "field 'tvCollection'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAvatarCollectionHolder target = this.target;
        // target is cleared before the fields, so any repeated unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flCommentNum = null;
        target.ivLock = null;
        target.ivDelete = null;
        target.tvCollection = null;

        // Parent fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
