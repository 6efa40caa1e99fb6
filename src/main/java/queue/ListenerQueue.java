/*
 * Queues completion listeners for one task and hands each one the task exactly once when flushed.
 * Adds and flushes may come from any thread: the lock guards the deque and the flushing flag, and
 * listeners are called outside it.
 */
package queue;

import java.util.ArrayDeque;
import java.util.Queue;

import tasks.CompletionListener;
import tasks.Task;

/**
 * The completion listeners waiting on one Task. Task.notifyIfComplete flushes it after every add,
 * so a flush hands each queued listener the finished Task once and drops it.
 */
public final class ListenerQueue<T> {

    private final Object lock = new Object();

    private final Queue<CompletionListener<T>> queue;

    /** True while one thread is handing out listeners; a flush from another thread then leaves. */
    private boolean flushing;

    /**
     * @param initialCapacity how many listeners the queue expects (Task passes 1)
     */
    public ListenerQueue(int initialCapacity) {
        queue = new ArrayDeque<>(initialCapacity);
    }

    public void add(CompletionListener<T> listener) {
        synchronized (lock) {
            queue.add(listener);
        }
    }

    /**
     * Calls every queued listener with the task, outside the lock. Only called once the task is
     * complete.
     */
    public void flush(Task task) {
        synchronized (lock) {
            if (flushing || queue.isEmpty()) {
                return;
            }
            flushing = true;
        }
        while (true) {
            CompletionListener<T> listener;
            synchronized (lock) {
                listener = queue.poll();
                if (listener == null) {
                    // Cleared under the same lock as the empty poll, so an add after this point
                    // finds flushing false and its own flush runs.
                    flushing = false;
                    return;
                }
            }
            // Called unlocked: a listener that adds another listener re-enters flush, which
            // returns at once because flushing is set, and this loop then picks up the new one.
            listener.onComplete(task);
        }
    }
}
