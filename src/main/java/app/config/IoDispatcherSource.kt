/*
 * A one-method seam: callers ask it for the RxJava Scheduler each time they need it.
 */
package app.config

import io.reactivex.Scheduler

/**
 * The scheduler that blocking work runs on (implemented by IoDispatcherProvider).
 */
interface IoDispatcherSource {
    fun ioDispatcher(): Scheduler
}
