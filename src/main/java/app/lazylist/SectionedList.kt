/*
 * Renders a map of section headers to item lists as one LazyColumn, in the map's iteration order.
 * Each section emits a header item and then one item per entry, with separators only between
 * entries of the same section. The theme supplies background, border, padding and spacing for the
 * column, and its header, cell and separator themes are passed to the slots.
 */
package app.lazylist

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorravex.library.theme.ListCellTheme
import com.dorravex.library.theme.ListSectionHeaderTheme
import com.dorravex.library.theme.ListTheme

@Composable
fun <HEADER, DATA> sectionedList(
    modifier: Modifier = Modifier,
    theme: ListTheme? = null,
    state: LazyListState = rememberLazyListState(),
    reversed: Boolean = false,
    verticalAlignment: Alignment.Vertical = if (!reversed) Alignment.Top else Alignment.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    data: Map<HEADER, List<DATA>>,
    cell: @Composable LazyItemScope.(DATA, ListCellTheme?) -> Unit,
    header: @Composable LazyItemScope.(HEADER, ListSectionHeaderTheme?) -> Unit,
    key: (DATA.() -> Any)? = null,
) {
    LazyColumn(
        modifier = modifier.let { it ->
            val modifier = it.applyBackgroundWithDefaults(theme?.backgroundColor)
            modifier.applyBorder(theme?.borderStyle)
        },
        state = state,
        contentPadding = toPaddingValues(theme?.padding),
        verticalArrangement = Arrangement.spacedBy(theme?.cellSpacing?.dp ?: 0.dp, verticalAlignment),
        horizontalAlignment = horizontalAlignment,
        reverseLayout = reversed,
        flingBehavior = flingBehavior
    ) {
        data.forEach { section ->
            item(key = null) {
                // A null section key still emits an empty header item, which takes up a slot and
                // its spacing.
                section.key?.let { header(it, theme?.sectionHeader) }
            }
            // Keys must be unique across the whole list, not just the section; with no key
            // function, header "A" at index 2 gives "A-2". A key function must therefore return
            // values that differ across sections too.
            items(
                section.value.size, key = { index: Int ->
                    // without a key function, the section and position make the key
                    key?.invoke(section.value[index]) ?: "${section.key}-$index"
                }) { index ->
                cell(section.value[index], theme?.cell)
                // For a section of 3 entries, separators follow indexes 0 and 1 only, so none sits
                // before the next header.
                if (index != section.value.size - 1) {
                    ListSeparatorComposables.ListSeparator(theme = theme?.separator)
                }
            }
        }
    }
}
