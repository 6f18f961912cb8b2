/*
 * Event carrying a status string in a public field, which getStatus returns as it is.
 */
package unnamed;

public class NoviceStatusEvent {

    public String status;

    public String getStatus() {
        return status;
    }
}
