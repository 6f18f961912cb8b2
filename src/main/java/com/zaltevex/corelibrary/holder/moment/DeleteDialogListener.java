/*
 * Wires the confirm and cancel buttons of the delete confirmation popup once it has inflated its
 * content. It carries the holder, moment, action listener and context that the delete request and
 * its callback later read.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import unnamed.CommentSortPopup;

class DeleteDialogListener implements CommentSortPopup.PopupCallback {

    /**
     * These fields are package-visible so that ConfirmDeleteClickListener, DeleteMomentRequest and
     * DeleteMomentCallback can read them through the listener chain.
     */
    final MomentHolder holder;
    final MomentBean bean;
    final MomentHolder.MomentActionListener listener;
    final Context context;

    DeleteDialogListener(MomentHolder holder, MomentBean bean, MomentHolder.MomentActionListener listener, Context context) {
        this.holder = holder;
        this.bean = bean;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void bindView(View contentView, int position, CommentSortPopup popupWindow) {
        TextView btnDelete1 = contentView.findViewById(R.id.btn_confirm_delete);
        TextView btnCancel1 = contentView.findViewById(R.id.btn_cancel);
        btnDelete1.setOnClickListener(new ConfirmDeleteClickListener(this));
        // Cancel reads the holder's deleteDialog when it is tapped. That field is set to null when
        // the popup is dismissed.
        btnCancel1.setOnClickListener(v -> MomentHolder.getDeleteDialog(holder).dismiss());
    }
}
