/*
 * Runs each submitted Runnable on Android's main thread by posting it to a Handler bound to the
 * main Looper; execute returns at once.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public final void execute(Runnable command) {
		//noinspection ConstantConditions
		handler.post(command);
	}
}
