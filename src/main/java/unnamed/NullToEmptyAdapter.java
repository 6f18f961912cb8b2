/*
 * String adapter that maps null to the empty string and passes other values through unchanged.
 */
package unnamed;

public class NullToEmptyAdapter extends StringAdapter {

    @Override
    public String nullToEmpty(String value) {
        return value != null ? value : "";
    }
}
