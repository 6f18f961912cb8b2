/*
 * On each subscription, a JoinCoordinator subscribes to both sources. Every left item gets its own
 * subject, stored in leftMap under an increasing index, and the result selector receives the item
 * together with a stream view of that subject. Right items are stored in rightMap and pushed into
 * every open left subject. Per-item duration streams remove map entries on their first item or on
 * completion. The maps, counters, done flags and downstream signals are guarded by one lock.
 * Output completes only after both sources complete, and a source error reaches every open group
 * and downstream before everything is torn down through the shared subscription.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For each left element, reassembles every element of the right within a window of time
 * to match them together, similar to <code>join</code>.
 *
 * The difference is that the left values are not paired but grouped into an observable pre-join.
 */
public class GroupJoinOperator<T1, T2, D1, D2, R> implements EventStream.SubscribeHandler<R> {
    /** The left side observable. */
    public final EventStream<T1> leftSource;
    /** The right side observable. */
    public final EventStream<T2> rightSource;
    /**
     * Selects the duration of an emitted left items which is used to determine the joinability.
     */
    public final Function1<? super T1, ? extends EventStream<D1>> leftSelector;
    /**
     * Selects the duration of an emitted right items which is used to determine the joinability.
     */
    public final Function1<? super T2, ? extends EventStream<D2>> rightSelector;
    /**
     * Combines the left and right side values when joinability happens.
     */
    public final TwoArgFunction<? super T1, ? super EventStream<T2>, ? extends R> resultSelector;

    public GroupJoinOperator(EventStream<T1> leftSource, EventStream<T2> rightSource,
            Function1<? super T1, ? extends EventStream<D1>> leftSelector,
            Function1<? super T2, ? extends EventStream<D2>> rightSelector,
            TwoArgFunction<? super T1, ? super EventStream<T2>, ? extends R> resultSelector) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.leftSelector = leftSelector;
        this.rightSelector = rightSelector;
        this.resultSelector = resultSelector;
    }

    @Override
    public StreamSubscription call(StreamObserver<? super R> o) {
        // The coordinator holds all state for one subscriber and is also the subscription handed
        // back, so each subscriber gets its own maps and counters.
        JoinCoordinator jc = new JoinCoordinator(o);

        // Both sources are subscribed inside this call, so a source that emits synchronously can
        // deliver items before the subscription is returned.
        jc.start();

        return jc;
    }

    /**
     * Wraps a subject and uses a shared subscription to remove the
     * subscribers to itself from the joiner on an unsubscription event.
     * @param <T> the value type of the subject emitted
     */
    public static class LeftEmitterOperator<T> implements EventStream.SubscribeHandler<T> {
        public final EventStream<T> source;
        public final SharedSubscription composite;

        public LeftEmitterOperator(EventStream<T> source, SharedSubscription composite) {
            this.composite = composite;
            this.source = source;
        }

        @Override
        public StreamSubscription call(StreamObserver<? super T> t) {
            // td bundles the handle taken from composite with the subject's own subscription, and
            // td is what the consumer of the group stream receives.
            CompositeStreamSubscription td = new CompositeStreamSubscription();
            td.add(composite.acquire());
            LeftEmitterSubscriber subscriber = new LeftEmitterSubscriber(t, td);
            td.add(source.unsafeSubscribe(subscriber));
            return td;
        }

        public class LeftEmitterSubscriber extends StreamSubscriber<T> {
            public final StreamObserver<? super T> downstream;
            public final StreamSubscription subscription;

            public LeftEmitterSubscriber(StreamObserver<? super T> t, StreamSubscription td) {
                this.downstream = t;
                this.subscription = td;
            }

            @Override
            public void onCompleted() {
                // stop sending to group
                downstream.onCompleted();
                // Downstream hears about completion first; only then are this group's
                // subscriptions released.
                subscription.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
                subscription.unsubscribe();
            }

            @Override
            public void onNext(T t) {
                downstream.onNext(t);
            }
        }
    }

    /**
     * Coordinates the left and right side elements.
     */
    public class JoinCoordinator implements StreamSubscription {
        /**
         * Guards both maps, both counters, both done flags and every signal sent downstream or
         * into a group subject.
         */
        public final Object lock = new Object();
        /**
         * Open groups keyed by left index; an entry stays until its left duration fires or
         * cancelAll runs.
         */
        public final Map<Integer, StreamObserver<T2>> leftMap = new HashMap<Integer, StreamObserver<T2>>();
        /**
         * Right values still inside their duration window; each new left group is first filled
         * with all of them.
         */
        public final Map<Integer, T2> rightMap = new HashMap<Integer, T2>();
        /** Holds the source and duration subscriptions. */
        public final CompositeStreamSubscription group;
        public final SharedSubscription composite;
        public final StreamObserver<? super R> downstream;
        /**
         * Counters only grow, and only under the lock, so every item gets a distinct key; past
         * Integer.MAX_VALUE they wrap to negative numbers.
         */
        public int leftIndex;
        public int rightIndex;
        /**
         * Whichever source finishes second sees the other flag already set and completes the
         * output.
         */
        public boolean leftDone;
        public boolean rightDone;

        public JoinCoordinator(StreamObserver<? super R> o) {
            this.downstream = o;
            this.group = new CompositeStreamSubscription();
            this.composite = new SharedSubscription(group);
        }

        /**
         * Completes all left-side subjects and clears both maps.
         */
        public void cancelAll() {
            // The values are copied and both maps cleared first, so the subjects are completed
            // from a private list and any callback that reaches leftMap finds it empty.
            List<StreamObserver<T2>> list = new ArrayList<StreamObserver<T2>>(leftMap.values());
            leftMap.clear();
            rightMap.clear();

            for (StreamObserver<T2> s : list) {
                s.onCompleted();
            }
        }

        public void start() {
            // The holders join group before the sources are subscribed, so each source
            // subscription belongs to group as soon as it is set.
            SubscriptionHolder left = new SubscriptionHolder();
            SubscriptionHolder right = new SubscriptionHolder();

            group.add(left);
            group.add(right);

            left.set(leftSource.unsafeSubscribe(new LeftSubscriber(left)));
            right.set(rightSource.unsafeSubscribe(new RightSubscriber(right)));
        }

        @Override
        public boolean isUnsubscribed() {
            return composite.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            composite.unsubscribe();
        }

        public class LeftSubscriber extends StreamSubscriber<T1> {
            public final StreamSubscription subscription;

            public LeftSubscriber(StreamSubscription subscription) {
                this.subscription = subscription;
            }

            @Override
            public void onCompleted() {
                synchronized (lock) {
                    leftDone = true;
                    // For example, if left completes first, it only sets leftDone; a later right
                    // completion sees leftDone, closes all groups and completes downstream.
                    if (rightDone) {
                        cancelAll();

                        downstream.onCompleted();

                        composite.unsubscribe();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                synchronized (lock) {
                    // Every open group gets the error before downstream does;
                    // composite.unsubscribe then releases the sources and all duration
                    // subscriptions.
                    for (StreamObserver<T2> s : leftMap.values()) {
                        s.onError(e);
                    }

                    downstream.onError(e);

                    composite.unsubscribe();
                }
            }

            @Override
            public void onNext(T1 args) {
                try {
                    // The subject goes into leftMap before its duration is subscribed, so a
                    // duration that fires at once still finds the entry to remove.
                    StreamSubject<T2> s = StreamSubject.create();

                    int idx;

                    synchronized (lock) {
                        // For example, the third left item gets idx 2, and leftIndex becomes 3.
                        idx = leftIndex++;

                        leftMap.put(idx, s);
                    }

                    // The result selector sees the subject only through this wrapper, which ties
                    // each group subscription to composite.
                    EventStream<T2> first = EventStream.create(new LeftEmitterOperator<T2>(s, composite));

                    EventStream<D1> end = leftSelector.call(args);

                    SubscriptionHolder nestedSub = new SubscriptionHolder();

                    group.add(nestedSub);

                    LeftDurationSubscriber tt = new LeftDurationSubscriber(idx, nestedSub, s);

                    // The duration is subscribed before the result is emitted; if it completes
                    // synchronously, the group is already completed when downstream receives it.
                    nestedSub.set(end.unsafeSubscribe(tt));

                    R result = resultSelector.apply(args, first);

                    synchronized (lock) {
                        // The group is emitted first and then filled with the right values that
                        // are currently open, all in one locked block.
                        downstream.onNext(result);

                        for (T2 args2 : rightMap.values()) {
                            s.onNext(args2);
                        }
                    }
                } catch (Throwable t) {
                    // An exception from a selector or from downstream takes the same path as an
                    // error from the left source.
                    onError(t);
                }

            }
        }

        public class RightSubscriber extends StreamSubscriber<T2> {
            public final StreamSubscription subscription;

            public RightSubscriber(StreamSubscription subscription) {
                this.subscription = subscription;
            }

            @Override
            public void onCompleted() {
                synchronized (lock) {
                    rightDone = true;
                    if (leftDone) {
                        cancelAll();

                        downstream.onCompleted();

                        composite.unsubscribe();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                synchronized (lock) {
                    for (StreamObserver<T2> s : leftMap.values()) {
                        s.onError(e);
                    }

                    downstream.onError(e);

                    composite.unsubscribe();
                }
            }

            @Override
            public void onNext(T2 args) {
                try {
                    int idx;

                    synchronized (lock) {
                        // For example, the first right item is stored under key 0, and rightIndex
                        // becomes 1.
                        idx = rightIndex++;

                        rightMap.put(idx, args);
                    }

                    EventStream<D2> end = rightSelector.call(args);

                    SubscriptionHolder nestedSub = new SubscriptionHolder();

                    group.add(nestedSub);

                    nestedSub.set(end.unsafeSubscribe(new RightDurationSubscriber(idx, nestedSub)));

                    synchronized (lock) {
                        // The new right value goes to every group still open; closed groups were
                        // already removed from leftMap.
                        for (StreamObserver<T2> s : leftMap.values()) {
                            s.onNext(args);
                        }
                    }
                } catch (Throwable t) {
                    onError(t);
                }

            }
        }

        public class LeftDurationSubscriber extends StreamSubscriber<D1> {
            public final StreamSubscription subscription;
            public final int index;
            public final StreamObserver<T2> observer;

            public LeftDurationSubscriber(int index, StreamSubscription subscription, StreamObserver<T2> observer) {
                this.index = index;
                this.subscription = subscription;
                this.observer = observer;
            }

            @Override
            public void onCompleted() {
                synchronized (lock) {
                    // remove returns null if this index was already removed here or by cancelAll,
                    // so a group is completed at most once even though onNext also routes here.
                    if (leftMap.remove(index) != null) {
                        observer.onCompleted();
                    }
                }

                // The duration subscription is dropped from group outside the lock.
                group.remove(subscription);
            }

            @Override
            public void onError(Throwable e) {
                synchronized (lock) {
                    downstream.onError(e);
                }

                // A duration error ends the whole join, but open groups are not sent this error,
                // unlike an error from a source.
                composite.unsubscribe();
            }

            @Override
            public void onNext(D1 args) {
                // The first duration item closes the window in the same way that completion does.
                onCompleted();
            }
        }

        public class RightDurationSubscriber extends StreamSubscriber<D2> {
            public final StreamSubscription subscription;
            public final int index;

            public RightDurationSubscriber(int index, StreamSubscription subscription) {
                this.index = index;
                this.subscription = subscription;
            }

            @Override
            public void onCompleted() {
                synchronized (lock) {
                    // New left groups no longer receive this value; groups that already got it
                    // keep it.
                    rightMap.remove(index);
                }

                group.remove(subscription);
            }

            @Override
            public void onError(Throwable e) {
                synchronized (lock) {
                    downstream.onError(e);
                }

                composite.unsubscribe();
            }

            @Override
            public void onNext(D2 args) {
                onCompleted();
            }
        }
    }
}
