/*
 * Binds the seven views of ContentTitleHolder from its inflated layout into the holder's fields
 * and clears them in unbind, which may run only once. A missing id, or a view of the wrong type,
 * makes the constructor fail with the quoted field name.
 */
package com.zaltevex.corelibrary.holder.content;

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

public class ContentTitleHolder_ViewBinding implements Unbinder {
    public ContentTitleHolder holder;

    @UiThread
    public ContentTitleHolder_ViewBinding(ContentTitleHolder holder, View source) {
        this.holder = holder;

        // The status-bar spacer is declared as a plain View, so findRequiredView suffices and no
        // cast is needed.
        holder.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        holder.flStatusBar = Utils.findRequiredViewAsType(source, R.id.fl_status_bar, "field 'flStatusBar'", FrameLayout.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        holder.flDanmaku = Utils.findRequiredViewAsType(source, R.id.fl_danmaku, "field 'flDanmaku'", FrameLayout.class);
        holder.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        holder.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentTitleHolder temp = this.holder;
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared. After that, getTitleHeight in
        // the holder returns 0 because llTitle is null.
        this.holder = null;
        temp.viewStatusBar = null;
        temp.flStatusBar = null;
        temp.tvTitle = null;
        temp.llTitle = null;
        temp.flDanmaku = null;
        temp.ivBack = null;
        temp.ivSetting = null;
    }
}
