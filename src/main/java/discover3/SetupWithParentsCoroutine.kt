/*
 * Takes the parent menu entry at index, or null when the index is out of range. It maps the entry
 * through buildBrandsState and emits the result to _selectedFilter.
 */
package discover3

import com.dorravex.presentation.discover.DiscoverViewModel

suspend fun setupWithParentsCoroutine(model: DiscoverViewModel, index: Int) {
    val tabItem = model.vennConfig.infoConfig.categoryMenu.parents.getOrNull(index)
    val item = model.itemMapper.buildBrandsState(tabItem)
    model._selectedFilter.emit(item)
}
