/*
 * Carries the index of a selected page in a public int field.
 */
package unnamed;

public class PageSelectEvent {

    public int pageIndex;

    public PageSelectEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
