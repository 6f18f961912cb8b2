// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry): drives MagicIndicators from plain selections, without a ViewPager.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    /**
     * Jumps to the index at once, without animation or scroll-state calls, and repeats an
     * unchanged index; the library animates and skips repeats.
     */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    /** The data at index, or one extrapolated from the nearest end for an index outside the list. */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData ref = index < 0 ? positionDataList.get(0) : positionDataList.get(positionDataList.size() - 1);
        int steps = index < 0 ? index : index - positionDataList.size() + 1;
        PositionData result = new PositionData();
        result.left = ref.left + steps * ref.width();
        result.right = ref.right + steps * ref.width();
        result.top = ref.top;
        result.bottom = ref.bottom;
        return result;
    }
}
