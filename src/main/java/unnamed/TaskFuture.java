/*
 * Adapts a Task to the Future interface, supporting cancellation only. cancel forwards to the task
 * once and records it, while isDone and both get methods end in a RuntimeException, either
 * directly or through getResult or awaitResult.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TaskFuture implements Future {
    public Task task;
    public boolean cancelled;

    public TaskFuture(Task task) {
        this.task = task;
    }

    public TaskResult getResult() throws InterruptedException, ExecutionException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    public TaskResult awaitResult() throws InterruptedException, ExecutionException, TimeoutException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The flag stops task.cancel() from running again on repeat calls. The return is true
        // every time, whether or not this call did the cancelling, and mayInterruptIfRunning is
        // ignored.
        if (!cancelled) {
            task.cancel();
            cancelled = true;
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return getResult();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // timeout and unit are not used.
        return awaitResult();
    }
}
