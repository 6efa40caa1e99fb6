package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ScopedLambdaContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ScopedContinuation(completion), FunctionBase<Any?> {

    /**
     * While completion is null this prints as a lambda; otherwise the superclass text.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this)
    else super.toString()
}
