package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Raised on every setValue so the wrapping observer can tell a fresh event from a value
     * replayed to a new or reattached observer.
     */
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // An observer is added even when one is already active; the warning only flags that the
        // pending flag is shared between them.
        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.")
        }

        // The wrapper, not the caller's observer, is registered, so removing by the original
        // observer instance may not find it.
        super.observe(owner, SingleLiveEventObserver(this, observer))
    }

    override fun setValue(value: T?) {
        // The flag is set before delivery so observers notified synchronously inside
        // super.setValue already see it raised.
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
