/*
 * Turns an EventStream into an Iterable whose iterators read snapshots kept by a subscriber. Each
 * iterator() call builds a fresh ValueSubscriber holding the latest value, a completion flag and
 * any error in atomic fields, then subscribes it to the stream. The iterator only reads those
 * fields and never waits for a new item, so next returns whatever value is current at that moment.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterables {

    public static <T> Iterable<T> toBlockingIterable(final EventStream<? extends T> o, final T initialValue) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                // Each iterator gets its own subscriber and its own subscription, so two iterators
                // over the same Iterable do not share state.
                ValueSubscriber<T> values = new ValueSubscriber<T>(initialValue);
                BlockingIterator<T> itor = new BlockingIterator<T>(values);
                // The subscription starts after the iterator exists; until the first onNext
                // arrives, next returns initialValue.
                o.subscribe(values);
                return itor;
            }
        }
        ;
    }

    public static class BlockingIterator<T> implements Iterator<T> {
        public final ValueSubscriber<T> subscriber;

        public BlockingIterator(ValueSubscriber<T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public boolean hasNext() {
            // This stays true until onCompleted has been received; onError does not change it.
            return !subscriber.isDone();
        }

        @Override
        public T next() {
            // The error is checked before the value, so once a failure is recorded every later
            // next call rethrows it instead of returning the last value.
            if (subscriber.getError() != null) {
                throw StreamExceptions.propagate(subscriber.getError());
            }
            return subscriber.getValue();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read only iterator");
        }
    }

    public static class ValueSubscriber<T> extends StreamSubscriber<T> {
        public final AtomicReference<T> value;
        public final AtomicBoolean done;
        public final AtomicReference<Throwable> error;

        public ValueSubscriber(T initialValue) {
            done = new AtomicBoolean(false);
            error = new AtomicReference<Throwable>();
            value = new AtomicReference<T>(initialValue);
        }

        @Override
        public void onCompleted() {
            done.set(true);
        }

        @Override
        public void onError(Throwable e) {
            error.set(e);
        }

        @Override
        public void onNext(T t) {
            // Only the newest item is kept; items that arrive between two next calls overwrite
            // each other.
            value.set(t);
        }

        private boolean isDone() {
            return done.get();
        }

        private Throwable getError() {
            return error.get();
        }

        private T getValue() {
            return value.get();
        }
    }
}
