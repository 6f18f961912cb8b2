/*
 * Schedules the timeout for the first item: schedule queues a TimeoutFirstTask holding this
 * factory, the subscriber and the sequence id on the given scheduler, delayed by timeout in unit,
 * and returns the scheduler's Subscription.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeoutFirstFactory implements TimeoutFallbackOperator.FirstTimeoutSelector {
    public final Scheduler scheduler;
    public final long timeout;
    public final TimeUnit unit;

    public TimeoutFirstFactory(Scheduler scheduler, long timeout, TimeUnit unit) {
        this.scheduler = scheduler;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public Subscription schedule(TimeoutFallbackOperator.TimeoutFallbackSubscriber timeoutSubscriber, Long seqId) {
        return scheduler.schedule(new TimeoutFirstTask(this, timeoutSubscriber, seqId), timeout, unit);
    }
}
