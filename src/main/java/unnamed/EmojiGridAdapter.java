/*
 * Supplies a grid of emoji images from a list of Emojicon entries, with one ImageView per item.
 * getCount and getItem fall back to zero and null when the list is null. getView reuses a recycled
 * ImageView or builds a new one, sets the icon resource, and stores the emoji text as the view's
 * tag so that whoever handles a click can read it back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaltevex.corelibrary.bean.im.Emojicon;

import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {

    public Context context;
    public List<Emojicon> emojis;

    public EmojiGridAdapter(Context context, List<Emojicon> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        if (emojis != null)
            return emojis.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (emojis != null)
            return emojis.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id names the same emoji only while the list is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ImageView GridView;

        LogUtils.log("EmojiGridAdapter  position >> " + i);
        // Size, scale type and padding are set only on a new view; a recycled view keeps the
        // styling it got when it was built.
        if (view == null) {
            GridView = new ImageView(context);
            GridView.setLayoutParams(new AbsListView.LayoutParams(90, 90));
            GridView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GridView.setPadding(8, 8, 8, 8);
        }
        else {
            GridView = (ImageView) view;
        }

        Emojicon emojicon = emojis.get(i);
        GridView.setImageResource(emojicon.getIcon());
        LogUtils.log("EmojiGridAdapter  position Icon >> " +emojicon.getIcon() +
                " EmojiText >> " + emojicon.getEmojiText());
        GridView.setTag(emojicon.getEmojiText());

        return GridView;
    }
}
