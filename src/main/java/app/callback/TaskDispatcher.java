/*
 * Wraps a diagnostics call in a TaskRunnable and hands it to the given executor, which decides the
 * thread.
 */
package app.callback;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

public final class TaskDispatcher {

    public static void dispatch(ProfileInstaller.DiagnosticsCallback callback, int b, Object err, int kind, Executor executor) {
        executor.execute(new TaskRunnable(callback, b, err, kind));
    }

}
