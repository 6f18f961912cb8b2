/*
 * Counterpart of TimeoutFirstFactory for later items: schedule also receives the current value,
 * and queues a TimeoutSecondTask with the subscriber and sequence id on the scheduler after
 * timeout in unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeoutSecondFactory implements TimeoutFallbackOperator.TimeoutSelector {
    public final Scheduler scheduler;
    public final long timeout;
    public final TimeUnit unit;

    public TimeoutSecondFactory(Scheduler scheduler, long timeout, TimeUnit unit) {
        this.scheduler = scheduler;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public Subscription schedule(TimeoutFallbackOperator.TimeoutFallbackSubscriber timeoutSubscriber, Long seqId, Object value) {
        return scheduler.schedule(new TimeoutSecondTask(this, timeoutSubscriber, seqId), timeout, unit);
    }
}
