/*
 * Same title ordering as MenuItemNameComparator: both elements are cast to CategoryMenuItem, then
 * their titles are compared.
 */
package app.catalog

import com.dorravex.model.config.CategoryMenuItem
import java.util.Comparator

class MenuItemNameOrder<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CategoryMenuItem).title, (o2 as CategoryMenuItem).title)
    }
}
