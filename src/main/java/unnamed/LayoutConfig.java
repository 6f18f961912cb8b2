/*
 * A mutable holder that pairs a layout spec with an x/y offset, both reached through public fields
 * or plain getters and setters. The spec uses int flags, not booleans, for enabled.
 */
package unnamed;

public class LayoutConfig {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public static final int ALIGN_START = 0;
    public static final int ALIGN_END = 1;

    /**
     * Null until setSpec is called, because there is no constructor that sets it.
     */
    public LayoutSpec spec;
    public Offsets offsets;

    public static class LayoutSpec {
        /**
         * Enabled is a 0/1 int rather than a boolean.
         */
        public int enabled;
        public int type;
        public int count;

        public LayoutSpec(int type) {
            // Count defaults to 1 and enabled is derived from type.
            this(type, 1);
        }

        /**
         * Enabled is derived from type. For example, new LayoutSpec(ORIENTATION_VERTICAL, 3) gives
         * enabled 1, while ORIENTATION_HORIZONTAL (0) gives enabled 0.
         */
        public LayoutSpec(int type, int count) {
            // type 为0的时候不启用该布局
            this.enabled = type == ORIENTATION_HORIZONTAL ? 0 : 1;
            this.type = type;
            this.count = count;
        }

        /**
         * This constructor takes enabled as given, independent of type.
         */
        public LayoutSpec(int enabled, int type, int count) {
            this.enabled = enabled;
            this.type = type;
            this.count = count;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns the raw int flag (0 or 1 from the two-argument constructor), not a boolean.
         */
        public int isEnabled() {
            return enabled;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }
    }

    public static class Offsets {
        public int x, y;

        public Offsets(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getY() {
            return y;
        }

        public int getX() {
            return x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public void setX(int x) {
            this.x = x;
        }
    }

    public Offsets getOffsets() {
        return offsets;
    }

    public LayoutSpec getSpec() {
        return spec;
    }

    public void setOffsets(Offsets offsets) {
        this.offsets = offsets;
    }

    public void setSpec(LayoutSpec spec) {
        this.spec = spec;
    }
}
