package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), FunctionBase<Any?> {

    /**
     * Lambda-style rendering applies only while v_3 is null; otherwise inherited toString.
     */
    override fun toString(): String =
        if (v_3 == null) Reflection.renderLambdaToString(this)
    else super.toString()
}
