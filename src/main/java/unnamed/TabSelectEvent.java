package unnamed;

public class TabSelectEvent extends PageSelectEvent {

    /**
     * Event carrying a page index, passed unchanged to PageSelectEvent.
     */
    public TabSelectEvent(int pageIndex) {
        super(pageIndex);
    }
}
