/*
 * Base for list adapters whose rows can be liked. It holds one SupportListener for rows to call
 * with an item id and a CommentSupportBean, and passes context and items straight to
 * BaseListAdapter.
 */
package com.zaltevex.corelibrary.adapter.base;

import android.content.Context;

import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.CommentSupportBean;

import java.util.List;

public abstract class BaseCommentListAdapter<T> extends BaseListAdapter<T> {

    /**
     * Null until setOnSupportListener is called, so callers must check it before use.
     */
    public SupportListener onSupportListener;

    public SupportListener getOnSupportListener() {
        return onSupportListener;
    }

    public void setOnSupportListener(SupportListener onSupportListener) {
        this.onSupportListener = onSupportListener;
    }

    public BaseCommentListAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public interface SupportListener {
        void onSupport(String infoId, CommentSupportBean supportBean);
    }

}
