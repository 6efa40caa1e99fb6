/*
 * Applies the same Item-then-Section test, but reads a given adapter's current list directly;
 * indexes outside the list give false.
 */
package app.brands

internal class SectionDividerPredicate(
    private val listAdapter: BrandsListAdapter,
) : Function2<Int, Int, Boolean> {
    override fun invoke(currentIndex: Int, nextIndex: Int): Boolean {
        val currentItem = listAdapter.currentList.getOrNull(currentIndex) ?: return false
        val nextItem = listAdapter.currentList.getOrNull(nextIndex) ?: return false
        return currentItem is BrandListItem.Item && nextItem is BrandListItem.Section
    }
}
