/*
 * Shows a fixed menu of icon-and-title rows built from two parallel arrays, with badge counts on
 * some rows. Each bind finds a badge slot for the row's position, either cached in badgeInfos or
 * picked by position from BadgeUtils.BADGE_SLOTS. It then applies a count that the BadgeManager
 * singleton computes from the slot's row and column. The bound badge view is recorded in
 * badgeViews, so refreshBadges can later recompute counts in place without a rebind. Row clicks go
 * to the optional itemClickListener.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import unnamed.BadgeManager;
import unnamed.BadgeUtils;

public class PersonInfoMineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sets the item count, and titles is indexed by the same position, so titles needs at least as
     * many entries or binding throws ArrayIndexOutOfBoundsException.
     */
    public int[] iconResIds;

    public String[] titles;

    /**
     * Keyed by adapter position. It holds the badge view last bound at each position that has a
     * slot.
     */
    public SparseArray<MaterialBadgeTextView> badgeViews;

    /**
     * Caches the slot resolved for each position on its first bind, and refreshBadges iterates
     * over this cache. Positions the switch in onBindViewHolder maps to no slot never get an
     * entry.
     */
    public SparseArray<BadgeManager.CellPosition> badgeInfos;

    /**
     * Overwritten on every bind, so it holds only the most recently bound holder.
     */
    public MineViewHolder currentHolder;

    public PersonInfoMineAdapter(int[] iconResIds, String[] titles) {
        this.iconResIds = iconResIds;
        this.titles = titles;
        this.badgeInfos = new SparseArray<>();
        this.badgeViews = new SparseArray<>();
    }

    /**
     * Recomputes every cached slot's count and writes it into the view recorded at the same
     * position. A position is skipped when no view is recorded there, for example when it was
     * never bound or its view was since reused for another row.
     */
    public void refreshBadges() {
        for (int i = 0; i < badgeInfos.size(); i++) {
            int key = badgeInfos.keyAt(i);
            BadgeManager.CellPosition info = badgeInfos.get(key);
            MaterialBadgeTextView badgeTextView = badgeViews.get(key);
            if (badgeTextView != null) {
                BadgeUtils.applyBadge(badgeTextView, BadgeManager.getInstance().computeCount(info.getRow(), info.getColumn()));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes only from the icon array.
        return iconResIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MineViewHolder.
        currentHolder = (MineViewHolder) holder;
        currentHolder.name.setText(titles[position]);
        currentHolder.icon.setImageResource(iconResIds[position]);
        // Drops any earlier position this reused badge view was recorded under.
        int staleIndex = badgeViews.indexOfValue(currentHolder.badge);
        // If this entry were kept, refreshBadges could write the count for an old position into a
        // view that now shows another row. For example, a view bound at 0 and then reused at 3
        // loses its 0 entry here, and since 3 has no slot, refreshBadges then skips both.
        if (staleIndex >= 0) {
            badgeViews.removeAt(staleIndex);
        }
        // 获取徽章槽位配置
        BadgeManager.CellPosition slot;
        // A cached slot wins, so the switch below runs at most once per position that resolves to
        // a slot.
        if (badgeInfos.get(position) != null) {
            slot = badgeInfos.get(position);
        } else {
            switch (position) {
                case 0:
                    slot = BadgeUtils.BADGE_SLOTS.get("MyLibao");
                    break;
                case 1:
                    slot = BadgeUtils.BADGE_SLOTS.get("MyOrders");
                    break;
                case 2:
                    slot = BadgeUtils.BADGE_SLOTS.get("MyAwards");
                    break;
                case 5:
                    slot = BadgeUtils.BADGE_SLOTS.get("MyMessage");
                    break;
                case 6:
                    slot = BadgeUtils.BADGE_SLOTS.get("MyCollection");
                    break;
                case 7:
                    slot = BadgeUtils.BADGE_SLOTS.get("MyLevel");
                    break;
                // Positions 3, 4 and 8 or more get no badge.
                default:
                    slot = null;
            }
        }
        if (slot != null) {
            badgeInfos.put(position, slot);
            BadgeUtils.applyBadge(currentHolder.badge, BadgeManager.getInstance().computeCount(slot.getRow(), slot.getColumn()));
            // Records the badge view currently bound at this position, replacing any earlier one.
            badgeViews.put(position, currentHolder.badge);
        } else {
            // Needed because a reused view may still show a badge from the position it was last
            // bound to.
            currentHolder.badge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = layoutInflater.inflate(R.layout.person_info_mine, parent, false);
        return new MineViewHolder(v);
    }

    /**
     * ViewHolder
     */
    public class MineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public MaterialBadgeTextView badge;
        public TextView name;

        public MineViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.person_info_mine_icon);
            name = v.findViewById(R.id.person_info_mine_name);
            badge = v.findViewById(R.id.person_info_mine_icon_badge);
            // The whole row is clickable, with the holder as its listener.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The call is skipped while no listener is set.
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    //自定义的ItemClickListener接口

    /**
     * 设置点击事件监听对象
     */
    public ItemClickListener itemClickListener;

    /**
     * Passing null turns row click forwarding off.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public static interface ItemClickListener {
        public void onItemClick(View v, int position);
    }

}
