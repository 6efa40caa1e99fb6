package app.brands.menu

/**
 * Orders [BrandMapEntry] items by their letter.
 */
class BrandComparator<T> : Comparator<T> {
    /**
     * Throws ClassCastException when T is not BrandMapEntry.
     */
    override fun compare(a: T, b: T): Int {
        a as BrandMapEntry
        b as BrandMapEntry
        return compareValues(a.letter, b.letter)
    }
}
