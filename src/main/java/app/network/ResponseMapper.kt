package app.network

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Shared error consumer of the account screen's requests.
 */
object ResponseMapper {
    /** Logs a failed request. */
    @JvmField
    val errorConsumer = Consumer<Throwable> { Timber.e(it) }
}
