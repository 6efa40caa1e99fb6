/*
 * Reads a task's outcome, blocking the caller if needed. getResult returns a successful task's
 * result and otherwise throws ExecutionException wrapping the stored exception. await2 returns at
 * once for a completed task. Otherwise it registers a latch-backed BlockingTaskCallback as both
 * success and failure listener on the background executor, then waits on the latch.
 */
package tasks;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {

    public static <T> T getResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return (T) task.getResultOrThrow();
        }
        // For a task that is not yet complete, this throws ExecutionException with a null cause.
        synchronized (task.lock) {
            throw new ExecutionException(task.exception);
        }
    }

    public static <T> T await2(Task task) throws ExecutionException, InterruptedException {
        Objects.requireNonNull(task, "Task must not be null");

        boolean complete;
        synchronized (task.lock) {
            complete = task.complete;
        }
        if (complete) {
            return getResult(task);
        }
        BlockingTaskCallback callback = new BlockingTaskCallback(null);
        Executor executor = TaskExecutors.backgroundExecutor;
        // notifyIfComplete after each add covers a task that completes between the first check and
        // the add; only one of the two listeners matches the outcome, and one count releases the
        // latch.
        task.listeners.add(new ListenerForwarder<>(executor, (OnSuccessListener) callback));
        task.notifyIfComplete();
        task.listeners.add(new ListenerForwarder<>(executor, (OnFailureListener) callback));
        task.notifyIfComplete();
        ((CountDownLatch) callback.state).await();

        // Once the latch is released the task is complete, so this returns the result or throws
        // ExecutionException.
        return getResult(task);
    }
}
