package discover3

import com.dorravex.presentation.discover.DiscoverViewModel
import xl.t_2

suspend fun setupWithParentsCoroutine(model: DiscoverViewModel, index: Int) {
    // Picks the discover menu item at index from the current config.
    val tabItem = t_2.L(model.configService.currentConfig().discoverMenu.items, index)
    val item = model.itemMapper.toParentState(tabItem)
    model.selectedFilterState.b(item)
}
