/*
 * Adapts a Drawable transition factory to any resource type R. build asks the wrapped factory for
 * a Drawable transition and wraps it. On each transition call, the wrapper converts R to a Bitmap
 * through the subclass's toBitmap, wraps it in a BitmapDrawable using the target view's resources,
 * and hands it to the Drawable transition. The delegate's boolean result is returned unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public abstract class BitmapDrawableTransitionFactory<R> implements TransitionFactory<R> {
  public final TransitionFactory<Drawable> drawableFactory;

  public BitmapDrawableTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
    this.drawableFactory = drawableFactory;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    Transition<Drawable> drawableTransition = drawableFactory.build(dataSource, isFirstResource);
    // A new wrapper is made on every build; the data source and first-resource flag pass through
    // untouched.
    return new BitmapDrawableTransition(drawableTransition);
  }

  public abstract Bitmap toBitmap(R data);

  public final class BitmapDrawableTransition implements Transition<R> {
    public final Transition<Drawable> drawableTransition;

    public BitmapDrawableTransition(Transition<Drawable> drawableTransition) {
      this.drawableTransition = drawableTransition;
    }

    @Override
    public boolean transition(R data, Transition.ViewAdapter adapter) {
      Drawable current =
              new BitmapDrawable(adapter.getView().getResources(), toBitmap(data));
      return drawableTransition.transition(current, adapter);
    }
  }
}
