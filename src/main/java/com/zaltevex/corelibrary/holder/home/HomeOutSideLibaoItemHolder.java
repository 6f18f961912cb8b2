/*
 * A home-screen row for the off-site gift section: title, "more" link and a nested list filled
 * from an adapter the caller provides. bindSection does the one-time RecyclerView setup on the
 * first bind, when there is no adapter yet. Every later bind only replaces the adapter and
 * refreshes it.
 */
package com.zaltevex.corelibrary.holder.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.Objects;

import unnamed.ResourceUtils;

public class HomeOutSideLibaoItemHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView title;
    public TextView  checkMore;

    public HomeOutSideLibaoItemHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.home_item_recycler_view);
        title = itemView.findViewById(R.id.tv_title);
        checkMore = itemView.findViewById(R.id.tv_check_more);
    }

    public void bindSection(String titleText,
                            View.OnClickListener moreListener,
                            BaseListAdapter adapter,
                            RecyclerView.LayoutManager layoutManager) {
        title.setText(titleText);
        checkMore.setOnClickListener(moreListener);
        // No adapter means a first bind. Layout manager, spacing decoration and the disabled
        // change animation are set once here. Repeating the decoration on each bind would add
        // another spacing offset each time.
        if (recyclerView.getAdapter() == null){
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new SpacesItemDecoration(
                    0,
                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));

            ((DefaultItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        }else {
            // On a rebind the passed adapter replaces the current one. notifyDataSetChanged then
            // redraws every child from that adapter's current data.
            recyclerView.setAdapter(adapter);
            recyclerView.getAdapter().notifyDataSetChanged();
        }



    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
