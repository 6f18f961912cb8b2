/*
 * Base for navigator adapters that tells registered observers about data changes through one
 * shared DataSetObservable. Subclasses supply the count, the indicator and a title view per
 * position, and each page's width ratio is 1 unless overridden. Observers registered before a
 * notify call receive it.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class PagerAdapterBase extends CommonNavigatorAdapter {

    /**
     * 被观察者
     */
    public final DataSetObservable dataObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * 创建指示器
     */
    public abstract IPagerIndicator getTitleView(Context context);

    /**
     * 宽度比例
     */
    public float getPageWidth(Context context, int position) {
        return 1f;
    }

    /**
     * 创建前景视图
     */
    public abstract IPagerTitleView getPageView(Context context, int position);

    // from DataSetObservable

    /**
     * 通知刷新UI
     */
    public final void notifyDataSetChanged() {
        this.dataObservable.notifyChanged();
    }

    /**
     * 通知刷新UI
     */
    public final void notifyDataSetInvalidated() {
        this.dataObservable.notifyInvalidated();
    }

    /**
     * 注册观察者
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws on a null observer or on one that is already registered, so
        // register each observer once and unregister it before adding it again.
        this.dataObservable.registerObserver(observer);
    }


    /**
     * 解注册观察者
     */
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataObservable.unregisterObserver(observer);
    }
}
