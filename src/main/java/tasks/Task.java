/*
 * Holds one outcome, a result or an exception, set once under the lock. A second set throws
 * IllegalStateException. After completing, the setters flush the listener queue. A listener added
 * after completion still fires because addOnCompleteListener flushes when the task is already
 * done. BlockingTaskCallback and Tasks read and write the public fields under the same lock.
 */
package tasks;

import java.util.concurrent.Executor;

import queue.ListenerQueue;

/**
 * Holds the result or failure of an asynchronous operation and notifies registered listeners
 * once it completes.
 */
public final class Task<T> {

    public final Object lock = new Object();

    public final ListenerQueue listeners = new ListenerQueue<>(1);

    public boolean complete;

    public T result;

    public Exception exception;

    public final void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            // setException(null) still completes the task, and isSuccessful then reports true with
            // a null result.
            exception = e;
        }
        // The flush happens outside the synchronized block so listener code never runs holding the
        // lock.
        listeners.flush(this);
    }

    public final void setResult(T result) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        listeners.flush(this);
    }

    public final T getResultOrThrow() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A stored exception is rethrown wrapped in the unchecked TaskRuntimeException.
                throw new TaskRuntimeException(exception);
            }
            return result;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final Task addOnCompleteListener(OnCompleteListener<T> onCompleteListener) {
        // Completion listeners are called on the main thread.
        Executor executor = TaskExecutors.mainThreadExecutor;
        ListenerForwarder<T> forwarder = new ListenerForwarder<>(executor, onCompleteListener);
        listeners.add(forwarder);
        // If the task is already complete, the new forwarder is flushed right away.
        notifyIfComplete();
        return this;
    }

    public final void notifyIfComplete() {
        synchronized (lock) {
            if (!complete) return;
        }
        listeners.flush(this);
    }
}
