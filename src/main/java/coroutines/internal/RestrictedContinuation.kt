/*
 * Base for continuations limited to EmptyCoroutineContext. Its context always reports the empty
 * context, and construction fails with IllegalArgumentException when a non-null completion carries
 * any other context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.internal

import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        require(completion == null || completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
    }
}
