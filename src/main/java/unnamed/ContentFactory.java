/*
 * Factory contract that builds a Content for a drawable and its parent layer, and may return null.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface ContentFactory {
   @Nullable
   Content create(LottieDrawable lottieDrawable, BaseLayer parent);
}
