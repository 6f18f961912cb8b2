/*
 * Scheduled action built by TimeoutFirstFactory; when the scheduler runs it, it reports a timeout
 * to the stored subscriber with the sequence id it was scheduled under.
 */
package unnamed;

public class TimeoutFirstTask implements Action<Scheduler.Worker> {
    public final TimeoutFallbackOperator.TimeoutFallbackSubscriber subscriber;
    public final Long index;
    public final TimeoutFirstFactory factory;

    public TimeoutFirstTask(TimeoutFirstFactory factory, TimeoutFallbackOperator.TimeoutFallbackSubscriber subscriber, Long index) {
        this.factory = factory;
        this.subscriber = subscriber;
        this.index = index;
    }

    @Override public void call(Scheduler.Worker innerScheduler) {
        subscriber.onTimeout(index);
    }
}
