package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ScopedLambdaContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ScopedContinuation(completion), FunctionBase<Any?> {

    /**
     * While v_3 is null this prints as a lambda; otherwise the superclass text.
     */
    override fun toString(): String =
        if (v_3 == null) Reflection.renderLambdaToString(this)
    else super.toString()
}
