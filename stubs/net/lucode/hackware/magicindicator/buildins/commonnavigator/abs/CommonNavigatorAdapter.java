// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry): what CommonNavigator asks its adapter (unnamed.PagerAdapterBase implements it).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The indicator, or null for none. */
    public abstract IPagerIndicator getTitleView(Context context);

    public abstract IPagerTitleView getPageView(Context context, int position);

    /** Width weight of a title in adjust mode. */
    public abstract float getPageWidth(Context context, int position);

    public abstract void notifyDataSetChanged();

    public abstract void registerDataSetObserver(DataSetObserver observer);

    public abstract void unregisterDataSetObserver(DataSetObserver observer);
}
