/*
 * Receives a numeric target and a tag for each report.
 */
package unnamed;

public interface Reporter {
    void report(int target, String tag);
}
