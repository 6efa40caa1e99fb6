/*
 * Picks the width modifier for one category-grid row in a RowScope: a full row shares width by
 * weight, while a shorter row takes only its fraction of the width.
 */
package discover2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import discover3.DiscoverMenuItem

class CategoryGridRowContent(
    val rowCategories: List<DiscoverMenuItem>,
    val columns: Int
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val rowScope = o as RowScope
        val modifierK: Modifier = Modifier
        if (rowCategories.size == columns) {
            return with(rowScope) { modifierK.weight(1.0f) }
        }
        // For example, 2 categories in a 3-column grid give fillMaxWidth(0.6667f), which leaves
        // the row's unused columns empty.
        return modifierK.fillMaxWidth(rowCategories.size.toFloat() / columns)
    }
}
