// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry): text title whose colour moves between normal and selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        // Sets no horizontal padding or end ellipsis, unlike the library's SimplePagerTitleView,
        // which adds both besides centring and single line.
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(enterPercent, normalColor, selectedColor));
    }

    private static int blend(float fraction, int from, int to) {
        int a = (int) (((from >>> 24) + ((to >>> 24) - (from >>> 24)) * fraction));
        int r = (int) (((from >> 16 & 0xff) + ((to >> 16 & 0xff) - (from >> 16 & 0xff)) * fraction));
        int g = (int) (((from >> 8 & 0xff) + ((to >> 8 & 0xff) - (from >> 8 & 0xff)) * fraction));
        int b = (int) (((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction));
        return a << 24 | r << 16 | g << 8 | b;
    }
}
