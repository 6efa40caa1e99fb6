package app.rx

import io.reactivex.functions.Function

/**
 * Shared stream functions of the login flow.
 */
object ErrorLogger {
    /** Drops a finished step's result, so the caller sees only that the flow completed. */
    @JvmField
    val RESULT_MAPPER = Function<Any, Unit> { Unit }
}
