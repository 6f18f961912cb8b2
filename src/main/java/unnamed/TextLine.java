/*
 * Plain holder with public fields, filled by callers and read by TextStyleBase implementations
 * while measuring and drawing.
 */
package unnamed;

/**
 * One block of text to draw: its text, or its lines, with the size a TextStyleBase measured, its
 * padding, and its border and underline types (0 for none).
 */
public class TextLine {
    public CharSequence text;
    public String[] lines;
    public float width;
    public float height;
    public int padding;
    public int borderType;
    public int underlineType;
}
