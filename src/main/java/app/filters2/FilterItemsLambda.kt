/*
 * Acts as the content function for one lazy-list row. It reads the filter value at the given index
 * and picks the selected or unselected icon, background and label style from the theme's
 * detail-list cell. It then draws a FilterOptionCell, and a tap reports both the owning group and
 * that value to onItemClicked.
 */
package app.filters2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorravex.model.config.FiltersTheme
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyPadding
import app.lazylist.toLabelTextStyle
import filters.FilterGroupState
import filters.FilterGroupValueState

class FilterItemsLambda(
    val theme: FiltersTheme?,
    val items: List<FilterGroupValueState>,
    val onItemClicked: (FilterGroupState, FilterGroupValueState) -> Unit,
    val group: FilterGroupState
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * itemIndex must be a valid index into items, because every lookup indexes the list directly.
     */
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        itemIndex: Int
    ) {
        val listTheme = theme?.detailList
        val cellTheme = listTheme?.cell
        // With no theme or cell configured, icon and background stay null, and the cell gets no
        // icon theme or explicit background.
        val icon = cellTheme?.let { if (items[itemIndex].isSelected) it.selected?.icon else it.unselected?.icon }
        val text = items[itemIndex].label.toDisplayText()
        val backgroundColor = cellTheme?.let { if (items[itemIndex].isSelected) it.selected?.backgroundColor else it.unselected?.backgroundColor }

        FilterOptionCell(
            selected = items[itemIndex].isSelected,
            label = text,
            theme = icon,
            modifier = Modifier.fillMaxWidth()
                .applyBackgroundWithDefaults(backgroundColor)
                .clickable(onClick = {
                    onItemClicked(group, items[itemIndex])
                })
                .applyPadding(cellTheme?.let { cellLabelTheme(it, items[itemIndex].isSelected) }?.padding),
            textStyle = (cellTheme?.let { cellLabelTheme(it, items[itemIndex].isSelected) }).toLabelTextStyle()
        )
    }
}
