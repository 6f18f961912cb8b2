/*
 * Grid adapter over the user's tab list, held by reference rather than copied, so reorder changes
 * the caller's list directly. startEditing and stopEditing flip the flag that shows the delete
 * icons, then redraw. The drag grid calls reorder, and a tap on a delete icon goes to the delete
 * listener; the adapter removes nothing itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;
import com.zaltevex.corelibrary.ui.drag.DragGridView;

import java.util.List;

/**
 * "My tabs" cells of the tab editor. While editing each cell shows a delete icon that hands its
 * tab to the delete listener; the grid can move cells by dragging.
 */
public class TabEditMyModuleAdapter extends BaseAdapter implements DragGridView.DragAdapter {

    public interface OnDeleteListener {
        void onDelete(TabEditBean bean);
    }

    public Context context;
    public List<TabEditBean> data;
    public boolean editing;
    public OnDeleteListener onDeleteListener;

    public TabEditMyModuleAdapter(Context context, List<TabEditBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<TabEditBean> getData() {
        return data;
    }

    public boolean isEditing() {
        return editing;
    }

    public void startEditing() {
        editing = true;
        notifyDataSetChanged();
    }

    public void stopEditing() {
        editing = false;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public void reorder(int from, int to) {
        // A same-index move, or any index outside 0..size-1, is ignored and leaves both the list
        // and the view as they were.
        if (from == to || from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        // Removing first and then inserting puts the tab exactly at index to: [A, B, C, D] with
        // from 0 and to 2 becomes [B, C, A, D].
        TabEditBean moved = data.remove(from);
        data.add(to, moved);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public TabEditBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a tab's id changes when it is dragged to another cell.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old views, so every view below is reset on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tab_edit_my_moduel, parent, false);
        }
        ImageView bgImage = convertView.findViewById(R.id.iv_tab_bg);
        TextView nameText = convertView.findViewById(R.id.tv_tab_name);
        ImageView deleteIcon = convertView.findViewById(R.id.iv_delete);
        TabEditBean item = data.get(position);
        bgImage.setImageResource(R.drawable.tab_bubble_unselected);
        nameText.setText(item.getContentChannel().getName());
        // INVISIBLE rather than GONE keeps the icon's space, so the cell layout doesn't shift when
        // editing starts or stops.
        deleteIcon.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
        // The listener is set on every bind because a recycled cell may now show another tab;
        // onDeleteListener is read at click time, so one set later still takes effect.
        deleteIcon.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(item);
            }
        });
        return convertView;
    }
}
