package coroutines.internal

import coroutines.internal.a_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation(
    completion: Continuation<Any?>?
) : a_2(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Construction throws IllegalArgumentException unless completion is null or has exactly
     * EmptyCoroutineContext, matched by identity.
     */
    init {
        require(completion == null || completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
    }
}
