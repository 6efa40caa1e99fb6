package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), FunctionBase<Any?> {

    /**
     * Lambda-style rendering applies only while completion is null; otherwise inherited toString.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this)
    else super.toString()
}
