/*
 * Resolves discover menu clicks into one-off navigation events and tab selections into a screen
 * state, both read from the store config's category menu. Clicks search parents, children and
 * sub-children together. Tab selection matches parents by title and maps the match. The state flow
 * starts at Loading.
 */
package com.dorravex.presentation.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.brands.menu.CategoryMenuMapper
import discover3.DiscoverEvent
import discover3.DiscoverMenuItem
import discover3.DiscoverUiState
import app.config.StoreConfig

class DiscoverViewModel(
    internal val vennConfig: StoreConfig,
    internal val itemMapper: CategoryMenuMapper,
) : ViewModel() {


    // --- Stan UI ---
    internal val _selectedFilter = MutableStateFlow<DiscoverUiState>(DiscoverUiState.Loading)
    val selectedFilter: Flow<DiscoverUiState> = _selectedFilter

    private val _navigation = MutableSharedFlow<DiscoverEvent>()
    val navigation: Flow<DiscoverEvent> = _navigation

    // --- Interakcje ---
    fun onItemClicked(menuItem: DiscoverMenuItem) {
        viewModelScope.launch {
            val allFlatItems = (vennConfig.infoConfig.categoryMenu.let { menuConfig ->
                listOf(
                    menuConfig.parents,
                    menuConfig.children,
                    menuConfig.subChildren
                )
            }).flatten()

            // True when some sub-child names the clicked item as its parent.
            val isSubCategory = vennConfig.infoConfig.categoryMenu.subChildren.any { subCategory ->
                subCategory.parentId == menuItem.id
            }
            val selectedItem = allFlatItems.firstOrNull { item ->
                item.id == menuItem.id
            }
            selectedItem?.let {
                // A brands_page type takes precedence. For example, an item that is the parent of
                // two sub-children yields ToSubCategory, and one with none yields ToPLP.
                val event = when {
                    it.type == "brands_page" -> DiscoverEvent.Empty
                    isSubCategory -> DiscoverEvent.ToSubCategory(menuItem)
                    else -> DiscoverEvent.ToPLP(menuItem.id)
                }
                // With no replay, events emitted while nothing collects are dropped.
                _navigation.emit(event)
            }
        }
    }

    fun onTabSelected(title: String) {
        viewModelScope.launch {
            // An unknown title leaves the current state unchanged.
            vennConfig.infoConfig.categoryMenu.parents.firstOrNull { it.title == title }?.let {
                _selectedFilter.emit(itemMapper.buildBrandsState(it))
            }
        }
    }
}
