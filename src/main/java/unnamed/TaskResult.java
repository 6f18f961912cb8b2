package unnamed;

/**
 * Outcome of a Task, handed out by TaskFuture.
 */
public class TaskResult {
}
