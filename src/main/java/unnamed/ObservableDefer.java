package unnamed;

/**
 * Creates a new Observable from the factory for each subscriber.
 */
public final class ObservableDefer {

    public static <T> Observable.OnSubscribe<T> defer(final Factory0<? extends Observable<? extends T>> observableFactory) {
        return new Observable.OnSubscribe<T>() {

            @Override
            public Subscription subscribe(Observer<? super T> observer) {
                // The factory is called again on every subscription, so each observer gets its own
                // Observable.
                return observableFactory.call().unsafeSubscribe(Subscribers.from(observer));
            }
            
        };
    }
}
