package app.logging

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Shared error consumer of the account screens.
 */
object ErrorLogger {
    /** Logs a stream error. */
    @JvmField
    val LOG_ERROR = Consumer<Throwable> { Timber.e(it) }
}
