package discover2

import discover3.DiscoverMenuItem

/** True when the index differs from the number of lists. */
class ItemCountCheck(
    private val lists: List<List<DiscoverMenuItem>>
) : (Int) -> Boolean {
    /**
     * Compares the index with the number of lists, not with the last index, so with 3 lists only
     * an index of 3 gives false.
     */
    override fun invoke(index: Int): Boolean {
        return index != lists.size
    }
}
