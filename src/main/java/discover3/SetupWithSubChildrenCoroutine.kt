/*
 * Maps the chosen menu item through buildChildState and emits the result to the view model's
 * _selectedFilter.
 */
package discover3

import com.dorravex.presentation.discover.DiscoverViewModel

suspend fun setupWithSubChildrenCoroutine(model: DiscoverViewModel, tabItem: DiscoverMenuItem) {
    val item = model.itemMapper.buildChildState(tabItem)
    model._selectedFilter.emit(item)
}
