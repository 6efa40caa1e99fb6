/*
 * Executor whose behaviour is fixed by an int mode: mode 0 runs each task at once on the calling
 * thread, and any other mode silently drops it.
 */
package app.callback;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor(0);
    public static final DirectExecutor NO_OP_EXECUTOR = new DirectExecutor(1);

    public final int mode;

    public DirectExecutor(int l) {
        this.mode = l;
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.mode) {
            case 0:
                r.run();
                break;
        }
    }
}
