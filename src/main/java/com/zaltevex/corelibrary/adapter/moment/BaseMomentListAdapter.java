/*
 * Serves as the base for moment list adapters and reports a view of each moment to the server.
 * After the base class binds a row, an item row whose position is not yet recorded is handled
 * here. For a logged-in user its moment id is recorded and one view request carrying that id is
 * sent.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.util.List;

import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.UserSession;
import unnamed.MomentViewProtocol;

public abstract class BaseMomentListAdapter extends BaseLoadMoreAdapter<MomentBean> {
    /**
     * Maps adapter positions to reported moment ids. A position is recorded only while the user is
     * logged in, so rows bound while logged out are reported on a later bind.
     */
    public SparseArrayCompat<String> sentMomentIds = new SparseArrayCompat<>();

    public BaseMomentListAdapter(Context context, List<MomentBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);

        // 每个位置只上报一次
        if (getItemViewType(position) == TYPE_ITEM && sentMomentIds.get(position) == null) {
            if (UserSession.isLoggedIn(getContext())) {
                sentMomentIds.append(position, getItem(position).getMoment_id());
                
                if (UserSession.isLoggedIn(getContext())) {
                    RequestManager.getInstance().execute(new RequestTask<>(new MomentViewProtocol() {
                        @Override
                        public RequestParams getParams() {
                            RequestParams params = super.getParams();
                            // The id is read from the adapter when the request builds its params,
                            // using the position captured at bind time.
                            params.put("moment_id", BaseMomentListAdapter.this.getItem(position).getMoment_id());
                            return params;
                        }
                    }, new RequestResultCallback()));
                }
            }
        }
    }
}
