/*
 * A ButterKnife Unbinder that looks up LibaoLuckyKeyHolder's four views by id and sets them back
 * to null on unbind; one binding handles one target.
 */
package com.zaltevex.corelibrary.holder.libao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class LibaoLuckyKeyHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    public LibaoLuckyKeyHolder target;

    @UiThread
    public LibaoLuckyKeyHolder_ViewBinding(LibaoLuckyKeyHolder target, View source) {
        this.target = target;

        target.ivLuckyKeyBg = Utils.findRequiredViewAsType(source, R.id.iv_lucky_key_bg, "field 'ivLuckyKeyBg'", ImageView.class);
        // ivKey is a required lookup like the others, so the layout must contain it even though
        // the holder sets no listener on it.
        target.ivKey = Utils.findRequiredViewAsType(source, R.id.iv_key, "field 'ivKey'", ImageView.class);
        target.tvKeyNum = Utils.findRequiredViewAsType(source, R.id.tv_key_num, "field 'tvKeyNum'", TextView.class);
        target.ivKeyAdd = Utils.findRequiredViewAsType(source, R.id.iv_key_add, "field 'ivKeyAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LibaoLuckyKeyHolder target = this.target;
        // Repeating unbind throws IllegalStateException rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLuckyKeyBg = null;
        target.ivKey = null;
        target.tvKeyNum = null;
        target.ivKeyAdd = null;
    }
}
