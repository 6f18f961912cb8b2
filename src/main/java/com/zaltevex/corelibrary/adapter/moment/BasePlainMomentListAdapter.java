/*
 * Reports a moment view to the server the first time each moment row is bound while the user is
 * logged in. The position is recorded in sentMomentIds. A MomentViewProtocol request carrying that
 * item's moment_id is then sent through RequestManager.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.util.List;

import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.UserSession;
import unnamed.MomentViewProtocol;

/**
 * This override only reports views and does not bind the row. Subclasses handle binding by
 * overriding it.
 */
public abstract class BasePlainMomentListAdapter extends BaseListAdapter<MomentBean> {

    /**
     * onBindViewHolder reports only rows whose view type equals this value.
     */
    public static final int VIEW_TYPE_MOMENT = 32;

    /**
     * Keyed by adapter position, so each position reports once for the life of this adapter, even
     * if its moment changes.
     */
    public SparseArrayCompat<String> sentMomentIds = new SparseArrayCompat<>();

    public BasePlainMomentListAdapter(Context context, List<MomentBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 每个位置只上报一次
        if (getItemViewType(position) == VIEW_TYPE_MOMENT && sentMomentIds.get(position) == null) {
            if (UserSession.isLoggedIn(getContext())) {
                // Recorded before the request is sent, so a failed request is not retried. When
                // logged out nothing is recorded, so the position reports on a later bind.
                sentMomentIds.append(position, getItems().get(position).getMoment_id());

                if (UserSession.isLoggedIn(getContext())) {
                    RequestManager.getInstance().execute(new RequestTask<>(new MomentViewProtocol() {
                        @Override
                        public RequestParams getParams() {
                            // moment_id is read from the item at position when the params are
                            // built, and added to the base protocol's params.
                            RequestParams params = super.getParams();
                            params.put("moment_id", BasePlainMomentListAdapter.this.getItems().get(position).getMoment_id());
                            return params;
                        }
                    }, new RequestResultCallback()));
                }
            }
        }
    }
}
