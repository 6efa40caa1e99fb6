/*
 * Serves two roles set by its constructor. The no-argument form owns a new Task and completes it
 * through setResult or setException, which ignore later calls instead of throwing. The byte array
 * form holds a one-count CountDownLatch that onSuccess or onFailure counts down, releasing a
 * thread waiting on it. Calling the other role's methods throws ClassCastException.
 */
package tasks;

import java.util.concurrent.CountDownLatch;

/**
 * Either completes a wrapped task, or pings a CountDownLatch when a task succeeds or fails.
 */
public final class BlockingTaskCallback implements OnSuccessListener, OnFailureListener {
    public final Object state;

    public BlockingTaskCallback() {
        state = new Task<>();
    }

    public void setException(Exception exception) {
        Task task = (Task) this.state;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        // Listeners are flushed after the lock is released, so listener code never runs while
        // holding it.
        task.listeners.flush(task);
    }

    public void setResult(Object value) {
        Task task = (Task) this.state;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = value;
        }
        task.listeners.flush(task);
    }

    /**
     * The argument is unused and only selects the latch form.
     */
    public BlockingTaskCallback(byte[] unused) {
        state = new CountDownLatch(1);
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) state).countDown();
    }

    @Override
    public void onSuccess(Object o) {
        ((CountDownLatch) state).countDown();
    }
}
