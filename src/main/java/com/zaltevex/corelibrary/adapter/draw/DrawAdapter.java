/*
 * Drives a grid of lottery cells for the asymmetric grid view. Position 5 is a special cell whose
 * holder a subclass builds and binds, and every other position is an award cell from the draw_item
 * layout. Award holders are recorded by position as they bind, so updateSelection can move the
 * highlight from one cell to another. The enabled flag, the names list and drawDesc are only
 * stored here and handed back to callers and subclasses.
 */
package com.zaltevex.corelibrary.adapter.draw;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.draw.DrawDescBean;
import com.zaltevex.corelibrary.bean.draw.LotteryItem;
import com.zaltevex.corelibrary.holder.draw.DrawAwardViewHolder;
import com.zaltevex.corelibrary.ui.asymmetric.AGVRecyclerViewAdapter;
import com.zaltevex.corelibrary.ui.asymmetric.AsymmetricItem;

import java.util.ArrayList;
import java.util.List;

public abstract class DrawAdapter extends AGVRecyclerViewAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<LotteryItem> lotteryItems;
    /**
     * Maps a bound position to its award holder; the special cell at position 5 is never stored
     * here.
     */
    public SparseArray<DrawAwardViewHolder> viewHolders;

    public DrawDescBean drawDesc;

    public boolean enabled = false;

    /**
     * Grows through addName until clearNames is called; getNames returns this same list, not a
     * copy.
     */
    public List<String> names = new ArrayList<>();

    public DrawAdapter(Context context, List<LotteryItem> lotteryItems) {
        this.context = context;
        this.lotteryItems = lotteryItems;
        this.viewHolders = new SparseArray<>();
    }

    @Override
    public AsymmetricItem getItem(int position) {
        return lotteryItems.get(position);
    }

    @Override
    public int getItemCount() {
        return lotteryItems.size();
    }

    public void addName(String name) {
        names.add(name);
    }

    public void clearNames() {
        names.clear();
    }

    public List<LotteryItem> getLotteryItems() {
        return lotteryItems;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getNames() {
        return names;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindSpecialHolder(holder, position);
        } else {
            DrawAwardViewHolder drawAwardViewHolder = (DrawAwardViewHolder) holder;
            drawAwardViewHolder.bindItem(lotteryItems.get(position));
            // The entry is replaced whenever a different holder binds at this position, so the map
            // tracks the holder now showing it.
            if (viewHolders.get(position) == null || viewHolders.get(position) != drawAwardViewHolder) {
                viewHolders.put(position, drawAwardViewHolder);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean isSpecial = viewType == 1;
        if (isSpecial) {
            return createSpecialViewHolder(parent);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.draw_item, parent, false);
        DrawAwardViewHolder winItemViewHolder = new DrawAwardViewHolder(view);
        return winItemViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 5 gets view type 1, which sends both creation and binding to the subclass
        // hooks; all other indexes use 0.
        return position == 5 ? 1 : 0;
    }

    public abstract RecyclerView.ViewHolder createSpecialViewHolder(@NonNull ViewGroup parent);

    public abstract void bindSpecialHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * Both positions must be award cells that have already bound, otherwise get returns null and
     * the call fails. For example, updateSelection(2, 3) clears cell 2's highlight and sets cell
     * 3's.
     */
    public void updateSelection(int by, int to) {
        viewHolders.get(by).setSelectedBackground(false);
        viewHolders.get(to).setSelectedBackground(true);
    }

    public void setDrawDesc(DrawDescBean drawDesc) {
        this.drawDesc = drawDesc;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
