/*
 * Row model for the brand list: a letter header or one brand's menu entry.
 */
package app.brands2

import com.dorravex.model.config.CategoryMenuItem

sealed class BrandListItem {
    data class BrandHeaderItem(val title: String) : BrandListItem()
    data class BrandItem(val categoryMenuItem: CategoryMenuItem) : BrandListItem()
}
