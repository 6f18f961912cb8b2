/*
 * Turns a source of sources into one stream that forwards items only from the newest inner source.
 * SwitchOperator subscribes a SwitchSubscriber to the outer source; each inner source it receives
 * gets a generation number from the shared index, and inner callbacks compare their number with
 * the current index under one lock, so stale inner sources are ignored. Completion reaches the
 * child only once the outer source has finished and no current inner source is still running.
 */
package unnamed;

/**
 * Switch operator: follows the most recently emitted inner source and forwards only its events.
 */
public final class ObservableSwitch {

    /**
     * Given a source that emits sources, returns a subscribe function that emits the items
     * emitted by the most recently emitted of those sources.
     */
    public static <T> kx4.g0<T> switchOnNext(final kx4<? extends kx4<? extends T>> sources) {
        return new kx4.g0<T>() {
            @Override
            public ox4 k(final lx4<? super T> observer) {
                return new SwitchOperator<T>(sources).k(observer);
            }
        };
    }

    /**
     * Subscribes a {@link SwitchSubscriber} to the outer source.
     *
     * @param <T> the type of items emitted by the inner sources
     */
    public static class SwitchOperator<T> implements kx4.g0<T> {

        public final kx4<? extends kx4<? extends T>> sources;

        public SwitchOperator(kx4<? extends kx4<? extends T>> sources) {
            this.sources = sources;
        }

        @Override
        public ox4 k(final lx4<? super T> observer) {
            // Collects the outer subscription so every terminal path can end it with one m() call.
            final a45 subscriptions = new a45();

            // Takes each new inner subscription, passed in from SwitchSubscriber.p.
            final e55 arbiter = new e55();

            final SwitchSubscriber<T> sourceSub = new SwitchSubscriber<>(observer, subscriptions, arbiter);

            subscriptions.a(sources.x5(sourceSub));

            // The returned handle wraps both the outer subscriptions and the inner arbiter.
            return new b55(subscriptions, arbiter);
        }
    }

    public static class SwitchSubscriber<T> extends nx4<kx4<? extends T>> {

        public final Object lock;
        public final lx4<? super T> child;
        public final a45 subscriptions;
        public final e55 arbiter;
        public long index;
        public boolean hasActiveInner;
        public boolean mainComplete;

        public SwitchSubscriber(lx4<? super T> child, a45 subscriptions,
                                e55 arbiter) {
            this.lock = new Object();
            this.child = child;
            this.subscriptions = subscriptions;
            this.arbiter = arbiter;
        }

        /**
         * Handles the end of the outer source: if an inner source is still active, the child is
         * completed later by that inner source's o().
         */
        @Override
        public void o() {
            final a45 unsubList;
            synchronized (lock) {
                mainComplete = true;
                // the active inner source completes the child once it finishes
                if (hasActiveInner) {
                    return;
                }
                unsubList = subscriptions;
                child.o();
            }
            // m() runs after the lock is released, so the child is notified before the
            // subscriptions end.
            if (unsubList != null) {
                unsubList.m();
            }
        }

        @Override
        public void onError(Throwable e) {
            synchronized (lock) {
                // Raising the index makes the current inner source stale, so its events are dropped.
                index++;
                child.onError(e);
            }
            subscriptions.m();
            arbiter.m();
        }

        @Override
        public void p(kx4<? extends T> innerSource) {
            final long innerIndex;
            synchronized (lock) {
                // Each new inner source takes the next index, which makes every earlier inner
                // source stale; e.g. a second inner gets index 2, so events from inner 1 no longer
                // match.
                innerIndex = ++index;
                hasActiveInner = true;

            }
            final a45 inner = new a45();

            // Every callback below checks innerIndex against the shared index under the same lock
            // as the outer callbacks, so the child sees events in a single order.
            inner.a(innerSource.x5(new nx4<T>() {

                @Override
                public void p(T t) {
                    synchronized (lock) {
                        // only the latest inner source may emit
                        if (index == innerIndex) {
                            child.p(t);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    inner.m();

                    final a45 unsubList;
                    synchronized (lock) {
                        // An error from a stale inner source is dropped and only that inner
                        // subscription ends.
                        if (index == innerIndex) {
                            child.onError(e);
                            unsubList = subscriptions;
                        } else {
                            unsubList = null;
                        }
                    }
                    if (unsubList != null) {
                        unsubList.m();
                    }
                }

                @Override
                public void o() {
                    inner.m();

                    final a45 unsubList;
                    synchronized (lock) {
                        if (index == innerIndex) {
                            // The current inner source is done, so a later outer completion may
                            // complete the child directly.
                            hasActiveInner = false;
                            if (mainComplete) {
                                child.o();
                                unsubList = subscriptions;
                            } else {
                                unsubList = null;
                            }
                        } else {
                            unsubList = null;
                        }
                    }
                    if (unsubList != null) {
                        unsubList.m();
                    }
                }

            }));
            // The arbiter receives the inner subscription after the subscribe call returns.
            arbiter.d(inner);
        }

    }
}
