/*
 * A single static field with no locking; register overwrites it without checks.
 */
package unnamed;

/**
 * The string adapter in use; the last one registered wins.
 */
public class AdapterRegistry {
    public static StringAdapter adapter;

    public static void register(StringAdapter stringAdapter) {
        adapter = stringAdapter;
    }
}
