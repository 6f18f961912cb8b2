package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Throttling helpers for event streams.
 */
public final class ThrottleOperators {

    /**
     * Returns a subscribe handler that implements the throttleFirst operator while
     * taking the time from the default scheduler.
     *
     * @param <T> the element type
     * @param observable the base observable to apply
     * @param timeout the allowance time between events
     * @param unit the time unit
     * @return the subscribe handler
     */
    public static <T> EventStream.SubscribeHandler<T> throttleFirst(EventStream<T> observable, long timeout,
            TimeUnit unit) {
        return throttleFirstOn(observable, timeout, unit, StreamSchedulers.defaultScheduler());
    }

    /**
     * Returns a subscribe handler that implements the throttleFirst operator while
     * taking the time from the given scheduler.
     *
     * @param <T> the element type
     * @param observable the base observable to apply
     * @param timeout the allowance time between events
     * @param unit the time unit
     * @param scheduler the scheduler to compute the time
     * @return the subscribe handler
     */
    public static <T> EventStream.SubscribeHandler<T> throttleFirstOn(final EventStream<T> observable,
            final long timeout, final TimeUnit unit, final StreamScheduler scheduler) {
        return new EventStream.SubscribeHandler<T>() {
            @Override
            public StreamSubscription call(StreamObserver<? super T> t) {
                // The state is created per subscription, so separate subscribers are throttled
                // independently.
                final AtomicLong lastEmitTime = new AtomicLong(0L);
                // The timeout is converted once to milliseconds and compared with scheduler.now().
                final long timeoutMillis = unit.toMillis(timeout);
                return observable.filter(new Function1<T, Boolean>() {
                    @Override
                    public Boolean call(T v) {
                        long now = scheduler.now();

                        // Zero means nothing has been emitted yet, so the first item always
                        // passes. With a 500 ms timeout, items at 1000, 1300 and 1600 give: 1000
                        // passes, 1300 is dropped (300 < 500), 1600 passes (600 ≥ 500).
                        if (lastEmitTime.get() != 0L) {
                            if (now - lastEmitTime.get() < timeoutMillis) {
                                return false;
                            }
                        }
                        // Only emitted items reset the window. Dropped items do not move it.
                        lastEmitTime.set(now);
                        return true;
                    }
                }).unsafeSubscribe(StreamSubscribers.wrap(t));
            }
        };
    }
}
