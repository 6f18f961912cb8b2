/*
 * Fades views with each view's ViewPropertyAnimator. fadeIn and show make the view visible and
 * animate it from 0 to the given alpha. fadeOut animates it from the given alpha to 0, and hide
 * adds a listener that sets the view GONE when that fade ends.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * Alpha animations for showing and hiding views.
 */
public class ViewAnimator {

    public static void animateAlpha(View view, int duration, float alpha) {
        // The listener is cleared because a view's ViewPropertyAnimator keeps it between
        // animations. Without this, a listener left by an earlier hide could still set the view
        // GONE at the end of this animation.
        view.animate().alpha(alpha).setDuration(duration).setListener(null).start();
    }

    /**
     * Makes the view visible and fades it in from 0 to alpha.
     */
    public static void fadeIn(View view, int duration, float alpha) {
        // Alpha is set to 0 before the view becomes visible, so it never shows at full alpha for
        // one frame. The setListener(null) on the next call clears any earlier hide listener, as
        // in animateAlpha.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(alpha).setDuration(duration).setListener(null).start();
    }

    /**
     * Fades the view out from alpha to 0; the listener decides what happens at the end.
     */
    public static void fadeOut(View view, int duration, float alpha, Animator.AnimatorListener listener) {
        view.setAlpha(alpha);
        view.animate().alpha(0f).setDuration(duration).setListener(listener).start();
    }

    public static void show(View view, int duration, float alpha) {
        fadeIn(view, duration, alpha);
    }

    public static void hide(View view, int duration, float alpha) {
        fadeOut(view, duration, alpha, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only when the fade ends, so the view keeps its space while it fades.
                view.setVisibility(View.GONE);
            }
        });
    }
}
