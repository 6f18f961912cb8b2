/*
 * Builds a fixed four-row menu: three entries (level, medals, coins) and a last row with its own
 * layout and no bound content. getItemViewType marks the final position as TYPE_LAST_ITEM,
 * onCreateViewHolder picks the layout and holder from that type, and onBindViewHolder fills only
 * the entry rows, choosing icon, texts, badge and click target by position. Each tap logs an event
 * through EventLogger and then opens the matching screen. A subscriber method refreshes the medals
 * row when a LevelUpdateEvent arrives on the main thread.
 */
package com.zaltevex.corelibrary.adapter.my.level;

import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.activities.my.level.MyLevelListActivity;
import com.zaltevex.corelibrary.activities.my.level.MyMedalsActivity;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.EventLogger;
import unnamed.LevelUpdateEvent;
import unnamed.ResourceUtils;

public class MyLevelEntryAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and as the context for navigation and event logging from row
     * clicks.
     */
    public Context context;

    /**
     * View type ids. The values only need to differ, because they are compared in the switch in
     * onCreateViewHolder.
     */
    public static final int TYPE_ITEM = 1;

    public static final int TYPE_LAST_ITEM = 2;


    public MyLevelEntryAdapter(Context context) {
       this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With getItemCount fixed at 4, only position 3 gets TYPE_LAST_ITEM, and positions 0 to 2
        // get TYPE_ITEM.
        if (position == getItemCount() - 1) {
            return TYPE_LAST_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // The last row has no content to bind
        if(itemType == TYPE_LAST_ITEM) return;
        MyLevelEntryItemViewHolder myLevelEntryItemViewHolder = (MyLevelEntryItemViewHolder) holder;
        myLevelEntryItemViewHolder.bind(context, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                // Entry rows and the last row use different layouts and holder classes, so the
                // holder cast in onBindViewHolder holds only for TYPE_ITEM positions.
                View view = View.inflate(context, R.layout.my_level_entry_item, null);
                return new MyLevelEntryItemViewHolder(view);
            case TYPE_LAST_ITEM:
                view = View.inflate(context, R.layout.my_level_entry_last_item, null);
                return new MyLevelEntryLastItemViewHolder(view);
                default:return null;
        }

    }

    @Override
    public int getItemCount() {
        // Three entry rows plus one last row. Changing this also moves the position that gets
        // TYPE_LAST_ITEM.
        return 4;
    }

    public static class MyLevelEntryItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.my_level_entry_item_icon)
        public ImageView myLevelEntryItemIcon;
        @BindView(R2.id.my_level_entry_item_name)
        public TextView myLevelEntryItemName;
        @BindView(R2.id.my_level_entry_item_desc)
        public TextView myLevelEntryItemDesc;
        @BindView(R2.id.my_level_entry_item_badge)
        public MaterialBadgeTextView myLevelItemEntryItemBadge;

        public MyLevelEntryItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position picks the row's content. Each case sets the icon, texts, badge and its own
         * click listener, because a recycled holder keeps whatever its previous row set.
         */
        public void bind(Context context, int position) {
            switch (position) {
                case 0:
                    myLevelEntryItemIcon.setImageResource(R.drawable.icon_my_level);
                    myLevelEntryItemName.setText(ResourceUtils.getString(R.string.my_level));
                    myLevelEntryItemDesc.setText(ResourceUtils.getString(R.string.my_level_desc));
                    // The level and coin rows hide the badge, and only the medal row computes a
                    // count for it.
                    myLevelItemEntryItemBadge.setVisibility(View.GONE);
                    itemView.setOnClickListener(v -> {
                        EventLogger.logEvent(context, "wodetequan", "我的特权");
                        ActivityNavigator.start(context, MyLevelListActivity.class);
                    });
                    break;
                case 1:
                    myLevelEntryItemIcon.setImageResource(R.drawable.icon_my_medal);
                    myLevelEntryItemName.setText(ResourceUtils.getString(R.string.my_medal));
                    myLevelEntryItemDesc.setText(ResourceUtils.getString(R.string.my_medal_desc));
                    {
                        // Looks up the badge's row and column under the "MyLevel" key and shows
                        // the count BadgeManager computes for that cell.
                        BadgeManager.CellPosition myLevel = BadgeUtils.BADGE_SLOTS.get("MyLevel");
                        BadgeUtils.applyBadge(myLevelItemEntryItemBadge, BadgeManager.getInstance().computeCount(myLevel.getRow(), myLevel.getColumn()));
                    }
                    itemView.setOnClickListener(v -> {
                        // Logs an event id and a label before the medals screen is opened.
                        EventLogger.logEvent(context, "wodexunzhang", "我的勋章");
                        ActivityNavigator.start(context, MyMedalsActivity.class);
                    });
                    break;
                case 2:
                    myLevelEntryItemIcon.setImageResource(R.drawable.icon_my_coin);
                    myLevelEntryItemName.setText(ResourceUtils.getString(R.string.my_coin));
                    myLevelEntryItemDesc.setText(ResourceUtils.getString(R.string.my_coin_desc));
                    myLevelItemEntryItemBadge.setVisibility(View.GONE);
                    itemView.setOnClickListener(v -> {
                        EventLogger.logEvent(context, "wodejinbi", "我的金币");
                        PersonInfoCoinInstructionActivity.start(context);
                    });
                    break;
            }
        }
    }

    public static class MyLevelEntryLastItemViewHolder extends RecyclerView.ViewHolder {

        public MyLevelEntryLastItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Runs on the main thread, where the adapter may be touched, and rebinds position 1 so the
     * medal row's badge count is computed again. It has an effect only while this object is
     * registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LevelUpdateEvent event) {
        notifyItemChanged(1);
    }
}
