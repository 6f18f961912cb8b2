package unnamed;

/**
 * The string adapter every process ends up with: null server strings read as empty.
 */
public class DefaultAdapter extends NullToEmptyAdapter {
}
