/*
 * Resolves every argument to null and ignores the given value.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class NullableResolver {
  @Nullable
  public static Object resolve(Resolvable c) {
    return null;
  }
}
