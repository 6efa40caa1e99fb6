/*
 * Adapts one of three listener types into a CompletionListener for a Task's ListenerQueue. The
 * constructor used fixes kind. onComplete then decides whether the listener applies to this task
 * and posts the call to the executor, so it runs on the executor's thread rather than the
 * completing one. Completion listeners run every time. Failure listeners run only when the task is
 * not successful and receive its exception, and success listeners run only when it is successful
 * and receive its result.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * CompletionListener forwarding callbacks to an Executor
 */
public final class ListenerForwarder<T> implements CompletionListener<T> {

    // 0: completion listener, 1: failure listener, otherwise success listener
    public final int kind;

    public final Object lock;

    public final Executor executor;

    public final Object listener;

    public ListenerForwarder(Executor executor, OnCompleteListener listener) {
        kind = 0;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                synchronized (lock) {
                    // A null listener means nothing is posted to the executor.
                    if ((OnCompleteListener) listener == null) return;
                }
                executor.execute(() -> ((OnCompleteListener) listener).onComplete(task));
                return;
            case 1:
                if (!task.isSuccessful()) {
                    synchronized (lock) {
                        if ((OnFailureListener) listener == null) return;
                    }
                    executor.execute(() -> ((OnFailureListener) listener).onFailure(task.exception));
                }
                return;
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if ((OnSuccessListener) listener == null) return;
                    }
                    // getResultOrThrow is called inside the posted runnable, on the executor's
                    // thread.
                    executor.execute(() -> ((OnSuccessListener) listener).onSuccess(task.getResultOrThrow()));
                }
                return;
        }
    }

    public ListenerForwarder(Executor executor, OnFailureListener listener) {
        kind = 1;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerForwarder(Executor executor, OnSuccessListener listener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }
}
