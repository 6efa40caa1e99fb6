package app.pdp

import a0.n
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lazyoaf.android.R
import components.Button
import state.PdpState

val spacing = 16.dp

@Composable
fun renderBuyButtons(
    modifier: Modifier,
    pdpState: PdpState.Loaded,
    onBuyNowClicked: () -> Unit,
    onAddToBagClicked: () -> Unit,
) {
    // The cast throws if the action buttons are not Configured, so callers must pass only
    // configured states.
    val theme = pdpState.actionButtons as PdpState.ActionButtons.Configured

    Row(
        modifier = modifier,
    ) {
        // A button appears only when its theme is present; isSingle is set when the other button
        // is absent.
        theme.buyNowTheme?.let { labelTheme ->
            Button(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.buy_now),
                textColour = labelTheme,
                isSingle = theme.addToBagTheme == null,
                onClick = {
                    pdpState.selectedVariant?.let {
                        onBuyNowClicked()
                    }
                }
            )
        }

        // The spacer is only needed between two buttons, so it is skipped when just one shows.
        if (theme.addToBagTheme != null && theme.buyNowTheme != null) {
            Spacer(modifier = Modifier.n(spacing))
        }

        theme.addToBagTheme?.let { labelTheme ->
            Button(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.add_to_bag),
                textColour = labelTheme,
                isSingle = theme.buyNowTheme == null,
                onClick = {
                    pdpState.selectedVariant?.let {
                        onAddToBagClicked()
                    }
                }
            )
        }
    }
}
