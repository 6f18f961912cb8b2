/*
 * Extends the base list binding with the two views that ContentSmallVideoHolder adds. The base
 * constructor binds the inherited fields first, then the play badge and the lock icon are looked
 * up in the same view.
 */
package com.zaltevex.corelibrary.holder.content;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class ContentSmallVideoHolder_ViewBinding extends BaseContentListHolder_ViewBinding {

    public ContentSmallVideoHolder holder2;

    @UiThread
    public ContentSmallVideoHolder_ViewBinding(ContentSmallVideoHolder holder2, View view) {
        super(holder2, view);
        this.holder2 = holder2;

        holder2.ivVideoPlay = Utils.findRequiredViewAsType(view, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        holder2.ivLock = Utils.findRequiredViewAsType(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContentSmallVideoHolder temp = this.holder2;
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder2 = null;
        temp.ivVideoPlay = null;
        temp.ivLock = null;
        // The holder's own fields are cleared before the base binding clears the inherited ones.
        // The check above stops a second call before it reaches the base.
        super.unbind();
    }
}
