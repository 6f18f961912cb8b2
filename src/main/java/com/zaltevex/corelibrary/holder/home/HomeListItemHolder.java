/*
 * A home-screen section row: a title, a "more" link and a nested horizontal list whose adapter
 * comes from the caller. Callers pass the data on each bind through bindSection. The first bind
 * configures the inner RecyclerView. Later binds only swap in the adapter they are given.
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

public class HomeListItemHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView title;
    public TextView  checkMore;

    public HomeListItemHolder(View itemView) {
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
        // With no adapter yet, this holder is being bound for the first time. The layout manager,
        // fixed size, spacing decoration and animator flag are set only here, because adding the
        // decoration on every bind would stack another offset each time. The change animation is
        // turned off so refreshes do not cross-fade.
        if (recyclerView.getAdapter() == null){
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new SpacesItemDecoration(
                    0,
                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));

            ((DefaultItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        }else {
            // On a rebind the passed adapter replaces the current one, even if it is the same
            // instance. A full refresh then redraws the section with the new data without touching
            // the layout setup.
            recyclerView.setAdapter(adapter);
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
