/*
 * Returns true only when the entry at currentIndex is an Item and the entry at nextIndex is a
 * Section, read from the holder's adapter. Indexes outside the list give false.
 */
package app.brands

internal class SectionDividerHolderPredicate(
    private val holder: BrandsViewPagerViewHolder,
) : Function2<Int, Int, Boolean> {
    override fun invoke(currentIndex: Int, nextIndex: Int): Boolean {
        val currentItem = holder.listAdapter.currentList.getOrNull(currentIndex) ?: return false
        val nextItem = holder.listAdapter.currentList.getOrNull(nextIndex) ?: return false
        return currentItem is BrandListItem.Item && nextItem is BrandListItem.Section
    }
}
