/*
 * Draws one category cell of a lazy list from the row index. It styles the cell from the shop
 * theme's selected or unselected cell theme, then passes the category and its mapped children to
 * ListSection. Clicking a cell toggles which category is selected.
 */
package discover2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.draw.shadow
import app.ui.elevation.Elevation
import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.shop.ShopTheme
import com.dorravex.presentation.discover.DiscoverViewModel
import discover3.DiscoverMenuItem
import discover3.DiscoverUiState

class CategoryItemsContent(
    val categories: List<DiscoverMenuItem>,
    val shopTheme: ShopTheme,
    val categoryTree: DiscoverUiState.Ready,
    val listTheme: ListTheme,
    val viewModel: DiscoverViewModel,
    val onCategoryClick: (DiscoverMenuItem) -> Unit,
    val flags: Int,
    val currentCategoryState: MutableState<DiscoverMenuItem?>,
    val selectedCategoryState: MutableState<DiscoverMenuItem?>
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any {
        val item = o as LazyItemScope
        val index = (o1 as Number).toInt()
        val composer = o2 as Composer
        val changed = (o3 as Number).toInt()
        val i1: Int
        // When the caller gives no change bits for the item scope (bits 1–3), they are worked out
        // here: 4 means changed and 2 means unchanged.
        if ((changed and 0xe) == 0) { i1 = (if (composer.changed(item)) 4 else 2) or changed } else { i1 = changed }
        val i2: Int
        // The index gets the same treatment in bits 4–6, where 32 means changed and 16 means
        // unchanged.
        if ((i1 and 0x70) == 0) { i2 = i1 or (if (composer.changed(index)) 32 else 16) } else { i2 = i1 }
        // The body is skipped only when masking with 0x2db and xor-ing with 0x92 leaves zero,
        // which marks both inputs as unchanged, and the composer is skipping.
        if (((i2 and 0x2db xor 0x92) != 0 || !composer.skipping)) {
            categories[index].let { category: DiscoverMenuItem ->
                val listCellTheme = if (category == selectedItem(currentCategoryState)) shopTheme.list?.cell?.selected else shopTheme.list?.cell?.unselected
                val backgroundApplied = app.lazylist.applyBackground(Modifier, listCellTheme?.backgroundColor)
                val borderApplied = app.lazylist.applyBorder(backgroundApplied, listCellTheme?.borderStyle)
                // A cell theme with no elevation falls through to Dp.Unspecified in the shadow
                // below.
                val elevValue = listCellTheme?.elevation?.let { e: Elevation -> Dp(e.value.toFloat()) }
                val bgBoxContent = borderApplied.shadow(elevValue ?: Dp.Unspecified)
                // Every row except the last, counted against categoryTree's categories, gets a
                // separator.
                val separatorAlpha = if (index != categoryTree.categories.size - 1) listTheme.separator else null
                // The select lambda clears the selection when the current category is clicked
                // again and otherwise selects it. The flags shifted by 9 and masked with 0x380000
                // move bits 10–12 into bits 19–21.
                ListSection(bgBoxContent, listCellTheme, separatorAlpha, category, (viewModel.itemMapper.map(category) as DiscoverUiState.Ready).categories ?: emptyList(), selectedItem(currentCategoryState), onCategoryClick, { selectedCategoryState.value = if (category == selectedItem(currentCategoryState)) null else category }, composer, 0x380000 and (flags shl 9) or 0x49240, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
