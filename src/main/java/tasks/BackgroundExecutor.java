/*
 * Hands each command to a cached thread pool, which reuses idle threads and starts new ones when
 * all are busy, so a command never runs on the caller's thread.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs commands off the calling thread, so Tasks.await2 can block on its latch while the
 * forwarders it registered count it down here.
 */
public final class BackgroundExecutor implements Executor {
	private final ExecutorService service = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "tasks-background");
		// Daemon threads never keep the JVM running at exit.
		thread.setDaemon(true);
		return thread;
	});

	@Override
	public final void execute(Runnable command) {
		service.execute(command);
	}
}
