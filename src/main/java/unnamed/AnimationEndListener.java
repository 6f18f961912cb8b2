package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for callers that only need the end.
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {
}
