package unnamed;

/**
 * A TextLine drawn fully opaque when its content is broken into parts.
 */
public class AlphaTextLine extends TextLine {
}
