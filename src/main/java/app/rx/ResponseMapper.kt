package app.rx

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Shared error consumers for account screen streams.
 */
object ResponseMapper {
    /** Logs a failed request; the screen stays as it is. */
    @JvmField
    val ERROR_CONSUMER = Consumer<Throwable> { Timber.e(it) }

    /** Takes the error and does nothing with it, so the screen shows no error. */
    @JvmField
    val IDENTITY = Consumer<Throwable> { }
}
