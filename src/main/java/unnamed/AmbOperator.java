package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mirrors the first of two Observables and switches to the second one when the first fails
 * with an {@link Exception}.
 * @param <T>
 *            the value type
 */
final public class AmbOperator<T> {

    /**
     * Given two Observables, mirrors the first one and falls back to the second one if the first
     * fails with an {@link Exception}.
     *
     * @param <T>
     *            the value type
     * @param oa
     *            The Observable to mirror first
     * @param ob
     *            The Observable to mirror after the first fails with an {@link Exception}
     * @return a subscribe function that mirrors {@code oa}, falling back to {@code ob}
     */
    public static <T> kx4.g0<T> amb(final kx4<? extends T> oa, final kx4<? extends T> ob) {
        return new AmbSubscriber<T>(oa, ob);
    }

    public static class AmbSubscriber<T> implements kx4.g0<T> {

        public final kx4<? extends T> second;
        public final kx4<? extends T> first;

        public AmbSubscriber(final kx4<? extends T> oa, final kx4<? extends T> ob) {
            this.second = ob;
            this.first = oa;
        }

        @Override
        public ox4 k(final lx4<? super T> observer) {
            final a45 serial = new a45();
            // Holds serial while the first source is live, the fallback subscription after
            // switching, and null once unsubscribed.
            final AtomicReference<ox4> current = new AtomicReference<ox4>(serial);
            serial.a(first.x5(new nx4<T>() {
                
                @Override
                public void p(T args) {
                    // Items from the first source pass only while no switch or unsubscribe has
                    // happened.
                    if (current.get() == serial)
                        observer.p(args);
                }

                @Override
                public void onError(Throwable e) {
                    // Only Exception triggers the fallback; other Throwables such as Errors go
                    // straight to the observer.
                    if (!(e instanceof Exception))
                        observer.onError(e);
                    else if (current.get() == serial) {
                        a45 subscription = new a45(second.x5(zz4.e(observer)));
                        // If an unsubscribe slipped in after the check, the swap fails and the new
                        // subscription is dropped at once.
                        if (!current.compareAndSet(serial, subscription))
                            subscription.m();
                    }
                }

                @Override
                public void o() {
                    if (current.get() == serial)
                        observer.o();
                }
            }));

            return f55.a(new cy4() {
                @Override
                public void call() {
                    // getAndSet(null) makes unsubscribe run once and makes any later fallback swap
                    // fail.
                    ox4 s = current.getAndSet(null);
                    if (s != null)
                        s.m();
                }

            });
        }
    }
}
