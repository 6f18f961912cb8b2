/*
 * Supplies one ColorTransitionPagerTitleView per string in titles, using the normal_gray_text
 * color when unselected and the color_3ab1ff resource when selected. getTitleView returns null, so
 * no indicator is drawn. Each title keeps its index as a tag and has this adapter as its click
 * listener, so a subclass's onClick reads the tag to learn which title was tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zaltevex.corelibrary.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Plain text titles without an indicator. A tapped title goes to onClick with its index as an
 * Integer tag under R.id.view_position.
 */
public abstract class NavigatorTitleAdapter extends PagerAdapterBase implements View.OnClickListener {

    /**
     * Public and not copied, so changing the array changes the titles later views are built from.
     */
    public String[] titles;

    public NavigatorTitleAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null array counts as zero titles instead of throwing.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerIndicator getTitleView(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getPageView(Context context, int position) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // position must be below titles.length; the count from getCount keeps it in range.
        titleView.setText(titles[position]);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.normal_gray_text));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_3ab1ff));
        // Autoboxed to Integer, so onClick has to cast the tag back before using it as an index.
        titleView.setTag(R.id.view_position, position);
        titleView.setOnClickListener(this);
        return titleView;
    }
}
