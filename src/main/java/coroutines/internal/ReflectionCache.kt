/*
 * Holds one mutable MethodSet slot, null until assigned; EMPTY has all three methods null.
 */
package coroutines.internal

import java.lang.reflect.Method

internal object ReflectionCache {
    val EMPTY = MethodSet(null, null, null)

    class MethodSet(val getMethod: Method?, val setMethod: Method?, val invokeMethod: Method?)

    var cache: MethodSet? = null
}
