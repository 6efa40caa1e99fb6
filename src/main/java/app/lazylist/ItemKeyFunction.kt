/*
 * Produces a lazy-list key for the item at index in a section. It uses keySelector's result, or
 * the item's hashCode when the selector is absent or returns null.
 */
package app.lazylist

import kotlin.jvm.internal.Lambda

internal class ItemKeyFunction(
    private val keySelector: ((Any?) -> Any?)?,
    private val section: Map.Entry<Any?, List<Any?>>
) : Lambda<Any>(1),  Function1<Int, Any> {
    override   fun invoke(index: Int): Any {
        return keySelector?.invoke(section.value[index])
            ?: section.value[index].hashCode()
    }
}
