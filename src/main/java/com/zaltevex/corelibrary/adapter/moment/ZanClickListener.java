/*
 * Handles a tap on a comment's zan button. A logged-in user sends a CommentSupportRequest whose
 * reply goes to a CommentSupportCallback; both read this listener's holder, bean and
 * supportListener. A logged-out user is sent to LoginActivity instead.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.UserSession;

public class ZanClickListener implements View.OnClickListener {
    /**
     * The fields are public final so the request and callback can read them. The holder is fixed
     * when the row is bound, and the callback writes to this holder's views when the reply
     * arrives.
     */
    public final MomentDetailAdapter.MomentCommentViewHolder holder;
    public final Context context;
    public final MomentBean.CommentsBean bean;
    public final MomentDetailAdapter.OnSupportListener supportListener;

    public ZanClickListener(MomentDetailAdapter.MomentCommentViewHolder holder, Context context, MomentBean.CommentsBean bean, MomentDetailAdapter.OnSupportListener supportListener) {
        this.holder = holder;
        this.context = context;
        this.bean = bean;
        this.supportListener = supportListener;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.isLoggedIn(this.context)) {
            // The request and the callback are both built from this listener, so the endpoint, the
            // comment id and the views they update all come from the same bean and holder.
            RequestManager.getInstance().execute(new RequestTask<>(new CommentSupportRequest(this), new CommentSupportCallback(this)));
        } else {
            this.context.startActivity(new Intent(this.context, LoginActivity.class));
        }
    }
}
