/*
 * Builds the composable row for one indexed variation in a lazy list: a name text and a radio
 * button, both wired to onSelect. Out-of-stock items get grey text and a disabled radio, and the
 * tray theme's label color, when set, tints the radio.
 */
package app.modular.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import app.product.options.ProductVariationState
import app.product.options.nameWithPreOrderDate
import app.productview.state.ProductViewState
import com.dorravex.model.config.VariationSelectorTrayTheme

class VariationItemsContent(
    private val items: List<ProductVariationState>,
    private val onSelect: (ProductVariationState) -> Unit,
    private val selectedBid: ProductViewState.Ready,
    private val theme: VariationSelectorTrayTheme?
) {
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        Row(
            modifier = Modifier.clickable { onSelect(item) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.nameWithPreOrderDate(LocalContext.current),
                modifier = Modifier.weight(1f),
                style = if (item.isInStock) {
                    LocalTextStyle.current
                } else {
                    LocalTextStyle.current.copy(color = ComposeColor.Gray)
                }
            )
            // Selection matches by name, so a null selectedVariation selects no row and rows
            // sharing a name all show as selected.
            val isSelected = item.name == selectedBid.selectedVariation?.name
            var labelStyle = theme?.labelTheme?.textStyle
            // parseColor takes strings like "#FF0000" and throws IllegalArgumentException on one
            // it cannot parse; with no theme color the result is Unspecified.
            var textColor =
                labelStyle?.textColor?.let { ComposeColor(android.graphics.Color.parseColor(it)) }
                    ?: ComposeColor.Unspecified

            RadioButton(
                selected = isSelected,
                onClick = { onSelect(item) },
                enabled = item.isInStock,
                colors = if (textColor != ComposeColor.Unspecified) {
                    RadioButtonDefaults.colors(
                        selectedColor = textColor,
                        unselectedColor = textColor,
                        disabledColor = ComposeColor.Gray
                    )
                } else {
                    RadioButtonDefaults.colors(disabledColor = ComposeColor.Gray)
                }
            )
        }
    }
}
