/*
 * Shows the active filter values in a horizontally scrolling lazy row, styled by the
 * active-filters stack of the theme from LocalThemeConfig; each slot renders ActiveFilterItem and
 * passes taps back through onItemClicked.
 */
package app.filters2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.lazylist.LocalThemeConfig
import filters.FilterGroupValueState

@Composable
fun ActiveFiltersRow(
    selectedFilterGroupState: List<FilterGroupValueState>,
    modifier: Modifier = Modifier,
    onItemClicked: (FilterGroupValueState) -> Unit
) {
    // The theme is null when no filters theme is configured, and every chip then uses its
    // defaults.
    val theme = LocalThemeConfig.current.filtersTheme?.activeFiltersStack

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each slot gets the whole list and its index, so ActiveFilterItem can tell whether it is
        // last; keys come from ItemKeyLambda.
        items(selectedFilterGroupState.size, ItemKeyLambda(selectedFilterGroupState)) { index ->
            ActiveFilterItem(theme, selectedFilterGroupState, index, onItemClicked)
        }
    }
}
