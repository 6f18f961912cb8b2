/*
 * Lets BaseQuickAdapter be used with a layout resource given to the constructor and returned
 * unchanged from getLayoutId, so no subclass has to override that method.
 */
package com.zaltevex.corelibrary.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T> {

    @LayoutRes
    public int layoutRes;

    public QuickAdapter(@LayoutRes int layoutRes, @NonNull List<T> data) {
        super(data);
        this.layoutRes = layoutRes;
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

}
