/*
 * Compares country codes by getName in reverse order; a null element throws NullPointerException.
 */
package app.account

import com.neovisionaries.i18n.CountryCode

// Orders by name, descending
internal class ByNameComparator<T : CountryCode?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o2!!.getName(), o1!!.getName())
    }
}
