package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Applies a timeout, scheduled on the given {@link Scheduler}, to the emitted items and switches
 * to {@code other} when it elapses.
 *
 * @param <T> the result value type
 */
public final class TimeoutOperator<T> extends TimeoutFallbackOperator<T> {
    /**
     * Timeouts for the first item and for each later item use the same scheduler, duration and
     * unit.
     */
    public TimeoutOperator(long timeout, TimeUnit unit, Observable<? extends T> other, Scheduler scheduler) {
        super(new TimeoutFirstFactory(scheduler, timeout, unit), new TimeoutSecondFactory(scheduler, timeout, unit), other);
    }
}
