package app.modular.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.config.StoreConfig
import app.lazylist.ThemedLabel
import app.lazylist.VennThemeProvider
import app.product.options.ProductVariationState
import app.productview.state.ProductViewState
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.VariationSelectorTrayTheme

/**
 * Bottom tray for picking a product variation. Nothing is drawn until the state is Ready, so list
 * and add button never see partial data.
 */
@Composable
fun VariationSelectorTray(
    theme: VariationSelectorTrayTheme?,
    vennConfig: StoreConfig,
    state: ProductViewState,
    onDismiss: () -> Unit,
    onItemClicked: (ProductVariationState) -> Unit,
    onAddToBasket: () -> Unit,
) {
    VennThemeProvider(vennConfig = vennConfig) {
        if (state is ProductViewState.Ready) {
            Column {
                ActionButtons( theme, onDismiss )
                VariationItemList(
                    theme = theme,
                    state = state,
                    onItemClicked = onItemClicked)
                // Add to bag does nothing unless the current state is Ready and an available
                // variation is selected; taps before that are ignored.
                ThemedLabel(text = stringResource(R.string.add_to_bag), theme = theme?.addToBasket, fillMaxWidth = true, onClick = { if (state is ProductViewState.Ready && state.selectedVariation?.isInStock == true) onAddToBasket() })
            }
        }
    }
}

/**
 * Header row of cancel, title and done labels. All three only dismiss the tray; the weighted
 * spacers keep the title centred between the ends.
 */
@Composable
fun ActionButtons(theme: VariationSelectorTrayTheme?, onDismiss: () -> Unit) {
    Row {
        ThemedLabel(text = stringResource(R.string.cancel), theme = theme?.cancel, fillMaxWidth = false, onClick = onDismiss)
        Spacer(modifier = Modifier.weight(weight = 1f))
        ThemedLabel(text = stringResource(R.string.select_size), theme = theme?.title, fillMaxWidth = false, onClick = onDismiss)
        Spacer(modifier = Modifier.weight(weight = 1f))
        ThemedLabel(text = stringResource(R.string.done), theme = theme?.done, fillMaxWidth = false, onClick = onDismiss)
    }
}

@Composable
fun VariationItemList(
    theme: VariationSelectorTrayTheme?,
    state: ProductViewState.Ready,
    onItemClicked: (ProductVariationState) -> Unit,
) {
    // List height is capped at 340dp, so long variation lists scroll inside the tray. Side insets
    // reuse the cancel and done paddings so rows line up with the header.
    LazyColumn(
        modifier = Modifier.heightIn(max = 340.dp),
        contentPadding = PaddingValues(
            start = theme?.cancel?.padding?.left?.dp ?: 0.dp,
            end = theme?.done?.padding?.right?.dp ?: 0.dp,
            bottom = theme?.title?.padding?.bottom?.dp ?: 0.dp)) {
        items(
            items = state.product.variations,
            // The key includes the selection so items are recomposed when it changes
            key = { it.hashCode() + (state.selectedVariation?.hashCode() ?: 0) }
        ) { item ->
            val isSingleSelectionAndAvailable = item.isInStock && state.product.variations.count { it.isInStock } == 1

            // Selected wins over unavailable. An only-available variation is drawn inactive, since
            // there is nothing else to choose.
            val contentColor = when {
                item.equals(state.selectedVariation) -> theme?.item?.activeColourHex
                !item.isInStock || isSingleSelectionAndAvailable -> theme?.item?.inactiveColourHex
                else -> theme?.item?.colourHex
            }
            ThemedLabel(
                text = item.name,
                theme = theme?.item,
                modifier = Modifier.height(62.dp).fillParentMaxWidth(),
                contentPadding = PaddingValues(
                    theme?.item?.padding?.left?.dp ?: 8.dp,
                    theme?.item?.padding?.top?.dp ?: 0.dp,
                    theme?.item?.padding?.right?.dp ?: 8.dp,
                    theme?.item?.padding?.bottom?.dp ?: 0.dp),
                textAlign = TextAlign.Start,
                contentColour = contentColor,
                backgroundColour = theme?.item?.backgroundColourHex,
                decoration = if (isSingleSelectionAndAvailable) {
                    // A lone available variation gets a line-through like unavailable ones,
                    // matching its inactive colour and blocked click.
                    Decoration.LineThrough
                } else if (!item.equals(state.selectedVariation)) {
                    if (item.isInStock) Decoration.Underline else Decoration.LineThrough
                } else {
                    // Only the selected row gets bold underline; other available rows are
                    // underlined, unavailable ones struck through.
                    Decoration.Underline.Bold
                },
                endAssembly = { cardSize ->
					if (!item.isInStock) {
                        // Sold-out rows show a 1dp divider and a "Sold out" label instead of the
                        // checkbox.
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(48.dp)
                                .background(color = Color(color = theme?.item?.inactiveColourHex.parseColorOrBlack())))
                        ThemedLabel(text = "Sold out", theme = theme?.item, contentPadding = PaddingValues(start = 8.dp))
                    } else {
                        // Checkbox is display-only: with onCheckedChange null, taps go to the
                        // row's onClick. All three colours use the checked colour, so checked and
                        // unchecked differ only by the mark.
                        Checkbox(
                            colors = CheckboxDefaults.colors(
                                uncheckedColor = Color(color = theme?.radioKnob?.checkedColourHex.parseColorOrBlack()),
                                checkedColor = Color(color = theme?.radioKnob?.checkedColourHex.parseColorOrBlack()),
                                checkmarkColor = Color(color = theme?.radioKnob?.checkedColourHex.parseColorOrBlack())),
                            enabled = item.isInStock,
                            checked = item.equals(state.selectedVariation),
                            onCheckedChange = null,
                            modifier = Modifier.padding(horizontal = 8.dp))
                    }
                },
                onClick = { if (!isSingleSelectionAndAvailable && item.isInStock) onItemClicked(item) })}
    }
}
