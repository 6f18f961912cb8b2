/*
 * Binds the four views of ContentLockHolder from its inflated layout into the holder's public
 * fields and clears them again in unbind, which throws if called a second time. Each lookup fails
 * immediately when its id is absent or its view has the wrong type.
 */
package com.zaltevex.corelibrary.holder.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class ContentLockHolder_ViewBinding implements Unbinder {
    public ContentLockHolder holder;

    @UiThread
    public ContentLockHolder_ViewBinding(ContentLockHolder holder, View source) {
        this.holder = holder;

        holder.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        holder.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
        holder.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
        holder.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentLockHolder temp = this.holder;
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the holder reference first marks this binding as spent, so the null check above
        // catches repeat calls.
        this.holder = null;
        temp.ivLock = null;
        temp.tvLock = null;
        temp.ivCoin = null;
        temp.tvCoinNum = null;
    }
}
