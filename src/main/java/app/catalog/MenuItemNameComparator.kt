/*
 * Orders CategoryMenuItem elements by title through compareValues; an element of any other type
 * throws ClassCastException.
 */
package app.catalog

import com.dorravex.model.config.CategoryMenuItem
import java.util.Comparator

class MenuItemNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CategoryMenuItem).title, (o2 as CategoryMenuItem).title)
    }
}
