/*
 * Spreads upstream values over groupCount groups in turn and runs each group through mapper after
 * switching it to keySelector. It then hands the mapped streams to the subscriber that
 * MergeOperator builds around the downstream subscriber.
 */
package unnamed;

/**
 * Round robs the stream to the next target stream using an intermediary grouping by key which
 * keeps relevant events ordered.
 */
public final class RoundRobinOperator<T, R> implements Observable.Operator<R, T> {

  public final int groupCount;
  public final Scheduler keySelector;  
  public final Function1<Observable<T>, Observable<R>> mapper;

  public RoundRobinOperator(Function1<Observable<T>, Observable<R>> mapper, Scheduler keySelector) {
    this.keySelector = keySelector;
    this.mapper = mapper;
    this.groupCount = keySelector.a();
  }

  @Override
  public Subscriber<? super T> call(Subscriber<? super R> t) {
    Subscriber<? super T> subscriber = (Subscriber) new GroupByOperator<>(new Function1<T, Long>() {
      public long counter = 0L;
      @Override
      public Long call(T value) {
        // Keys cycle in arrival order, so for groupCount 3 they run 0, 1, 2, 0, 1. Each call()
        // gets its own counter, and a groupCount of zero makes this throw ArithmeticException.
        return counter++ % groupCount;
      }
    }).call(new MapOperator<>(new Function1<KeyedObservable<Long, T>, Observable<R>>() {
      @Override
      public Observable<R> call(KeyedObservable<Long, T> grp) {
        return mapper.call(grp.observeOn(keySelector));
      }
    }).call(new MergeOperator<>().call(t)));
    return subscriber;
  }

}
