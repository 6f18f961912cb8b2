/*
 * Rx operator that relays source items and, if a timeout scheduled by the selectors fires first,
 * either errors with TimeoutException or moves the subscriber to the fallback. call arms the first
 * timeout with index 0. Each onNext raises an item counter and arms a new timeout tagged with that
 * index, which replaces the previous one in the shared SerialSubscription. A timeout only wins if
 * its index still matches the counter and nothing has terminated yet. The lock and terminated flag
 * make completion, error and timeout mutually exclusive.
 */
package unnamed;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.observers.SerializedSubscriber;
import rx.subscriptions.SerialSubscription;

/** Mirrors the source or falls back to the other source if a timeout occurs. */
public class TimeoutFallbackOperator<T> implements Observable.Operator<T, T> {
    /**
     * Builds the timeout pending before any item arrives, given the subscriber and index 0; call
     * stores the returned Subscription in the serial subscription.
     */
    public final FirstTimeoutSelector<T>      firstTimeoutSelector;
    /**
     * Called after each item with the subscriber, that item's index and the item; the returned
     * Subscription replaces the previous pending timeout.
     */
    public final TimeoutSelector<T>           timeoutSelector;
    public final Observable<? extends T> fallback;

    public interface FirstTimeoutSelector<T> extends Func2<TimeoutFallbackSubscriber<T>, Long, Subscription> { }
    public interface TimeoutSelector<T> extends Func3<TimeoutFallbackSubscriber<T>, Long, T, Subscription> { }

    public TimeoutFallbackOperator(FirstTimeoutSelector<T> firstTimeoutSelector, TimeoutSelector<T> timeoutSelector, Observable<? extends T> fallback) {
        this.firstTimeoutSelector = firstTimeoutSelector;
        this.timeoutSelector = timeoutSelector;
        this.fallback = fallback;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        SerialSubscription timeout = new SerialSubscription();
        // Tying the serial subscription to the child means unsubscribing downstream also cancels
        // whatever timeout or fallback it currently holds.
        child.add(timeout);

        // Serializing protects the child from overlapping calls coming from the source thread and
        // a timeout thread.
        SerializedSubscriber<T> subscriber = new SerializedSubscriber<T>(child);

        TimeoutFallbackSubscriber<T> tfs = new TimeoutFallbackSubscriber<T>(subscriber, timeoutSelector, timeout, fallback);

        // Index 0 matches the counter only until the first item arrives, so this timeout can win
        // only before then.
        timeout.set(firstTimeoutSelector.call(tfs, 0L));

        return tfs;
    }

    public static class TimeoutFallbackSubscriber<T> extends Subscriber<T> {
        public final TimeoutSelector<T>           timeoutSelector;
        public final SerialSubscription           timeoutSubscription;
        public final SerializedSubscriber<T>      downstream;
        public final Observable<? extends T> fallback;

        public final AtomicBoolean terminated = new AtomicBoolean();

        /**
         * Counts relayed items; a timeout carrying an older index is stale and ignored.
         */
        public final AtomicLong index = new AtomicLong();

        public final Object lock = new Object();

        public TimeoutFallbackSubscriber(
                SerializedSubscriber<T> downstream,
                TimeoutSelector<T> timeoutSelector,
                SerialSubscription timeoutSubscription,
                Observable<? extends T> fallback
                ) {
            super(downstream);
            this.downstream = downstream;
            this.timeoutSelector = timeoutSelector;
            this.timeoutSubscription = timeoutSubscription;
            this.fallback = fallback;
        }

        @Override
        public void onCompleted() {
            boolean term = false;

            synchronized (lock) {
                // Only the first of completion, error or a winning timeout sets the flag, so
                // downstream receives a single terminal event.
                if (terminated.compareAndSet(false, true)) {
                    term = true;
                }
            }

            if (term) {
                timeoutSubscription.unsubscribe();
                downstream.onCompleted();
            }
        }

        @Override
        public void onError(Throwable e) {
            boolean term = false;

            synchronized (lock) {
                if (terminated.compareAndSet(false, true)) {
                    term = true;
                }
            }

            if (term) {
                timeoutSubscription.unsubscribe();
                downstream.onError(e);
            }
        }

        @Override
        public void onNext(T t) {

            boolean needsTimeout = false;

            synchronized (lock) {
                if (!terminated.get()) {
                    // Incrementing under the lock makes any timeout armed for the previous index
                    // stale; e.g. a timeout tagged 2 is ignored once the third item raises the
                    // counter to 3.
                    index.incrementAndGet();
                    needsTimeout = true;
                }
            }

            if (needsTimeout) {
                downstream.onNext(t);

                // Setting the serial subscription unsubscribes the timeout armed for the previous
                // item.
                timeoutSubscription.set(timeoutSelector.call(this, index.get(), t));
            }
        }

        public void onTimeout(long index) {
            boolean timedout = false;
            synchronized (lock) {
                // Checking the index and claiming termination in one locked step prevents a late
                // item or terminal event from racing the timeout.
                if (index == this.index.get() && terminated.compareAndSet(false, true)) {
                    timedout = true;
                }
            }

            if (timedout) {
                if (fallback == null) {
                    downstream.onError(new TimeoutException());
                } else {
                    fallback.unsafeSubscribe(downstream);
                    // Putting downstream into the serial subscription drops the expired timeout's
                    // subscription.
                    timeoutSubscription.set(downstream);
                }
            }
        }
    }
}
