/*
 * Feeds a magicindicator navigator with one scaling title view per entry of titles and one image
 * indicator under them. Every title view shares the same ViewPager, and its click listener
 * switches the pager to that title's position. updateTitles only swaps the array; getCount and
 * getPageView read the new one on their next call.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.tab.indicator.ImageIndicator;
import com.zaltevex.corelibrary.ui.tab.titles.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab titles for a ViewPager: scaling titles that switch the page when tapped, over an image
 * indicator (indicatorRes drawn with width/height ratio indicatorRatio).
 */
public class TabNavigatorAdapter extends PagerAdapterBase {

    public String[] titles;
    public ViewPager pager;
    public int indicatorRes;
    public float indicatorRatio;

    public TabNavigatorAdapter(String[] titles, ViewPager pager) {
        // Default indicator drawable and ratio; TabTitleAdapter and TitleNavigatorAdapter always
        // use these.
        this(titles, pager, R.drawable.ic_tab_indicator_short, 1.5652174f);
    }

    public TabNavigatorAdapter(String[] titles, ViewPager pager, int indicatorRes, float indicatorRatio) {
        this.titles = titles;
        this.pager = pager;
        this.indicatorRes = indicatorRes;
        this.indicatorRatio = indicatorRatio;
    }

    public void updateTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null titles array gives no tabs.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerIndicator getTitleView(Context context) {
        // The bitmap is decoded from the resource on every call, and the indicator draws it at
        // indicatorRatio.
        ImageIndicator indicator = new ImageIndicator(context);
        indicator.setBitmap(BitmapFactory.decodeResource(context.getResources(), indicatorRes), indicatorRatio);
        return indicator;
    }

    @Override
    public IPagerTitleView getPageView(Context context, int position) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        // position must be a valid index of titles; the lambda captures it, so each title switches
        // to its own page.
        titleView.setText(titles[position]);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.normal_gray_text));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_3ab1ff));
        titleView.setOnClickListener(v -> pager.setCurrentItem(position));
        return titleView;
    }
}
