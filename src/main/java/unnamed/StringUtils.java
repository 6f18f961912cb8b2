package unnamed;

/**
 * Subclass of StringFormatter that declares nothing itself.
 */
public class StringUtils extends StringFormatter {
}
