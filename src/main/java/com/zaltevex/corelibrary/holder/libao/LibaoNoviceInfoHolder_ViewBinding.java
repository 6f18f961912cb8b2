/*
 * A ButterKnife Unbinder that assigns LibaoNoviceInfoHolder's five views from the inflated layout
 * and sets them back to null on unbind.
 */
package com.zaltevex.corelibrary.holder.libao;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class LibaoNoviceInfoHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a later unbind can detect the repeat.
     */
    public LibaoNoviceInfoHolder target;

    @UiThread
    public LibaoNoviceInfoHolder_ViewBinding(LibaoNoviceInfoHolder target, View source) {
        this.target = target;

        // Uses the same ids as the lucky info holder's binder, since both holders inflate
        // holder_libao_in_info.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
        target.liBaoName = Utils.findRequiredViewAsType(source, R.id.li_bao_name, "field 'liBaoName'", TextView.class);
        target.libaoExclusive = Utils.findRequiredViewAsType(source, R.id.libao_exclusive, "field 'libaoExclusive'", TextView.class);
        target.useCoin = Utils.findRequiredViewAsType(source, R.id.use_coin, "field 'useCoin'", TextView.class);
        target.beginTime = Utils.findRequiredViewAsType(source, R.id.begin_time, "field 'beginTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LibaoNoviceInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.liBaoName = null;
        target.libaoExclusive = null;
        target.useCoin = null;
        target.beginTime = null;
    }
}
