/*
 * Event object carrying one text label set at construction.
 */
package unnamed;

public class GrabEvent {

    public String label;

    public GrabEvent(String label) {
        this.label = label;
    }
}
