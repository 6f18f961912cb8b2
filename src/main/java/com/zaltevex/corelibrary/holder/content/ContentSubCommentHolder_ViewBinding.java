/*
 * Fills the six view fields of ContentSubCommentHolder from its inflated layout by id, casting
 * each view to its declared type, and nulls them again in unbind. A lookup fails at once with the
 * quoted field name when a view is absent or of another type. unbind throws if the bindings were
 * already cleared.
 */
package com.zaltevex.corelibrary.holder.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class ContentSubCommentHolder_ViewBinding implements Unbinder {
    public ContentSubCommentHolder holder;

    @UiThread
    public ContentSubCommentHolder_ViewBinding(ContentSubCommentHolder holder, View source) {
        this.holder = holder;

        // The avatar is cast to the custom UserIconView, so the layout must declare that class for
        // this id.
        holder.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
        holder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        holder.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
        holder.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        holder.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        holder.tvMoreSubComment = Utils.findRequiredViewAsType(source, R.id.tv_more_sub_comment, "field 'tvMoreSubComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentSubCommentHolder temp = this.holder;
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes a repeated unbind fail at the null check instead of
        // clearing the fields twice.
        this.holder = null;
        temp.icUserIcon = null;
        temp.tvUserName = null;
        temp.tvUserLevel = null;
        temp.tvCreateTime = null;
        temp.tvCommentContent = null;
        temp.tvMoreSubComment = null;
    }
}
