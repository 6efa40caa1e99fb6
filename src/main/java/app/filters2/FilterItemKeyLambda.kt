/*
 * Gives lazy-list item keys as the hash code of the filter value at each index.
 */
package app.filters2

import filters.FilterGroupValueState

class FilterItemKeyLambda(val items: List<FilterGroupValueState>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return items[index].hashCode()
    }
}
