/*
 * Shows a list of strings as numbered rows in a RecyclerView. onCreateViewHolder inflates one
 * update_version_explain_item per row, and ExplainItemHolder fills its two TextViews through
 * ButterKnife. onBindViewHolder passes the position and the string at it, so the row number is
 * shown one-based. The list is kept by reference and read on every count and bind, so changes to
 * it show only after the adapter is notified.
 */
package com.zaltevex.corelibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;

import java.util.List;

public class UpdateVersionExplainListAdapter extends RecyclerView.Adapter {

    public UpdateVersionExplainListAdapter(List<String> explainItems) {
        this.explainItems = explainItems;
    }

    /**
     * Set by the constructor and read directly by getItemCount and onBindViewHolder; a null list
     * makes getItemCount throw.
     */
    public List<String> explainItems;


    @Override
    public int getItemCount() {
        return explainItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ExplainItemHolder, so this cast holds for every
        // holder this adapter receives.
        ExplainItemHolder i = (ExplainItemHolder) holder;
        i.bindItem(position, explainItems.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.update_version_explain_item,
                        parent,
                        false);
        return new ExplainItemHolder(view);
    }

    public static class ExplainItemHolder extends RecyclerView.ViewHolder {

        public ExplainItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.num)
        public TextView num;
        @BindView(R.id.content)
        public TextView content;

        public void bindItem(int i, String item) {
            // Turns the zero-based position into a one-based label, so position 0 shows "1、" and
            // position 4 shows "5、".
            num.setText((i + 1) + "、");
            content.setText(item);
        }
    }
}
