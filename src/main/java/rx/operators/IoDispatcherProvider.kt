/*
 * Supplies RxJava's shared I/O scheduler as the io dispatcher for the source interface.
 */
package rx.operators

import app.config.IoDispatcherSource
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class IoDispatcherProvider : IoDispatcherSource {
    override fun ioDispatcher(): Scheduler {
        return Schedulers.io()
    }
}
