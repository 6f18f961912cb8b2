package unnamed;

public class Dimension {

    public int width;
    public int height;

    /**
     * Accepts "W*H" or "WxH", with '*' tried first. For example, "640x480" gives width 640 and
     * height 480. Both halves must parse as int: "640x480x2" fails on "480x2" and throws with the
     * full spec. Negative values are accepted.
     */
    public static Dimension parse(String spec) throws NumberFormatException {
        int index = spec.indexOf('*');
        if (index < 0) {
            index = spec.indexOf('x');
        }
        if (index < 0) {
            throw newInvalidSizeException(spec);
        }

        try {
            int width = Integer.parseInt(spec.substring(0, index));
            int height = Integer.parseInt(spec.substring(index + 1));
            return new Dimension(width, height);
        } catch (NumberFormatException e) {
            throw newInvalidSizeException(spec);
        }
    }

    // Always throws; the return type lets callers write "throw newInvalidSizeException(...)".
    public static NumberFormatException newInvalidSizeException(String spec) {
        throw new NumberFormatException("Invalid Size: \"" + spec + "\"");
    }

    public Dimension() {

    }

    public Dimension(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * A zero in either dimension counts as empty; negative sizes do not.
     */
    public boolean isEmpty() {
        return width == 0 || height == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (this == o) {
                return true;
            } else if (o instanceof Dimension) {
                Dimension d = (Dimension) o;
                return width == d.width && height == d.height;
            }
        }
        return false;
    }

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int hashCode() {
        // Width is rotated 16 bits before the XOR so swapped sizes hash apart: 1x2 gives 65538,
        // 2x1 gives 131073.
        return height ^ ((width << 16) | (width >>> 16));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
