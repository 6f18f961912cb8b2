/*
 * Looks up the six views that ContentAvatarHolder shows inside an already inflated source view and
 * stores them in the holder's public fields. unbind clears those fields again. Construction and
 * unbind run on the UI thread, and unbind may run only once per binding.
 */
package com.zaltevex.corelibrary.holder.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ContentAvatarHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null here means the bindings were already
     * cleared.
     */
    public ContentAvatarHolder holder;

    @UiThread
    public ContentAvatarHolder_ViewBinding(ContentAvatarHolder holder, View source) {
        this.holder = holder;

        // Each lookup searches source by id and casts to the given class. A missing or wrongly
        // typed view fails at once with a message built from the quoted field description, so the
        // layout and the holder must stay in step.
        holder.indicatorPhotoSizeChange = Utils.findRequiredViewAsType(source, R.id.indicator_photo_size_change, "field 'indicatorPhotoSizeChange'", MagicIndicator.class);
        holder.indicatorPhotoCornerChange = Utils.findRequiredViewAsType(source, R.id.indicator_photo_corner_change, "field 'indicatorPhotoCornerChange'", MagicIndicator.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvSourceAndCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_source_and_create_time, "field 'tvSourceAndCreateTime'", TextView.class);
        holder.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
        holder.rvAvatarList = Utils.findRequiredViewAsType(source, R.id.rv_avatar_list, "field 'rvAvatarList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentAvatarHolder temp = this.holder;
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated call fails at the
        // check above.
        this.holder = null;
        temp.indicatorPhotoSizeChange = null;
        temp.indicatorPhotoCornerChange = null;
        temp.tvTitle = null;
        temp.tvSourceAndCreateTime = null;
        temp.tvViewNum = null;
        temp.rvAvatarList = null;
    }
}
