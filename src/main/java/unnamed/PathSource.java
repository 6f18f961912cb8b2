package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

/**
 * A Content that can hand out its shape as an android.graphics.Path.
 */
public interface PathSource extends Content {
    Path getPath();
}
