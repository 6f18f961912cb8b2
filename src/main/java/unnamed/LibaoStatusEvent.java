/*
 * Carries one status string, which stays null unless assigned directly.
 */
package unnamed;

public class LibaoStatusEvent {

    public String status;

    public String getStatus() {
        return status;
    }
}
