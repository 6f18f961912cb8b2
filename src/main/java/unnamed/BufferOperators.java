/*
 * Builds subscribe actions that collect items from a source observable into lists and pass those
 * lists to a child observer. Most factories follow one pattern. On each subscription they create a
 * buffer bound to the child and to a ListBuffer supplier, and a stopper that drives that buffer.
 * They then subscribe the source through a SourceSubscriber that shares both, and return
 * everything in one CompositeSubscription that includes a StopSubscription for the stopper. The
 * overloads without a scheduler delegate with Schedulers.computation(). BufferByBoundary instead
 * keeps its own lock-guarded list, which a second boundary observable flushes to the child on each
 * item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BufferOperators extends BufferOperatorBase {

    /**
     * Size and skip are equal here, so bufferByCount(src, 3) becomes bufferByCountWithSkip(src, 3,
     * 3).
     */
    public static <T> Observable.OnSubscribe<List<T>> bufferByCount(Observable<T> source, final int bufferSize) {
        return bufferByCountWithSkip(source, bufferSize, bufferSize);
    }

    public static <T> Observable.OnSubscribe<List<T>> bufferByCountWithSkip(final Observable<T> source, final int bufferSize, final int count) {
        return new Observable.OnSubscribe<List<T>>() {
            @Override
            public Subscription call(Observer<? super List<T>> child) {
                // A fresh buffer and stopper are built per call, so each child gets independent
                // state; bufferSize goes to the CountBuffer while count goes only to the
                // SizeStopper.
                CountBuffer buffer = new CountBuffer<>(child, getBufferSupplier(), bufferSize);
                SizeStopper stopper = new SizeStopper<>(buffer, count);
                // The source is attached with unsafeSubscribe through a SourceSubscriber that
                // shares this call's buffer and stopper, and its subscription is grouped with the
                // stopper's StopSubscription.
                return new CompositeSubscription(new StopSubscription(stopper), source.unsafeSubscribe(new SourceSubscriber<>(buffer, child, stopper)));
            }

        };
    }

    public static <T> Observable.OnSubscribe<List<T>> bufferByTimeShift(final Observable<T> source, final long timeSpan, final long timeShift, final TimeUnit unit) {
        return bufferByTimeShiftScheduled(source, timeSpan, timeShift, unit, Schedulers.computation());
    }

    public static <T> Observable.OnSubscribe<List<T>> bufferByTimeShiftScheduled(final Observable<T> source, final long timeSpan, final long timeShift, final TimeUnit unit, final Scheduler scheduler) {
        return new Observable.OnSubscribe<List<T>>() {
            @Override
            public Subscription call(Observer<? super List<T>> child) {
                // Here timeSpan goes to the buffer and timeShift to the stopper, and both receive
                // the same unit and scheduler.
                TimeSpanBuffer buffer = new TimeSpanBuffer<>(child, getBufferSupplier(), timeSpan, unit, scheduler);
                TimerStopper stopper = new TimerStopper<>(buffer, timeShift, unit, scheduler);
                // Unlike the count variant, the buffer itself is also placed in the returned
                // composite, next to the stop and source subscriptions.
                return new CompositeSubscription(buffer, new StopSubscription(stopper), source.unsafeSubscribe(new SourceSubscriber<>(buffer, child, stopper)));
            }
        };
    }

    public static <T> Observable.OnSubscribe<List<T>> bufferByTimeSpan(final Observable<T> source, final long timeSpan, final TimeUnit unit) {
        return bufferByTimeSpanScheduled(source, timeSpan, unit, Schedulers.computation());
    }

    public static <T> Observable.OnSubscribe<List<T>> bufferByTimeSpanCount(final Observable<T> source, final long timeSpan, final TimeUnit unit, final int size) {
        return bufferByTimeSpanCountScheduled(source, timeSpan, unit, size, Schedulers.computation());
    }

    public static <T> Observable.OnSubscribe<List<T>> bufferByTimeSpanCountScheduled(final Observable<T> source, final long timeSpan, final TimeUnit unit, final int maxSize, final Scheduler scheduler) {
        return new Observable.OnSubscribe<List<T>>() {

            @Override
            public Subscription call(Observer<? super List<T>> child) {
                // maxSize and timeSpan both go to the buffer; the stopper is built from the buffer
                // alone.
                TimeSpanCountBuffer buffer = new TimeSpanCountBuffer<>(child, getBufferSupplier(), maxSize, timeSpan, unit, scheduler);
                TimeSpanCountStopper stopper = new TimeSpanCountStopper<>(buffer);
                return new CompositeSubscription(buffer, new StopSubscription(stopper), source.unsafeSubscribe(new SourceSubscriber<>(buffer, child, stopper)));
            }

        };
    }

    public static <T> Observable.OnSubscribe<List<T>> bufferByTimeSpanScheduled(final Observable<T> source, final long timeSpan, final TimeUnit unit, final Scheduler scheduler) {
        return new Observable.OnSubscribe<List<T>>() {
            @Override
            public Subscription call(Observer<? super List<T>> child) {
                // The buffer gets no size or time limit; timeSpan is given only to the
                // TimerStopper.
                UnboundedBuffer buffer = new UnboundedBuffer<>(child, getBufferSupplier());
                TimerStopper stopper = new TimerStopper<>(buffer, timeSpan, unit, scheduler);

                return new CompositeSubscription(new StopSubscription(stopper), source.unsafeSubscribe(new SourceSubscriber<>(buffer, child, stopper)));
            }
        };
    }


    public static <T, TOpening, TClosing> Observable.OnSubscribe<List<T>> bufferByBoundaries(final Observable<T> source, final Observable<? extends TOpening> open, final Function1<? super TOpening, ? extends Observable<? extends TClosing>> close) {
        return new Observable.OnSubscribe<List<T>>() {
            @Override
            public Subscription call(Observer<? super List<T>> child) {
                BoundaryBuffer buffer = new BoundaryBuffer<>(child, getBufferSupplier());
                // The opening observable and the closing selector are handed to the stopper; the
                // buffer is built from just the child and the list supplier.
                OpeningStopper stopper = new OpeningStopper<>(buffer, open, close);
                return new CompositeSubscription(new StopSubscription(stopper), source.unsafeSubscribe(new SourceSubscriber<>(buffer, child, stopper)));
            }
        };
    }

    public static <T, TClosing> Observable.OnSubscribe<List<T>> bufferByClosing(final Observable<T> source, final Supplier<? extends Observable<? extends TClosing>> boundarySupplier) {
        return new Observable.OnSubscribe<List<T>>() {

            @Override
            public Subscription call(Observer<? super List<T>> child) {
                UnboundedBuffer buffer = new UnboundedBuffer<>(child, getBufferSupplier());
                // The supplier of closing observables is handed to the stopper, not called here.
                ClosingStopper stopper = new ClosingStopper<>(buffer, boundarySupplier);

                return new CompositeSubscription(new StopSubscription(stopper), source.unsafeSubscribe(new SourceSubscriber<>(buffer, child, stopper)));
            }
        };
    }

    /**
     * Returns a raw Supplier so one call can feed every buffer type above; the element type is
     * fixed to Object and erased, and each call to the supplier yields a new ListBuffer.
     */
    public static Supplier getBufferSupplier() {
        return BufferOperators.<Object>newBufferSupplier();
    }

    public static <T> Supplier<ListBuffer<T>> newBufferSupplier() {
        return new Supplier<ListBuffer<T>>() {
            @Override
            public ListBuffer<T> call() {
                return new ListBuffer<T>();
            }
        };
    }

    public static <T, B> Observable.OnSubscribe<List<T>> bufferByBoundary(final Observable<? extends T> source, final Observable<B> boundary) {
        // Uses an initial list capacity of 16; the capacity check is skipped because the constant
        // is positive.
        return new BufferByBoundary<T, B>(source, boundary, 16);
    }

    public static <T, B> Observable.OnSubscribe<List<T>> bufferByBoundaryCapacity(final Observable<? extends T> source, final Observable<B> boundary,
                                                                                  final int initialCapacity) {
        // Rejects zero or negative capacity up front, because the value becomes the initial
        // capacity of every list this operator creates.
        if (initialCapacity <= 0) {
            throw new IllegalArgumentException("initialCapacity > 0 required");
        }
        return new BufferByBoundary<T, B>(source, boundary, initialCapacity);
    }

    public static final class BufferByBoundary<T, B> implements Observable.OnSubscribe<List<T>> {

        public final Observable<? extends T> source;

        public final Observable<B> boundary;

        public final int capacity;

        public BufferByBoundary(final Observable<? extends T> source, final Observable<B> boundary, final int capacity) {
            this.source = source;
            this.boundary = boundary;
            this.capacity = capacity;
        }

        @Override
        public Subscription call(Observer<? super List<T>> child) {
            // The composite is handed to BufferSubscriber before anything is added to it. Its
            // error and completion paths can then unsubscribe both the source and the boundary
            // subscriptions added next.
            CompositeSubscription composite = new CompositeSubscription();
            final BufferSubscriber<T> bufferSubscriber = new BufferSubscriber<T>(child, capacity, composite);

            // The source is subscribed before the boundary, so a boundary that emits during its
            // own subscription flushes whatever the source has already added.
            composite.add(source.unsafeSubscribe(bufferSubscriber));

            composite.add(boundary.unsafeSubscribe(new BoundarySubscriber<>(bufferSubscriber)));

            return composite;
        }

        /**
         * Relays boundary events to the shared BufferSubscriber: each item flushes the current
         * list, and the boundary's error or completion ends the whole output.
         */
        public static final class BoundarySubscriber<T> extends Subscriber<T> {
            public final BufferSubscriber buffer;

            public BoundarySubscriber(BufferSubscriber buffer) {
                this.buffer = buffer;
            }

            @Override
            public void onNext(T b) {
                // The boundary item's value is ignored; only its arrival matters.
                buffer.emitPartial();
            }

            @Override
            public void onError(Throwable e) {
                buffer.onError(e);
            }

            @Override
            public void onCompleted() {
                buffer.onCompleted();
            }
        }


        /**
         * Holds the list of source items and guards it with lock. The field buffer turns null once
         * the stream terminates, and every method checks it, so the child receives at most one
         * terminal event.
         */
        public static final class BufferSubscriber<T> extends Subscriber<T> {
            public final Observer<? super List<T>> child;

            public final int bufferSize;

            public final Object lock;

            public final Subscription subscription;

            /**
             * The current list, or null after onError or emitAndComplete; the null value marks the
             * terminal state.
             */
            public List<T> buffer;

            public BufferSubscriber(Observer<? super List<T>> child, int bufferSize, Subscription subscription) {
                super();
                this.child = child;
                this.bufferSize = bufferSize;
                this.lock = new Object();
                this.subscription = subscription;
                this.buffer = new ArrayList<T>(bufferSize);
            }

            @Override
            public void onNext(T t) {
                // The lock keeps an add from racing a boundary thread that swaps the list in
                // emitPartial.
                synchronized (lock) {
                    buffer.add(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                synchronized (lock) {
                    // A second terminal call, from either the source or the boundary, finds null
                    // and returns, so the child sees one onError.
                    if (buffer == null) {
                        return;
                    }
                    buffer = null;
                }
                // The child is notified outside the lock, so its callback never runs while holding
                // it.
                child.onError(e);
                subscription.unsubscribe();
            }

            @Override
            public void onCompleted() {
                // Completion from either the source or the boundary emits the pending list, which
                // may be empty, completes the child, and then unsubscribes both.
                emitAndComplete();
                subscription.unsubscribe();
            }

            public void emitAndComplete() {
                List<T> list;
                synchronized (lock) {
                    if (buffer == null) {
                        return;
                    }
                    // The list is swapped out under the lock and emitted after release; items a
                    // and b are delivered as one list [a, b] followed by onCompleted.
                    list = buffer;
                    buffer = null;
                }
                child.onNext(list);
                child.onCompleted();
            }

            public void emitPartial() {
                List<T> list;
                synchronized (lock) {
                    if (buffer == null) {
                        return;
                    }
                    list = buffer;
                    // A new list of the same initial capacity replaces the emitted one, so the
                    // child keeps the old list; two boundary signals with no items between them
                    // emit an empty list each time.
                    buffer = new ArrayList<T>(bufferSize);
                }
                child.onNext(list);
            }
        }
    }


    /**
     * Exposes the inherited buffer field as the List returned by getBuffer.
     */
    public static class ListBuffer<T> extends BufferSubjectBase<T, List<T>> {
        @Override
        public List<T> getBuffer() {
            return buffer;
        }
    }

    /**
     * Subscription that runs its stopper's stop at most once.
     */
    public static class StopSubscription implements Subscription {

        public Stopper stopper;

        public final AtomicBoolean unsubscribed;

        public StopSubscription(Stopper stopper) {
            this.stopper = stopper;
            this.unsubscribed = new AtomicBoolean();
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed.get();
        }

        @Override
        public void unsubscribe() {
            // compareAndSet lets only the first of several unsubscribe calls proceed; the stopper
            // field is then cleared before stop runs.
            if (unsubscribed.compareAndSet(false, true)) {
                Stopper s = stopper;
                stopper = null;
                s.stop();
            }
        }

    }

}
