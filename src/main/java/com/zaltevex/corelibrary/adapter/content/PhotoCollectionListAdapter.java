/*
 * Shows photo collection items, and passes every view type other than 33 to the base adapter. For
 * type 33 positions it inflates the photo collection layout into the shared content holder and
 * binds DataBean items through that holder's bindData. Other view types, and items of other
 * classes, go to the superclass.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseAdAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.List;

import unnamed.ResourceUtils;

public class PhotoCollectionListAdapter extends BaseAdAdapter {

    public PhotoCollectionListAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams() {
        RecyclerView.LayoutParams listParams;
        listParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each item spans the full width with wrapped height and gets an equal x4 margin on all
        // four sides.
        int pading = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
        listParams.setMargins(pading, pading, pading, pading);
        return listParams;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A type 33 position whose item is not a DataBean falls through to the superclass bind.
        if (getItemViewType(position) == 33 && getItems().get(position) instanceof ContentAllTypeListBean.DataBean) {
            ((ContentAllTypeListAdapter.ContentViewHolder) holder).bindData(getContext(), (ContentAllTypeListBean.DataBean) getItems().get(position), false, this, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 33 uses the photo collection layout; every other type is created by the
        // superclass.
        if (viewType == 33) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_photo_collection, parent, false);
            return new ContentAllTypeListAdapter.ContentViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
