/*
 * Holds two shared executors: one posting to the main thread and one BackgroundExecutor.
 */
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
	public static final Executor mainThreadExecutor = new MainThreadExecutor();
	public static final Executor backgroundExecutor = new BackgroundExecutor();
}
