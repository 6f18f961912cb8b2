/*
 * Holds the layout and state values for one expandable entry: colors, minimum size, padding,
 * margins, the expanded flag, the selected child, and links to its parent group and child groups.
 * Fields are public and set directly, and the getters cover only size and padding.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ExpandableItem {

    public static final int FIRST_INDEX = 0;
    public static final int NO_SELECTION = -1;

    @ColorInt
    public int backgroundColor;

    public int minWidth;
    public int minHeight;
    public int paddingLeft;
    public int paddingTop;
    public int marginLeft;
    public int marginTop;
    public int marginRight;

    @ColorInt
    public int[] colors = null;


    public boolean expanded;
    /**
     * Starts at NO_SELECTION (-1).
     */
    public int selectedIndex;

    public ExpandableGroup parent;
    /**
     * Final and created empty by the constructor, so it is never null, and its contents change in
     * place.
     */
    public final List<ExpandableGroup> children;

    public ExpandableItem() {
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.children = new ArrayList();
        this.selectedIndex = -1;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getMinWidth() {
        return minWidth;
    }


}
