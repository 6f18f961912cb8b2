/*
 * Cache key for a maximum width and height. Two keys are equal when both dimensions match, and
 * getKey returns the toString form, such as "MaxSize(300x200)".
 */
package unnamed;

import androidx.annotation.NonNull;
import me.panpf.sketch.Key;

public class SizeKey implements Key {
  public int width;
  public int height;

  public SizeKey(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (this == o) {
      return true;
    }

    if (o instanceof SizeKey) {
      SizeKey other = (SizeKey) o;
      if (this.width == other.width && this.height == other.height) {
        return true;
      }
    }
    return false;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public String getKey() {
    return toString();
  }

  public int getWidth() {
    return width;
  }

  @NonNull
  @Override
  public String toString() {
    // The text form doubles as the key string, so keys with equal sizes give equal key strings.
    return String.format("MaxSize(%dx%d)", width, height);
  }
}
