package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class TakeLastOperators {

  /**
   * Emits the last {@code count} items emitted by this Observable.
   */
  public static <T> Observable.OnSubscribe<T> takeLast(Observable<? extends T> source, int count) {
    return new TakeLastCountOperator<T>(source, count);
  }


  /**
   * Buffers timestamped items and replays on completion those items that fall within
   * {@code timeoutMillis} of the completion time.
   *
   * @param <T> the value type
   */
  public static final class TakeLastTimedOperator<T> implements Observable.OnSubscribe<T> {

    public final Observable<? extends T> source;
    public final Scheduler scheduler;
    public final long timeoutMillis;

    public TakeLastTimedOperator(Observable<? extends T> source, long timeout, TimeUnit unit,
        Scheduler scheduler) {
      this.source = source;
      this.timeoutMillis = unit.toMillis(timeout);
      this.scheduler = scheduler;
    }

    @Override
    public Subscription subscribe(Observer<? super T> observer) {
      // A fresh subscriber is made for every subscription, so buffers are never shared.
      TakeLastTimedSubscriber<T> subscriber = new TakeLastTimedSubscriber<T>(
          observer, timeoutMillis, scheduler);

      return source.unsafeSubscribe(subscriber);
    }

    public static final class TakeLastTimedSubscriber<T> extends Subscriber<T> {
      public final Observer<? super T> downstream;
      public final long timeoutMillis;
      public final Scheduler scheduler;
      public List<Timestamped<T>> timestamped = new ArrayList<Timestamped<T>>();

      public TakeLastTimedSubscriber(    Observer<? super T> actual, long time, Scheduler scheduler) {
        this.downstream = actual;
        this.timeoutMillis = time;
        this.scheduler = scheduler;
      }

      @Override
      public void onNext(T t) {
        // Every item is held until completion and stamped with the scheduler's time.
        timestamped.add(new Timestamped<T>(scheduler.now(), t));
      }

      @Override
      public void onError(Throwable t) {
        // The buffer is dropped before the error is passed on.
        timestamped = Collections.emptyList();
        downstream.onError(t);
      }

      @Override
      public void onCompleted() {
        long t = scheduler.now();
        try {
          // For example completion at 10,000 ms with a 3,000 ms timeout gives 7,000. Items are
          // replayed in arrival order, and those stamped before the limit are skipped.
          long limit = t - timeoutMillis;
          for (Timestamped<T> v : timestamped) {
            if (v.getTimestampMillis() < limit) {
              continue;
            }
            try {
              downstream.onNext(v.getValue());
            } catch (Throwable e) {
              downstream.onError(e);
              return;
            }
          }
          downstream.onCompleted();
        } finally {
          // Clears the buffer on every path out of the loop.
          timestamped = Collections.emptyList();
        }
      }
    }
  }

  /**
   * @param <T> the value type
   */
  public static class TakeLastCountOperator<T> implements Observable.OnSubscribe<T> {

    // 用户调用 takeLast 的源 Observable
    public final Observable<? extends T> source;
    // 用户传入参数 决定转化的count
    public final int count;

    public TakeLastCountOperator(Observable<? extends T> source, int count) {
      this.count = count;
      this.source = source;
    }

    @Override
    public Subscription subscribe(final Observer<? super T> observer) {
      // Checked at subscribe time, not at construction.
      if (count < 0) {
        throw new IndexOutOfBoundsException("count could not be negative");
      }
      final SubscriptionList subscription = new SubscriptionList();
      Subscriber<T> takeLastTask = new Subscriber<T>() {
        public final ReentrantLock lock = new ReentrantLock();
        public final Deque<T> queue = new LinkedList<T>();
        @Override
        public void onNext(T value) {
          // With count 0 nothing is buffered and no item is passed on.
          if (count == 0) {
            return;
          }
          lock.lock();
          try {
            queue.offerLast(value);
            // The deque never holds more than count items. For example with count 2 and items a,
            // b, c, a is dropped when c arrives.
            if (queue.size() > count) {
              queue.removeFirst();
            }
          } catch (Throwable e) {
          	// A throw while buffering is reported as an error and the subscription list is
          	// unsubscribed.
          	observer.onError(e);
            subscription.unsubscribe();
          } finally {
            lock.unlock();
          }
        }

        @Override
        public void onError(Throwable e) {
        	observer.onError(e);
        }

        @Override
        public void onCompleted() {
          try {
            for (T value : queue) {
              observer.onNext(value);
            }
          } catch (Throwable e) {
            observer.onError(e);
            return;
          }
        	observer.onCompleted();
        }
      };

      // The source subscription goes into the list so that the unsubscribe in onNext reaches it.
      return subscription.add(source.unsafeSubscribe(takeLastTask));
    }

  }

}
