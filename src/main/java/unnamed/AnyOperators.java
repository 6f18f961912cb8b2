/*
 * Builds subscribe functions that report whether a source emits an item passing a predicate, or,
 * with the inverted flag, whether none does. Each subscription wraps the source in one observer
 * that owns a done flag. The first matching item sets the flag, emits the answer, completes and
 * unsubscribes the source through the held subscription. Completion without any match emits the
 * opposite answer instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

final public class AnyOperators {

  public static class AnySubscriber<T> implements kx4.g0<Boolean> {

    public final kx4<? extends T> source;
    public final qy4<? super T, Boolean> predicate;
    public final boolean inverted;

    public AnySubscriber(kx4<? extends T> source, qy4<? super T, Boolean> predicate, boolean inverted) {
      this.source = source;
      this.predicate = predicate;
      this.inverted = inverted;
    }

    @Override
    public ox4 k(final lx4<? super Boolean> observer) {
      final a45 serial = new a45();
      return serial.a(source.x5(new nx4<T>() {

        // Set by the first matching item; getAndSet lets only one caller emit the answer even if
        // two items match at once.
        public final AtomicBoolean done = new AtomicBoolean(false);

        @Override
        public void o() {
          // Completion after a match emits nothing, because the answer was already sent.
          if (!done.get()) {
            observer.p(inverted);
            observer.o();
          }
        }

        @Override
        public void onError(Throwable e) {
          observer.onError(e);
        }

        @Override
        public void p(T t) {
          try {
            // A predicate that throws sends the error downstream and ends the source subscription.
            if (!done.get() && predicate.a(t) && !done.getAndSet(true)) {
              observer.p(!inverted);
              observer.o();
              serial.m();
            }
          } catch (Throwable e) {
            observer.onError(e);
            serial.m();
          }
        }
      }));
    }

  }

  public static <T> kx4.g0<Boolean> any(kx4<? extends T> source) {
    return anyMatch(source, bz4.b());
  }

  public static <T> kx4.g0<Boolean> anyMatch(kx4<? extends T> source,
                                             qy4<? super T, Boolean> predicate) {
    return new AnySubscriber<T>(source, predicate, false);
  }

  public static <T> kx4.g0<Boolean> exists(kx4<? extends T> source,
                                           qy4<? super T, Boolean> predicate) {
    return anyMatch(source, predicate);
  }

  public static <T> kx4.g0<Boolean> none(kx4<? extends T> source) {
    return new AnySubscriber<T>(source, bz4.b(), true);
  }

}
