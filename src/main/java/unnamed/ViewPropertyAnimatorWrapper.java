/*
 * Adapts a view's ViewPropertyAnimator to the ViewAnimatorProxy API while holding it only through
 * a weak reference. Every setter forwards to the matching animator call and returns this for
 * chaining. Once the animator has been collected, setters, cancel and start do nothing, and the
 * duration and delay getters report -1. setListener bridges platform animator events to a
 * BaseAnimator.Listener, passing null instead of the platform Animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public class ViewPropertyAnimatorWrapper extends ViewAnimatorProxy {
  /**
   * Matches the -1 that getDuration and getStartDelay return when the animator is gone, although
   * those getters use the literal rather than this constant.
   */
  public static final long NO_DURATION = -1L;
  
  /**
   * A weak reference lets the animator be collected while this wrapper is still held, so every
   * method checks for null first.
   */
  public final WeakReference<ViewPropertyAnimator> animatorRef;
  
  public ViewPropertyAnimatorWrapper(View paramView) {
    // View.animate() returns the view's one cached animator, so calls made through the view's own
    // animate() drive the same animation.
    this.animatorRef = new WeakReference<ViewPropertyAnimator>(paramView.animate());
  }
  
  @Override
  public ViewAnimatorProxy setAlpha(float paramFloat) {
    // Sets an absolute target alpha; the By variant below adds to the current value instead.
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.alpha(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setAlphaBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.alphaBy(paramFloat); 
    return this;
  }
  
  @Override
  public void cancelAnimation() {
    // cancel has no return value, so a collected animator simply makes this a no-op.
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.cancel(); 
  }
  
  @Override
  public long getDuration() {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    // -1 marks a collected animator; a real duration is never negative.
    long l = -1L;
    if (viewPropertyAnimator != null)
      l = viewPropertyAnimator.getDuration(); 
    return l;
  }
  
  @Override
  public long getStartDelay() {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    long l = -1L;
    if (viewPropertyAnimator != null)
      l = viewPropertyAnimator.getStartDelay(); 
    return l;
  }
  
  @Override
  public ViewAnimatorProxy setRotation(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.rotation(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setRotationBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.rotationBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setRotationX(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.rotationX(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setRotationXBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.rotationXBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setRotationY(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.rotationY(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setRotationYBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.rotationYBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setScaleX(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.scaleX(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setScaleXBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.scaleXBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setScaleY(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.scaleY(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setScaleYBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.scaleYBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setDuration(long paramLong) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.setDuration(paramLong); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setInterpolator(Interpolator paramInterpolator) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.setInterpolator(paramInterpolator); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setListener(final BaseAnimator.Listener listener) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    // The if-else is the body of this null check, so a collected animator skips both clearing and
    // setting.
    if (viewPropertyAnimator != null)
      if (listener == null) {
        viewPropertyAnimator.setListener(null);
      } else {
        // A new adapter is created on each call and replaces whatever listener the animator had.
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
              @Override
              public void onAnimationCancel(Animator param1Animator) {
                listener.onCancel(null);
              }
              
              @Override
              public void onAnimationEnd(Animator param1Animator) {
                listener.onEnd(null);
              }
              
              @Override
              public void onAnimationRepeat(Animator param1Animator) {
                listener.onRepeat(null);
              }
              
              @Override
              public void onAnimationStart(Animator param1Animator) {
                listener.onStart(null);
              }
            });
      }  
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setStartDelay(long paramLong) {
    // Delay in milliseconds before the next started animation begins.
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.setStartDelay(paramLong); 
    return this;
  }
  
  @Override
  public void start() {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.start(); 
  }
  
  @Override
  public ViewAnimatorProxy setTranslationX(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.translationX(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setTranslationXBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.translationXBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setTranslationY(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.translationY(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setTranslationYBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.translationYBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setX(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.x(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setXBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.xBy(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setY(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.y(paramFloat); 
    return this;
  }
  
  @Override
  public ViewAnimatorProxy setYBy(float paramFloat) {
    ViewPropertyAnimator viewPropertyAnimator = this.animatorRef.get();
    if (viewPropertyAnimator != null)
      viewPropertyAnimator.yBy(paramFloat); 
    return this;
  }
}
