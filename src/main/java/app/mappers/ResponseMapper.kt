package app.mappers

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * Shared stream functions of the customer and registration screens.
 */
object ResponseMapper {
    /** Keeps only that the call succeeded. */
    @JvmField
    val toUnit = Function<Any, Unit> { Unit }

    /** Logs a stream error, so it doesn't reach RxJava's global handler. */
    @JvmField
    val errorHandler = Consumer<Throwable> { Timber.e(it) }
}
