package app.account

import app.country.CountryInfo

// Orders by name, descending
internal class ByNameComparator<T : CountryInfo?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Arguments are swapped for descending order; a null element throws.
        return compareValues(o2!!.name, o1!!.name)
    }
}
