/*
 * Adds page switching on tap to TabNavigatorAdapter's titles. Each title stores its position as a
 * tag, and one shared listener, this adapter, reads the tag back. The listener then moves the
 * pager and passes the same tap on to an optional listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Moment tabs. Each title carries its position under R.id.view_position; a tap switches the page
 * and is also passed to the double-click listener.
 */
public class MomentTabNavigatorAdapter extends TabNavigatorAdapter implements View.OnClickListener {

    /**
     * Receives every tap, single or not, after the page has switched; telling double taps apart is
     * left to it.
     */
    public View.OnClickListener doubleClickListener;

    public MomentTabNavigatorAdapter(String[] titles, ViewPager pager) {
        super(titles, pager);
    }

    public void setOnDoubleClickListener(View.OnClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    @Override
    public IPagerTitleView getPageView(Context context, int position) {
        IPagerTitleView titleView = super.getPageView(context, position);
        ((View) titleView).setTag(R.id.view_position, position);
        ((View) titleView).setOnClickListener(this);
        return titleView;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in getPageView; a view without that tag would throw here.
        pager.setCurrentItem((int) v.getTag(R.id.view_position));
        // With no listener set, a tap only switches the page.
        if (doubleClickListener != null) {
            doubleClickListener.onClick(v);
        }
    }
}
