package unnamed;

import android.graphics.Path;

/**
 * A BaseContent that can hand out its shape as an android.graphics.Path.
 */
public interface PathSource extends BaseContent {
    Path getPath();
}
