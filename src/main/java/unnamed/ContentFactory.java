package unnamed;

import androidx.annotation.Nullable;

public interface ContentFactory {
   /**
    * May return null, so callers must check before using the result.
    */
   @Nullable
   Content create(LottieDrawable lottieDrawable, BaseLayer parent);
}
