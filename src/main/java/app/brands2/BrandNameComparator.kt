/*
 * Orders menu items by title; each argument is cast to CategoryMenuItem, so other types throw
 * ClassCastException.
 */
package app.brands2

import com.dorravex.model.config.CategoryMenuItem
import java.util.Comparator

class BrandNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        compareValues((o1 as CategoryMenuItem).title, (o2 as CategoryMenuItem).title)
}
