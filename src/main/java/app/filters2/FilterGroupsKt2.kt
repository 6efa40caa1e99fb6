/*
 * Builds a two-pane filter picker, with the group list on the left and a lazy column of the
 * selected group's values on the right. FilterGroups reads the filters theme from
 * LocalThemeConfig. It draws top and bottom borders from the detail-list border style, or, when
 * there is none, a 1dp grey line along the top and bottom edges through CrossPathDrawer. Group
 * taps and value taps go to the caller. FilterItem turns each value into a FilterOptionCell whose
 * icon, background, padding and text style come from the selected or unselected variant of the
 * cell theme, with cellLabelTheme choosing the label theme.
 */
package app.filters2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import app.lazylist.LocalThemeConfig
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBottomBorder
import app.lazylist.applyPadding
import app.lazylist.applyTopBorder
import app.lazylist.toLabelTextStyle
import app.ui.util.parseColorOrBlack
import com.dorravex.model.config.FiltersTheme
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListCellTheme
import filters.FilterGroupState
import filters.FilterGroupValueState

@Composable
fun FilterGroups(
    filterGroupState: List<FilterGroupState>,
    onGroupClicked: (FilterGroupState) -> Unit,
    onGroupValueClicked: (FilterGroupState, FilterGroupValueState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalThemeConfig.current.filtersTheme
    val listTheme = theme?.detailList
    // In the fallback, the shape's path holds only the two horizontal edges, so the 1dp "#C4C4C4"
    // border is drawn as top and bottom lines, matching the themed top and bottom borders.
    val backgroundModifier = listTheme?.borderStyle?.let { border ->
        modifier
            .applyTopBorder(border)
            .applyBottomBorder(border)
    } ?: modifier.border(1.dp, Color("#C4C4C4".parseColorOrBlack()), GenericShape(CrossPathDrawer))

    Row(
        modifier = backgroundModifier,
    ) {
        // The group list fills the row's height and reports taps through onGroupClicked; the value
        // column after it has no weight, so fillMaxWidth gives it the width that is left.
        FilterGroupList(
            modifier = Modifier.fillMaxHeight(),
            filterGroupState = filterGroupState,
            onGroupClicked = onGroupClicked,
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .applyBackgroundWithDefaults(listTheme?.backgroundColor),
            horizontalAlignment = Alignment.Start,
        ) {
            // At least one group must have isSelected set, or first throws NoSuchElementException;
            // if several are selected, only the values of the first are shown.
            val selectedGroup = filterGroupState.first { it.isSelected }
            // For values [a, b] the keys are "0-" plus a's hash code and "1-" plus b's hash code,
            // so two equal values at different positions still get different keys.
            val values = selectedGroup.valueStates
            // Each value is keyed by its position together with its hash code
            items(values.size, key = { index -> "$index-${values[index].hashCode()}" }) { index ->
                FilterItem(
                    theme = theme,
                    group = selectedGroup,
                    item = values[index],
                    onItemClicked = onGroupValueClicked,
                )
            }
        }
    }
}

/**
 * One value of the selected group: a checkbox cell styled by the value list's selected or
 * unselected cell theme; a tap reports the group and the value.
 */
@Composable
fun FilterItem(
    theme: FiltersTheme?,
    group: FilterGroupState,
    item: FilterGroupValueState,
    onItemClicked: (FilterGroupState, FilterGroupValueState) -> Unit,
) {
    // With no cell theme, the icon, background and label theme are all null and the cell uses its
    // defaults.
    val cellTheme = theme?.detailList?.cell
    // The selected flag of the value chooses both the icon and the background, so a tap that flips
    // isSelected restyles the cell on the next composition.
    val icon = cellTheme?.let { if (item.isSelected) it.selected?.icon else it.unselected?.icon }
    val backgroundColor = cellTheme?.let { if (item.isSelected) it.selected?.backgroundColor else it.unselected?.backgroundColor }
    // Modifier order gives background first, then click handling, then padding, so the padding
    // sits inside both the coloured area and the tap target.
    FilterOptionCell(
        selected = item.isSelected,
        label = item.label.toDisplayText(),
        theme = icon,
        modifier = Modifier.fillMaxWidth()
            .applyBackgroundWithDefaults(backgroundColor)
            .clickable(onClick = { onItemClicked(group, item) })
            .applyPadding(cellTheme?.let { cellLabelTheme(it, item.isSelected) }?.padding),
        textStyle = (cellTheme?.let { cellLabelTheme(it, item.isSelected) }).toLabelTextStyle(),
    )
}

/**
 * Label theme of the selected or the unselected variant of the cell theme.
 */
fun cellLabelTheme(theme: ListCellTheme, isSelected: Boolean): LabelTheme? =
    if (isSelected) theme.selected?.label else theme.unselected?.label
