/*
 * Holds a list row whose layout contains a nested RecyclerView, looked up once by id in the
 * constructor so binding code can reach it through the field or getRecyclerView.
 */
package com.zaltevex.corelibrary.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;

public class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public RecyclerViewItemHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView_item);
    }
    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView(){
        return recyclerView;
    }
}
