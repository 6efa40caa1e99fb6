/*
 * Filters what reaches a wrapped observer.
 */
package app.livedata

import androidx.lifecycle.Observer

/**
 * Wraps an observer of a [SingleLiveEvent] so that a value reaches it only once: the event's
 * pending flag is cleared by the first delivery.
 */
class SingleLiveEventObserver<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: Observer<in T>,
) : Observer<T> {
    override fun onChanged(value: T) {
        // An atomic check-and-clear: when several wrappers watch one event, only the first to run
        // forwards the value.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
