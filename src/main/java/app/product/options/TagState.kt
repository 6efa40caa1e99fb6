/*
 * Holds a tag's label text with its optional label theme and icon theme.
 */
package app.product.options

import com.dorravex.library.theme.LabelTheme
import com.dorravex.model.config.ProductCellTagIconConfig

data class TagState(
    val label: String,
    val theme: LabelTheme?,
    val iconTheme: ProductCellTagIconConfig?,
)
