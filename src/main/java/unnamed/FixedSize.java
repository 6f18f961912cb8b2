/*
 * Holds an integer width and height and compares sizes by both values, so two instances with equal
 * dimensions are equal. toString prints them as FixedSize(WxH).
 */
package unnamed;

import androidx.annotation.NonNull;

public class FixedSize {
    /**
     * 宽度、高度
     */
    public int width, height;

    public FixedSize(int width,int height){
        this.width = width;
        this.height = height;
    }
    /**
     * 获取高度
     */
    public int getHeight() {
        return height;
    }
    /**
     * 获取宽度
     */
    public int getWidth() {
        return width;

    }
    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if(this == obj) return true;
        if(obj instanceof FixedSize) {
            FixedSize other = (FixedSize) obj;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        // A 1080 by 1920 size prints as FixedSize(1080x1920).
        return String.format("FixedSize(%dx%d)", width, height);
    }
}
