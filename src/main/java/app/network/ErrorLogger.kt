/*
 * A singleton whose one method logs a throwable at error level through Timber.
 */
package app.network

import timber.log.Timber

/**
 * Reports errors of the account screen's streams.
 */
object ErrorLogger {
    fun reportError(error: Throwable) {
        Timber.e(error)
    }
}
