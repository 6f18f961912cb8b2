/*
 * Shows the answer options of an egg question as a list of text rows and records each option's
 * TextView in a shared list. Each holder binds one option's text along with a click that reports
 * its position to the adapter's item listener. getOptionViews hands the collected TextViews to
 * callers.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentEggOptionBean;

import java.util.ArrayList;
import java.util.List;

public class ContentEggOptionAdapter extends BaseListAdapter<ContentEggOptionBean> {
    /**
     * Only the initial capacity of optionViews; it sets no limit on how many views the list can
     * hold.
     */
    public static final int OPTION_COUNT = 4;
    public List<TextView> optionViews = new ArrayList<>(OPTION_COUNT);


    public ContentEggOptionAdapter(Context context, List<ContentEggOptionBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OptionHolder) holder).bind(getItems().get(position), position, getOnItemClickListener());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_egg_option, parent, false));
    }

    public List<TextView> getOptionViews() {
        return optionViews;
    }


    /**
     * It is non-static so that bind can add to the adapter's optionViews.
     */
    public class OptionHolder extends RecyclerView.ViewHolder {
        public TextView optionText;

        public OptionHolder(View itemView) {
            super(itemView);
            optionText = itemView.findViewById(R.id.tv_option);
        }

        /**
         * The position is captured at bind time and passed to the item listener when the option is
         * tapped.
         */
        public void bind(ContentEggOptionBean option, final int position, final BaseListAdapter.OnItemClickListener itemClickListener) {
            optionText.setText(option.getOption());
            optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v, position);
                    }
                }
            });
            // A recycled holder binds again with the same TextView, and this check keeps it from
            // being listed twice, so each distinct holder adds exactly one entry.
            if (!optionViews.contains(optionText)) {
                optionViews.add(optionText);
            }
        }
    }


}
