/*
 * Applies the server's reply to a comment support request: it copies the new count and support
 * flag into the comment bean held by the ZanClickListener. It then redraws that listener's row
 * from the bean and, if one is set, passes the comment id and reply to the adapter's support
 * listener.
 */
package com.zaltevex.corelibrary.adapter.moment;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.CommentSupportBean;

import unnamed.RequestResultCallback;

public class CommentSupportCallback extends RequestResultCallback<CommentSupportBean> {
    public final ZanClickListener zan;

    public CommentSupportCallback(ZanClickListener clickListener) {
        this.zan = clickListener;
    }

    @Override
    public void onData(CommentSupportBean commentSupportBean) {
        this.zan.bean.setSupport_count(commentSupportBean.getSupport_count());
        this.zan.bean.getUser_status().setIs_support(commentSupportBean.isIs_support());
        // The count is read back from the bean after the copy, so the row and the bean show the
        // same value.
        this.zan.holder.tvZanCount.setText(this.zan.bean.getSupport_count());
        this.zan.holder.ivZan.setImageResource(this.zan.bean.getUser_status().isIs_support() ? R.drawable.ic_zan_blue_oval : R.drawable.ic_zan_new);
        if (null != this.zan.supportListener) {
            this.zan.supportListener.onSupport(this.zan.bean.getComment_id(), commentSupportBean);
        }
    }
}
