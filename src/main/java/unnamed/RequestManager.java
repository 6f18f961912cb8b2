/*
 * Keeps one shared instance. Every entry method forwards to the same cached thread pool, so tasks
 * run concurrently with no ordering between them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs request tasks (and other background work) on a shared thread pool. The other entry points
 * are the names callers use for the same thing.
 */
public class RequestManager {

    /**
     * Both static getters return this object; building another RequestManager creates a separate
     * pool.
     */
    public static final RequestManager INSTANCE = new RequestManager();

    /**
     * A cached pool reuses idle threads and creates new ones without a limit, so a task never
     * waits behind another.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public static RequestManager getSender() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void enqueue(Runnable task) {
        execute(task);
    }

    public void submit(Runnable task) {
        execute(task);
    }

    public void onExecute(Runnable task) {
        execute(task);
    }

    public void addRequest(Runnable task) {
        execute(task);
    }

    public void request(Runnable task) {
        execute(task);
    }

    public void send(Runnable task) {
        execute(task);
    }
}
