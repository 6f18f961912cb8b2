/*
 * Builds an OnSubscribe that creates a resource for each subscriber, builds the Observable from it
 * and ties the resource's lifetime to the returned subscription.
 */
package unnamed;

public class UsingOperator {

    public static <T, RESOURCE extends Subscription> Observable.OnSubscribe<T> using(final Factory0<RESOURCE> resourceFactory, final Function1<RESOURCE, Observable<T>> observableFactory) {
        return new Observable.OnSubscribe<T>() {

            @Override
            public Subscription onSubscribe(Observer<? super T> t1) {
                // Starts empty so the catch can unsubscribe even when the factory threw or
                // returned null.
                Subscription m = Subscriptions.empty();
                try {
                    RESOURCE resource = resourceFactory.call();
                    // From here on, an error unsubscribes the resource.
                    if (resource != null) {
                        m = resource;
                    }
                    Observable<T> observable = observableFactory.apply(resource);

                    SerialSubscription mas = new SerialSubscription();
                    GuardedObserver<T> s = new GuardedObserver<T>(mas, t1);
                    // Unsubscribing the result cancels both the inner subscription and the
                    // resource through the composite.
                    return mas.wrap(new CompositeSubscription(observable.subscribe(s), m));
                } catch (Throwable e) {
                    m.unsubscribe();
                    return Observable.error(e).subscribe(ObserverAdapters.adapt(t1));
                }
            }
        };
    }
}
