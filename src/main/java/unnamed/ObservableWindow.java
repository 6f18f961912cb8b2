/*
 * Static factories that split a source observable into a stream of window observables. Each
 * factory returns an OnSubscribe, and every subscription builds fresh state, so separate
 * subscribers never share windows. For each subscription a window state is built with a subject
 * supplier from bufferFactory, plus a trigger that receives the size, timing or selector
 * arguments. Both are handed to a WindowSourceSubscriber on the source. Overloads without a
 * scheduler use Schedulers.computation(). WindowBoundaryOperator is the exception: it handles its
 * own subjects and locking.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ObservableWindow extends OperatorBase
{
    /**
     * Non-overlapping count windows, because skip equals size; for example window(source, 3) calls
     * windowWithSkip(source, 3, 3).
     */
    public static <T> Observable.OnSubscribe<Observable<T>> window(final Observable<? extends T> observable, final int n) {
        return windowWithSkip(observable, n, n);
    }
    
    public static <T> Observable.OnSubscribe<Observable<T>> timedWindowWithSpan(final Observable<? extends T> observable, final long n, final long n2, final TimeUnit timeUnit) {
        return timedWindowWithSpanAndScheduler(observable, n, n2, timeUnit, Schedulers.computation());
    }
    
    /**
     * n is the count passed to the window state and n2 the skip passed to the trigger, so unequal
     * values give windows that overlap or leave gaps.
     */
    public static <T> Observable.OnSubscribe<Observable<T>> windowWithSkip(final Observable<? extends T> observable, final int n, final int n2) {
        return new Observable.OnSubscribe<Observable<T>>() {
            @Override
            public Subscription call(final Observer<? super Observable<T>> observer) {
                final OperatorBase.CountWindowState bufferUntilSubscriberSubject = new OperatorBase.CountWindowState<>(observer, ObservableWindow.bufferFactory(), n);
                return observable.unsafeSubscribe(new OperatorBase.WindowSourceSubscriber<>(bufferUntilSubscriberSubject, observer, new OperatorBase.SkipTrigger<>(bufferUntilSubscriberSubject, n2)));
            }
        };
    }
    
    /**
     * Same wiring as windowWithSkip with a timed state: n is the span given to the state and n2
     * the period of the timer trigger, both in the same unit and on the same scheduler.
     */
    public static <T> Observable.OnSubscribe<Observable<T>> timedWindowWithSpanAndScheduler(final Observable<? extends T> observable, final long n, final long n2, final TimeUnit timeUnit, final Scheduler scheduler) {
        return new Observable.OnSubscribe<Observable<T>>() {
            @Override
            public Subscription call(final Observer<? super Observable<T>> observer) {
                final OperatorBase.TimedSpanWindowState timedBufferUntilSubscriberSubject = new OperatorBase.TimedSpanWindowState<>(observer, ObservableWindow.bufferFactory(), n, timeUnit, scheduler);
                return observable.unsafeSubscribe(new OperatorBase.WindowSourceSubscriber<>(timedBufferUntilSubscriberSubject, observer, new OperatorBase.TimerTrigger<>(timedBufferUntilSubscriberSubject, n2, timeUnit, scheduler)));
            }
        };
    }
    
    /**
     * Uses the computation scheduler; n becomes the timer period over an unbounded window state.
     */
    public static <T> Observable.OnSubscribe<Observable<T>> timedWindow(final Observable<? extends T> observable, final long n, final TimeUnit timeUnit) {
        return timedWindowWithScheduler(observable, n, timeUnit, Schedulers.computation());
    }
    
    public static <T> Observable.OnSubscribe<Observable<T>> timedWindowWithCount(final Observable<? extends T> observable, final long n, final TimeUnit timeUnit, final int n2) {
        return timedWindowWithCountAndScheduler(observable, n, timeUnit, n2, Schedulers.computation());
    }
    
    /**
     * The state constructor takes the count n2 before the timespan n, the reverse of this method's
     * parameter order; the trigger gets only the state.
     */
    public static <T> Observable.OnSubscribe<Observable<T>> timedWindowWithCountAndScheduler(final Observable<? extends T> observable, final long n, final TimeUnit timeUnit, final int n2, final Scheduler scheduler) {
        return new Observable.OnSubscribe<Observable<T>>() {
            @Override
            public Subscription call(final Observer<? super Observable<T>> observer) {
                final OperatorBase.TimedSizeWindowState bufferUntilSubscriberSubjectAndSize = new OperatorBase.TimedSizeWindowState<>(observer, ObservableWindow.bufferFactory(), n2, n, timeUnit, scheduler);
                return observable.unsafeSubscribe(new OperatorBase.WindowSourceSubscriber<>(bufferUntilSubscriberSubjectAndSize, observer, new OperatorBase.TimedSizeTrigger<>(bufferUntilSubscriberSubjectAndSize)));
            }
        };
    }
    
    /**
     * A timer with period n drives an unbounded state, so windows are limited by time alone.
     */
    public static <T> Observable.OnSubscribe<Observable<T>> timedWindowWithScheduler(final Observable<? extends T> observable, final long n, final TimeUnit timeUnit, final Scheduler scheduler) {
        return new Observable.OnSubscribe<Observable<T>>() {
            @Override
            public Subscription call(final Observer<? super Observable<T>> observer) {
                final OperatorBase.UnboundedWindowState bufferUntilSubscriberUnBounded = new OperatorBase.UnboundedWindowState<>(observer, ObservableWindow.bufferFactory());
                return observable.unsafeSubscribe(new OperatorBase.WindowSourceSubscriber<>(bufferUntilSubscriberUnBounded, observer, new OperatorBase.TimerTrigger<>(bufferUntilSubscriberUnBounded, n, timeUnit, scheduler)));
            }
        };
    }
    
    /**
     * Boundary windowing bypasses the OperatorBase states and is handled wholly by
     * WindowBoundaryOperator.
     */
    public static <T, U> Observable.OnSubscribe<Observable<T>> windowWithBoundary(final Observable<? extends T> observable, final Observable<U> observable2) {
        return new WindowBoundaryOperator<>(observable, observable2);
    }
    
    /**
     * Opening values come from observable2, and function1 maps each one to an observable that
     * closes that window; both go to OpenCloseTrigger.
     */
    public static <T, TOpening, TClosing> Observable.OnSubscribe<Observable<T>> windowWithOpenClose(final Observable<? extends T> observable, final Observable<? extends TOpening> observable2, final Function1<? super TOpening, ? extends Observable<? extends TClosing>> function1) {
        return new Observable.OnSubscribe<Observable<T>>() {
            @Override
            public Subscription call(final Observer<? super Observable<T>> observer) {
                final OperatorBase.OpenCloseWindowState bufferUntilSubscriberUnbounded = new OperatorBase.OpenCloseWindowState<>(observer, ObservableWindow.bufferFactory());
                return observable.unsafeSubscribe(new OperatorBase.WindowSourceSubscriber<>(bufferUntilSubscriberUnbounded, observer, new OperatorBase.OpenCloseTrigger<>(bufferUntilSubscriberUnbounded, observable2, function1)));
            }
        };
    }
    
    /**
     * factory0 is given to ClosingSelectorTrigger, which obtains closing observables from it.
     */
    public static <T, TClosing> Observable.OnSubscribe<Observable<T>> windowWithClosing(final Observable<? extends T> observable, final Factory0<? extends Observable<? extends TClosing>> factory0) {
        return new Observable.OnSubscribe<Observable<T>>() {
            @Override
            public Subscription call(final Observer<? super Observable<T>> observer) {
                final OperatorBase.UnboundedWindowState bufferUntilSubscriberUnBounded = new OperatorBase.UnboundedWindowState<>(observer, ObservableWindow.bufferFactory());
                return observable.unsafeSubscribe(new OperatorBase.WindowSourceSubscriber<>(bufferUntilSubscriberUnBounded, observer, new OperatorBase.ClosingSelectorTrigger<>(bufferUntilSubscriberUnBounded, factory0)));
            }
        };
    }
    
    /**
     * Each call returns a new supplier, and each call() on it yields a fresh SubjectFactory.
     */
    public static <T> Factory0<SubjectFactory<T>> bufferFactory() {
        return new Factory0<SubjectFactory<T>>() {
            @Override
            public SubjectFactory<T> call() {
                return new SubjectFactory<>();
            }
        };
    }
    
    /**
     * Opens a new window on every boundary emission; the source and boundary subscriptions share
     * one MultiSubscription, so ending one side cancels both.
     */
    public static final class WindowBoundaryOperator<T, U> implements Observable.OnSubscribe<Observable<T>>
    {
        public final Observable<? extends T> source;
        public final Observable<U> boundary;
        
        public WindowBoundaryOperator(final Observable<? extends T> source, final Observable<U> boundary) {
            this.source = source;
            this.boundary = boundary;
        }
        
        @Override
        public Subscription call(final Observer<? super Observable<T>> observer) {
            final MultiSubscription multiSubscription = new MultiSubscription();
            final WindowSubscriber<T> windowSubscriber = new WindowSubscriber<>(observer, multiSubscription);
            try {
                // Emit the first window before subscribing to the source
                ((Observer) observer).onNext(windowSubscriber.subject);
            }
            catch (Throwable t) {
                // If the child throws on the first window, the error is reported and neither
                // source nor boundary is subscribed.
                observer.onError(t);
                return Subscriptions.empty();
            }
            multiSubscription.add(this.source.unsafeSubscribe(windowSubscriber));
            // If the source terminates during unsafeSubscribe, WindowSubscriber has already
            // unsubscribed the shared subscription, and this check skips subscribing to the
            // boundary.
            if (!multiSubscription.isUnsubscribed()) {
                multiSubscription.add(this.boundary.unsafeSubscribe(new BoundaryObserver<>(windowSubscriber)));
            }
            return multiSubscription;
        }
        
        /**
         * Every boundary value rolls the window, while boundary completion or error ends the
         * current window and the child just as a source terminal event would.
         */
        public static final class BoundaryObserver<T, U> extends Subscriber<U>
        {
            public final WindowSubscriber<T> parent;
            
            public BoundaryObserver(final WindowSubscriber<T> subscriber) {
                this.parent = subscriber;
            }
            
            @Override
            public void onCompleted() {
                this.parent.onCompleted();
            }
            
            @Override
            public void onError(final Throwable t) {
                this.parent.onError(t);
            }
            
            @Override
            public void onNext(final U value) {
                this.parent.rollWindow();
            }
        }
        
        /**
         * Holds the current window subject; the lock serializes source items, boundary rolls and
         * terminal events, which may come from different subscriptions.
         */
        public static final class WindowSubscriber<T> extends Subscriber<T>
        {
            public final Observer<? super Observable<T>> child;
            public final Object lock;
            public final Subscription subscription;
            /**
             * Set to null on termination; every method checks it under the lock and returns early,
             * so events after completion or error are dropped.
             */
            public Subject<T, T> subject;
            
            public WindowSubscriber(final Observer<? super Observable<T>> child, final Subscription subscription) {
                this.child = child;
                this.subscription = subscription;
                this.lock = new Object();
                this.subject = this.createSubject();
            }
            
            public Subject<T, T> createSubject() {
                return WindowSubject.create();
            }
            
            @Override
            public void onCompleted() {
                synchronized (this.lock) {
                    if (this.subject == null) {
                        return;
                    }
                    final Subject<T, T> subject = this.subject;
                    // Clearing the field before notifying means a concurrent onNext or rollWindow
                    // sees the termination and does nothing.
                    this.subject = null;
                    subject.onCompleted();
                    this.child.onCompleted();
                }
                // Runs outside the lock and cancels both the source and the boundary through the
                // shared subscription.
                this.subscription.unsubscribe();
            }
            
            @Override
            public void onError(final Throwable t) {
                synchronized (this.lock) {
                    if (this.subject == null) {
                        return;
                    }
                    final Subject<T, T> subject = this.subject;
                    this.subject = null;
                    subject.onError(t);
                    this.child.onError(t);
                }
                this.subscription.unsubscribe();
            }
            
            @Override
            public void onNext(final T t) {
                synchronized (this.lock) {
                    if (this.subject == null) {
                        return;
                    }
                    // Because onNext takes the same lock as rollWindow, each item lands in exactly
                    // one window, either before or after a roll.
                    this.subject.onNext(t);
                }
            }
            
            // Completes the current window and emits a new one
            public void rollWindow() {
                // A throw while completing, creating or emitting a window goes to onError, which
                // ends the current window and the child.
                try {
                    synchronized (this.lock) {
                        if (this.subject == null) {
                            return;
                        }
                        this.subject.onCompleted();
                        // Example: source a, b, then a boundary tick, then c; the first window
                        // receives a and b and completes, and the newly emitted window receives c.
                        this.subject = this.createSubject();
                        ((Observer) this.child).onNext(this.subject);
                    }
                }
                catch (Throwable t) {
                    this.onError(t);
                }
            }
        }
    }
    
    /**
     * Subject factory used by the OperatorBase window states; asObservable wraps the inherited
     * source with Observable.create.
     */
    public static class SubjectFactory<T> extends OperatorBase.BufferSubjectBase<T, Observable<T>>
    {
        @Override
        public Observable<T> asObservable() {
            return Observable.create(this.source);
        }
    }
}
