/*
 * Builds a four-part AnimatorSet that stretches between the start and end positions while the
 * height shrinks from twice delta to delta and grows back. configure rebuilds the set only when
 * hasChanges reports new inputs. setProgress scrubs every child to the play time matching a
 * progress value instead of running the set. The height animators write into the shared value
 * holder and push it to the listener on each update.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

public class ShrinkExpandAnimator extends StretchAnimation {

    /**
     * Shared by all four animators, so every update writes into the same bounds and height.
     */
    public StretchValue valueHolder = new StretchValue();

    public ShrinkExpandAnimator(@NonNull AnimationController.UpdateListener listener) {
        super(listener);
    }

    @Override
    public StretchAnimation configure(int start, int end, int delta, boolean isLowerMiddle) {
        if (hasChanges(start, end, delta, isLowerMiddle)) {
            animator = createAnimator();
            this.start = start;
            this.end = end;
            this.delta = delta;
            this.lowerMiddle = isLowerMiddle;
            // With start 100 and delta 20, this gives height 40, lower bound 80 and upper bound
            // 120.
            int height = delta * 2;
            int smallestH = this.lowerBound = start - delta;
            upperBound = start + delta;
            valueHolder.setLowerBound(smallestH);
            valueHolder.setUpperBound(upperBound);
            valueHolder.setHeight(height);

            StretchAnimation.Range range = computeRange(isLowerMiddle);
            // Timings are fractions of animationDuration. With 1000 ms, both stretch animators run
            // for 800 ms, the end one delayed by 200 ms; the shrink runs from 0 to 500 ms and the
            // expand from 500 to 1000 ms.
            double duration = animationDuration;
            long stretchDuration = (long) (duration * 0.8d);
            ValueAnimator startAnimator = createStretchAnimator(range.startFrom, range.startTo, stretchDuration, false, valueHolder);
            ValueAnimator endAnimator = createStretchAnimator(range.endFrom, range.endTo, stretchDuration, true, valueHolder);
            endAnimator.setStartDelay((long) (duration * 0.2d));
            long heightDuration = (long) (duration * 0.5d);
            ValueAnimator shrinkAnimator = createValueAnimator(height, delta, heightDuration);
            ValueAnimator expandAnimator = createValueAnimator(delta, height, heightDuration);
            expandAnimator.setStartDelay((long) (duration * 0.5d));
            // Child order matters to setProgress, which treats the last child, the expand
            // animator, differently.
            animator.playTogether(startAnimator, endAnimator, shrinkAnimator, expandAnimator);
        }
        return this;
    }

    @Override
    public ShrinkExpandAnimator setStartDelay(long delay) {
        super.setStartDelay(delay);
        return this;
    }

    @Override
    public ShrinkExpandAnimator setProgress(float progress) {
        Animator current = animator;
        if (current != null) {
            // Maps progress to a play time and clamps it to each child's own window. For example,
            // progress 0.7 of 1000 ms gives 700 ms, so the expand animator (delay 500, duration
            // 500) gets 200 and the shrink animator is held at its full 500.
            long playTime = (long) (progress * ((float) animationDuration));
            int size = ((AnimatorSet) current).getChildAnimations().size();
            for (int index = 0; index < size; index++) {
                ValueAnimator child = (ValueAnimator) ((AnimatorSet) animator).getChildAnimations().get(index);
                long delayedTime = playTime - child.getStartDelay();
                long duration = child.getDuration();
                if (delayedTime > duration) {
                    delayedTime = duration;
                } else if (delayedTime < 0) {
                    delayedTime = 0;
                }

                // the last animator is only moved once its start delay has passed
                if ((index != size - 1 || delayedTime > 0) && child.getValues() != null && child.getValues().length > 0) {
                    child.setCurrentPlayTime(delayedTime);
                }
            }
        }
        return this;
    }

    /**
     * Integer height animator whose every update goes through applyAnimatedValue.
     */
    private ValueAnimator createValueAnimator(int start, int end, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyAnimatedValue(animation);
            }
        });
        return valueAnimator;
    }

    /**
     * Copies the animated int into the shared holder's height, then notifies the listener if one
     * is set.
     */
    private void applyAnimatedValue(@NonNull ValueAnimator valueAnimator) {
        valueHolder.setHeight((Integer) valueAnimator.getAnimatedValue());
        if (listener != null) {
            listener.onValueUpdated(valueHolder);
        }
    }
}
