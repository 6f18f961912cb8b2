/*
 * Turns an observable of Notification objects back into plain observer calls. adapt wraps the
 * source in a Forwarder. When an observer arrives, Forwarder builds a Subscriber that replays each
 * notification as onNext, onError or onCompleted, and also passes on the source's own error and
 * completion. It then hands that Subscriber to the source through x5 and returns the resulting
 * Subscription.
 */
package unnamed;

public final class RxAdapters {

    public static <T> Observable.OnSubscribeFunc<T> adapt(
            final Observable<? extends Notification<? extends T>> o) {
        return new Forwarder<T>(o);
    }

    /**
     * Subscribes to an observable of notifications and replays each notification
     * on the observer as a value, an error or a completion.
     *
     * @param <T> the kind of values forwarded to the observer
     */
    public static class Forwarder<T> implements Observable.OnSubscribeFunc<T> {

        public final Observable<? extends Notification<? extends T>> source;

        public Forwarder(final Observable<? extends Notification<? extends T>> source) {
            this.source = source;
        }

        @Override
        public Subscription onSubscribe(final Observer<? super T> observer) {

            // Created per onSubscribe call, so each observer gets its own forwarder.
            final Subscriber<Notification<? extends T>> forwarder = new Subscriber<Notification<? extends T>>() {

                @Override
                public void onCompleted() {
                    observer.onCompleted();
                }

                @Override
                public void onError(final Throwable e) {
                    observer.onError(e);
                }

                @Override
                public void onNext(final Notification<? extends T> notification) {
                    switch (notification.getKind()) {
                        case OnNext:
                            // Only the value is forwarded; the Notification wrapper itself never
                            // reaches the observer.
                            observer.onNext(notification.getValue());
                            break;
                        case OnError:
                            observer.onError(notification.getThrowable());
                            break;
                        case OnCompleted:
                            observer.onCompleted();
                            break;
                        // Any other kind is ignored, leaving the observer untouched.
                        default:
                            break;
                    }
                }
            };
            return source.x5(forwarder);
        }
    }

}
