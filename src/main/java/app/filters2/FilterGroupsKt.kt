/*
 * Draws a vertically scrolling column of filter group labels, each styled from the filters theme's
 * master-list cell according to whether that group is selected, and passes taps to onGroupClicked.
 * groupBorderStyle and groupLabelTheme pick the selected or unselected variant of a ListCellTheme.
 * The list calls them for each row and once more for the trailing spacer.
 */
package app.filters2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListCellTheme
import app.lazylist.LocalThemeConfig
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorderDrawn
import app.lazylist.applyBottomBorder
import app.lazylist.applyPadding
import app.lazylist.toLabelTextStyle
import filters.FilterGroupState

@Composable
fun FilterGroupList(modifier: Modifier = Modifier, filterGroupState: List<FilterGroupState>, onGroupClicked: (FilterGroupState) -> Unit) {
    // Every theme lookup below uses safe calls, so a missing filters theme or cell leaves each
    // style null and the apply helpers receive null.
    val theme = LocalThemeConfig.current.filtersTheme
    val groupListTheme = theme?.masterList
    val cellTheme = groupListTheme?.cell

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        filterGroupState.forEach { group ->
            val selected = group.isSelected
            // Computed once so the bottom border and the drawn border of a row share the same
            // style.
            val borderStyle = cellTheme?.let { groupBorderStyle(it, selected) }
            // Every row gets a bottom border, but only unselected rows also get applyBorderDrawn.
            // Clickable comes before padding, so the padded area also responds to taps. Each row
            // takes 0.3 of the available width.
            Text(
                text = group.label,
                style = (cellTheme?.let { groupLabelTheme(it, selected) }).toLabelTextStyle(),
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .applyBackgroundWithDefaults(cellTheme?.let { if (selected) it.selected?.backgroundColor else it.unselected?.backgroundColor })
                    .applyBottomBorder(borderStyle)
                    .let { modifier -> if (!selected) modifier.applyBorderDrawn(borderStyle) else modifier }
                    .clickable(onClick = {
                        onGroupClicked(group)
                    })
                    .applyPadding(cellTheme?.let { groupLabelTheme(it, selected) }?.padding)

            )
        }
        // The weighted spacer takes the column height left below the rows and always uses the
        // unselected border, so the bordered strip continues to the bottom of the column.
        Spacer(modifier = Modifier
            .fillMaxWidth(0.3f)
            .weight(1f)
            .applyBorderDrawn(cellTheme?.let { groupBorderStyle(it, false) }))
    }
}

/**
 * Returns null when the chosen state variant is absent or has no border style.
 */
fun groupBorderStyle(theme: ListCellTheme, selected: Boolean): BorderStyle? {
    return if (selected) theme.selected?.borderStyle else theme.unselected?.borderStyle
}

/**
 * Returns null when the chosen state variant is absent or has no label theme.
 */
fun groupLabelTheme(theme: ListCellTheme, selected: Boolean): LabelTheme? {
    return if (selected) theme.selected?.label else theme.unselected?.label
}
