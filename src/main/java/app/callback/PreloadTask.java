/*
 * Two-stage profile write: kind 0 hands a kind-1 copy of this task to a new single-thread
 * executor, and any other kind calls ProfileInstaller.writeProfile with the stored context on the
 * thread running it.
 */
package app.callback;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PreloadTask implements Runnable {
    public final Context context;
    public final int kind;

    public PreloadTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Context context = this.context;
                // Core size 0, at most one thread and zero keep-alive: the queued task still gets
                // a worker, which exits as soon as the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new PreloadTask(context, 1));
                break;
            default:
                // writeProfile(Context) runs diagnostics inline (Runnable::run) on this background
                // thread, with ProfileInstaller's own empty diagnostics callback.
                ProfileInstaller.writeProfile(this.context);
                break;
        }
    }
}
