package unnamed;

/**
 * Base of the extensions, such as EmptyExtension.
 */
public class Extension {
}
