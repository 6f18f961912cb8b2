/*
 * Turns a list of prize items into a 4-column GridLayout and animates a highlight round it.
 * setItems places each item with first-fit packing and records the 1x1 cells in clockwise order in
 * ring. drawPaid sends the paid request; its reply goes through findTarget to spinTo, which steps
 * the highlight round ring on the main-thread handler, slowing near the end. select and refresh
 * rebind ViewHolders by item index, so holders must stay parallel to items.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.draw.DrawAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;
import com.zaltevex.corelibrary.bean.draw.DrawDescBean;
import com.zaltevex.corelibrary.bean.draw.LotteryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottery board: the items are laid out on a 4-column grid by their spans (first free cell that
 * fits), and a paid draw runs the selection round the 1x1 cells until it stops on the won award.
 */
public abstract class LotteryGrid {

    public static final int COLUMNS = 4;

    public Context context;
    public GridLayout gridLayout;
    public DrawAdapter adapter;
    public List<LotteryItem> items;
    /**
     * Filled in item order, so holders.get(i) is always the holder for items.get(i); select and
     * refresh depend on this.
     */
    public List<RecyclerView.ViewHolder> holders = new ArrayList<>();
    /** Item indexes of the 1x1 cells, clockwise round the board. */
    public List<Integer> ring = new ArrayList<>();
    /**
     * Item index of the highlighted cell, or -1 before the first spin; it is kept between spins so
     * the next spin starts where the last one stopped.
     */
    public int selected = -1;
    /**
     * Bound to the main looper so each delayed step rebinds views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public LotteryGrid(Context context) {
        this.context = context;
        gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(COLUMNS);
    }

    public abstract void onWin(DrawBean.InfoBean bean);

    public abstract DrawDescBean getDrawDesc();

    public abstract BaseRequest<RequestResult<DrawBean>> createPayRequest(int payTimes);

    public abstract DrawAdapter createAdapter(Context context, List<LotteryItem> grids);

    public View getContentView() {
        return gridLayout;
    }

    public void setItems(List<LotteryItem> items) {
        this.items = items;
        adapter = createAdapter(context, items);
        adapter.setDrawDesc(getDrawDesc());
        gridLayout.removeAllViews();
        holders.clear();
        ring.clear();
        // Each cell is a quarter of the screen width after 40dp is taken off; for example 1080 px
        // with 40dp = 120 px gives 240 px per cell.
        int cell = (ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.dp2px(40)) / COLUMNS;
        // Occupancy per grid row, grown by findFree as items take new rows.
        List<boolean[]> used = new ArrayList<>();
        List<int[]> places = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            LotteryItem item = items.get(i);
            // Spans below 1 are raised to 1, so every item covers at least one cell.
            int cols = Math.max(1, item.getColumnSpan());
            int rows = Math.max(1, item.getRowSpan());
            int[] place = findFree(used, cols, rows);
            places.add(place);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(gridLayout, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(place[0], rows), GridLayout.spec(place[1], cols));
            params.width = cell * cols;
            params.height = cell * rows;
            gridLayout.addView(holder.itemView, params);
            // Only single cells join the ring; larger items are placed but the highlight never
            // visits them.
            if (cols == 1 && rows == 1) {
                ring.add(i);
            }
        }
        // Clockwise from the top-left corner, by the angle round the board's centre.
        double centerRow = (used.size() - 1) / 2.0;
        // With 3 rows the centre is row 1.0, column 1.5, so the corner cells lie symmetrically
        // round it.
        double centerCol = (COLUMNS - 1) / 2.0;
        ring.sort((a, b) -> Double.compare(angle(places.get(a), centerRow, centerCol),
                angle(places.get(b), centerRow, centerCol)));
    }

    public static double angle(int[] place, double centerRow, double centerCol) {
        // Row grows downward, so rising atan2 angles run clockwise on screen. The angle is
        // measured from the top-left corner's direction and wrapped into [0, 2π). With centre (1,
        // 1.5), cell (0,0) gives 0, cell (0,3) about 1.97 and cell (2,3) about 3.14.
        double a = Math.atan2(place[0] - centerRow, place[1] - centerCol);
        double start = Math.atan2(-centerRow, -centerCol);
        double d = a - start;
        return d < 0 ? d + 2 * Math.PI : d;
    }

    public static int[] findFree(List<boolean[]> used, int cols, int rows) {
        // Scans rows top-down and columns left-right and takes the first free spot. With cols at
        // most COLUMNS this always ends, because fits treats rows past the end of used as empty.
        // Example: a 2x2 first item takes (0,0) and marks rows 0–1, columns 0–1, so the next 1x1
        // item lands at (0,2).
        for (int r = 0; ; r++) {
            for (int c = 0; c + cols <= COLUMNS; c++) {
                if (fits(used, r, c, cols, rows)) {
                    for (int y = r; y < r + rows; y++) {
                        // Rows are added before marking, so used always covers every placed cell.
                        while (used.size() <= y) {
                            used.add(new boolean[COLUMNS]);
                        }
                        for (int x = c; x < c + cols; x++) {
                            used.get(y)[x] = true;
                        }
                    }
                    return new int[]{r, c};
                }
            }
        }
    }

    public static boolean fits(List<boolean[]> used, int r, int c, int cols, int rows) {
        // Rows not yet in used count as free; only rows already recorded are checked.
        for (int y = r; y < r + rows && y < used.size(); y++) {
            for (int x = c; x < c + cols; x++) {
                if (used.get(y)[x]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rebinds every cell, so the middle cell shows the current counts and hints.
     */
    public void refresh() {
        // Before setItems there is nothing to rebind.
        if (adapter == null) {
            return;
        }
        adapter.setDrawDesc(getDrawDesc());
        for (int i = 0; i < holders.size(); i++) {
            adapter.bindViewHolder(holders.get(i), i);
        }
    }

    /**
     * Runs a paid draw; done runs when the request ends, whatever its result.
     */
    public void drawPaid(int payTimes, Runnable done) {
        // onFinish runs after success and after failure alike, so done always runs once the
        // request ends.
        RequestManager.getInstance().execute(new RequestTask<>(createPayRequest(payTimes), new RequestResultCallback<DrawBean>() {
            @Override
            public void onData(DrawBean data) {
                // A reply with no info starts no spin and shows no dialog.
                if (data != null && data.getInfo() != null) {
                    spinTo(data.getInfo());
                }
            }

            @Override
            public void onFinish() {
                if (done != null) {
                    done.run();
                }
            }
        }));
    }

    public int findTarget(DrawBean.InfoBean info) {
        if (info.getDraw_result() == null || info.getDraw_result().isEmpty()) {
            return -1;
        }
        // Only the first draw result is used; it is matched to an item through the award's
        // position.
        int position = info.getDraw_result().get(0).getPosition();
        for (int i = 0; i < items.size(); i++) {
            LotteryItem item = items.get(i);
            if (item.getAwardBean() != null && item.getAwardBean().getPosition() == position) {
                return i;
            }
        }
        return -1;
    }

    public void spinTo(DrawBean.InfoBean info) {
        int target = findTarget(info);
        // With no target, or no ring cells, the result is reported at once with no animation and
        // no win dialog.
        if (target < 0 || ring.isEmpty()) {
            adapter.setEnabled(false);
            onWin(info);
            return;
        }
        // A selected cell that is not on the ring gives indexOf −1, so the spin starts from ring
        // index 0.
        int from = selected < 0 ? 0 : Math.max(0, ring.indexOf(selected));
        // Two full laps plus the forward distance to the target. With 12 ring cells, start index 0
        // and target index 5, steps is 24 + 5 = 29, and the last step lands on (0 + 29) % 12 = 5.
        int steps = ring.size() * 2 + (ring.indexOf(target) - from + ring.size()) % ring.size();
        step(from, steps, info);
    }

    public void step(int ringIndex, int left, DrawBean.InfoBean info) {
        // Each call first moves one cell forward, so a spin of n steps lands exactly n cells after
        // ringIndex.
        int next = (ringIndex + 1) % ring.size();
        select(ring.get(next));
        if (left <= 1) {
            // The draw is over: the middle cell shows the new counts and takes clicks again.
            adapter.setEnabled(false);
            onWin(info);
            DrawDialogs.showWinAwardDialog(context, info, () -> {
            });
            return;
        }
        // Steps come every 60 ms until 7 remain, then slow down: 90 ms at 7 left, up to 240 ms at
        // 2 left.
        handler.postDelayed(() -> step(next, left - 1, info), left < 8 ? 300 - left * 30 : 60);
    }

    public void select(int index) {
        // The old cell is cleared and rebound before the new one is set, so only one cell ever
        // shows as selected.
        if (selected >= 0 && selected < holders.size()) {
            items.get(selected).setIsSelected(false);
            adapter.bindViewHolder(holders.get(selected), selected);
        }
        selected = index;
        items.get(index).setIsSelected(true);
        adapter.bindViewHolder(holders.get(index), index);
    }
}
