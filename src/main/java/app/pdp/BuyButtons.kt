/*
 * Lays out up to two themed labels, buy now and add to bag, in one row, each drawn only when its
 * theme is present in the sticky CTA state. When only one appears it is told to fill the width;
 * when both appear they share the row by equal weight with a spacer between them. Clicks reach
 * their callbacks only once a variant is selected.
 */
package app.pdp

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lazylist.ThemedLabel
import app.pdp.setup.ProductState
import com.lazyoaf.android.R

val spacing = 16.dp

@Composable
fun renderBuyButtons(
    modifier: Modifier,
    pdpState: ProductState.Ready,
    onBuyNowClicked: () -> Unit,
    onAddToBagClicked: () -> Unit,
) {
    // The cast throws a ClassCastException unless the caller passes a state whose sticky CTA state
    // is Show.
    val theme = pdpState.stickyCTAState as ProductState.StickyCtaState.Show

    Row(
        modifier = modifier,
    ) {
        theme.buyNowTheme?.let { labelTheme ->
            ThemedLabel(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.buy_now),
                theme = labelTheme,
                fillMaxWidth = theme.addToBagTheme == null,
                onClick = {
                    pdpState.selectedVariant?.let {
                        // Ignored while no variant is selected.
                        onBuyNowClicked()
                    }
                }
            )
        }

        if (theme.addToBagTheme != null && theme.buyNowTheme != null) {
            Spacer(modifier = Modifier.width(spacing))
        }

        theme.addToBagTheme?.let { labelTheme ->
            ThemedLabel(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.add_to_bag),
                theme = labelTheme,
                fillMaxWidth = theme.buyNowTheme == null,
                onClick = {
                    pdpState.selectedVariant?.let {
                        onAddToBagClicked()
                    }
                }
            )
        }
    }
}
