/*
 * Keeps one shared grid of badge cells and works out each cell's state on demand. A cell either
 * holds its own spec or names a column range in the next row, and computeCount folds those
 * children into one spec. increment, decrement and clear change the folded count through
 * BadgeUtils and write it back with updateCell, which posts a BadgeChangedEvent on the default
 * EventBus. Until setCells installs a grid, lookups return null and updates do nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.zaltevex.corelibrary.bean.push.BadgeTargetBean;

import java.util.List;

/**
 * Badge counts are not stored here; the complete value is computed every time from the cells.
 */

public class BadgeManager {
    /**
     * computeCount calls go through this instance while updateCell writes to the receiver, so the
     * update methods line up only when they are called on it.
     */
    public static final BadgeManager INSTANCE = new BadgeManager();

    public List<List<LayoutConfig>> rows; //holds all the cell
    /**
     * Row count taken by setCells; later changes to the list do not update it.
     */
    public int size;

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    public BadgeManager() {
    }

    /**
     * The folded spec's type is read as the current total: type 3 and value 2 set a count of 5.
     */
    public void increment(CellPosition cellPosition, int value) {
        LayoutConfig.LayoutSpec layoutSpec = getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());
        if (layoutSpec != null) {
            int currentValue = layoutSpec.getType();
            BadgeUtils.setBadgeCount(layoutSpec, (currentValue + value));
            updateCell(cellPosition, layoutSpec);
        }
    }

    /**
     * Installs a grid built from a bean with every counter set to "0", then zeroes the cell stored
     * under "MyIMUnreadMessage" in BadgeUtils.BADGE_SLOTS.
     */
    private void resetBadges() {
        BadgeTargetBean badgeTargetBean = new BadgeTargetBean();
        badgeTargetBean.setTotal("0");
        badgeTargetBean.setCatch_code_badge_num("0");
        badgeTargetBean.setCommodity_order_badge_num("0");
        badgeTargetBean.setCommodity_proceed_order_badge_num("0");
        badgeTargetBean.setCommodity_finished_order_badge_num("0");
        badgeTargetBean.setCommodity_other_order_badge_num("0");
        badgeTargetBean.setGame_download_badge_num("0");
        badgeTargetBean.setLevel_upgrade_badge_num("0");
        badgeTargetBean.setMedals_badge_num("0");
        badgeTargetBean.setMoment_action_badge_num("0");
        badgeTargetBean.setZan_action_badge_num("0");
        badgeTargetBean.setComment_action_badge_num("0");
        badgeTargetBean.setPrize_badge_num("0");
        badgeTargetBean.setTao_code_badge_num("0");
        badgeTargetBean.setWin_awards_badge_num("0");
        badgeTargetBean.setApp_message("0");
        badgeTargetBean.setViewed_contact_badge_num("0");
        badgeTargetBean.setCollect_news_badge_num("0");
        badgeTargetBean.setExtra_reward_badge_num("0");
        BadgeManager.getInstance().setCells(BadgeUtils.buildBadgeGroups(badgeTargetBean));
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyIMUnreadMessage"));
    }

    /**
     * resetBadges already posts through setCells, so a refresh raises at least two
     * BadgeChangedEvents.
     */
    public void refresh() {
        resetBadges();
        EventBus.getDefault().post(new BadgeChangedEvent());
    }

    public void clear(CellPosition cellPosition) {
        LayoutConfig.LayoutSpec layoutSpec = getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());

        if (layoutSpec != null) {
            BadgeUtils.setBadgeCount(layoutSpec, 0);
            updateCell(cellPosition, layoutSpec);
        }
    }

    /**
     * Returns a new spec and never changes the grid. Offsets of -1 and -1 mark a leaf whose spec
     * is copied. Otherwise the children are the cells in row + 1, columns x to y inclusive:
     * enabled and type are summed, count is summed only over enabled children, then enabled and
     * count are capped at 1. For example, children (1,3,1) and (0,2,5) give (1,5,1).
     */
    public LayoutConfig.LayoutSpec computeCount(int row, int column) {
        if (rows != null) {
            if ((rows.get(row).get(column).getOffsets().getX() == -1) && (rows.get(row).get(column).getOffsets().getY() == -1)) {//no child item
                return new LayoutConfig.LayoutSpec(rows.get(row).get(column).getSpec().isEnabled(), rows.get(row).get(column).getSpec().getType(), rows.get(row).get(column).getSpec().getCount());
            } else {
                int enabled = 0, type = 0, count = 0;
                for (int i = rows.get(row).get(column).getOffsets().getX(); i <= rows.get(row).get(column).getOffsets().getY(); i++) {
                    LayoutConfig.LayoutSpec layoutSpec = computeCount(row + 1, i);
                    enabled += layoutSpec.isEnabled();
                    type += layoutSpec.getType();
                    if (layoutSpec.isEnabled() != 0) {
                        count += layoutSpec.getCount();
                    }
                }
                if (enabled >= 1) enabled = 1;
                if (count >= 1) count = 1;

                return new LayoutConfig.LayoutSpec(enabled, type, count);
            }
        }
        return null;
    }


    /**
     * Same as increment with value subtracted; nothing in this method keeps the result from going
     * below zero.
     */
    public void decrement(CellPosition cellPosition, int value) {
        LayoutConfig.LayoutSpec layoutSpec = getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());
        if (layoutSpec != null) {
            int currentValue = layoutSpec.getType();
            BadgeUtils.setBadgeCount(layoutSpec, (currentValue - value));
            updateCell(cellPosition, layoutSpec);
        }
    }


    public static class CellPosition {
        public int row;
        public int column;

        public CellPosition(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public void setColumn(int column) {
            this.column = column;
        }
    }


    /**
     * rows must not be null, since its size is read at once; the list itself is kept, not copied.
     */
    public void setCells(List<List<LayoutConfig>> rows) {
        this.rows = rows;
        size = rows.size();
        EventBus.getDefault().post(new BadgeChangedEvent());

    }

    /**
     * With no grid installed, this neither writes nor posts an event.
     */
    public void updateCell(CellPosition cellPosition, LayoutConfig.LayoutSpec layoutSpec) {
        if (rows != null) {
            rows.get(cellPosition.getRow()).get(cellPosition.getColumn()).setSpec(layoutSpec);
            EventBus.getDefault().post(new BadgeChangedEvent());
        }
    }
}
