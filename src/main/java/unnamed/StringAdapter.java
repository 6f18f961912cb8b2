/*
 * Abstract type whose subclasses define the single mapping from one string value to another.
 */
package unnamed;

/**
 * Maps string values read from server data.
 */
public abstract class StringAdapter {

    public abstract String nullToEmpty(String value);
}
