/*
 * Key function for lazy lists that maps an index to the hash code of that item.
 */
package app.filters2

import filters.FilterGroupValueState

class ItemKeyLambda(val items: List<FilterGroupValueState>) : (Int) -> Any {
    override fun invoke(index: Int): Any = items[index].hashCode()
}
