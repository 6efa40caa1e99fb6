/*
 * Draws the product page top app bar from the navigation bar theme in LocalVennConfig. When the
 * theme configures leading or trailing options, the matching slot draws nothing here; otherwise it
 * falls back to a back arrow calling onBackPressed and a basket icon view. The main content slot
 * is left empty.
 */
package app.pdp

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.config.StoreLinkGateway
import app.lazylist.LocalVennConfig
import app.lazylist.NavigationBarComposables

@Composable
fun renderScaffold(
    modifier: Modifier = Modifier,
    buttonLinker: StoreLinkGateway,
    onBackPressed: () -> Unit,
) {
    val navigationBarTheme = LocalVennConfig.current.theme.productPage?.navigationBarTheme

    NavigationBarComposables.TopAppBar(
        modifier = modifier,
        theme = navigationBarTheme,
        buttonLinker = buttonLinker,
        leading = {
            when {
                // A null theme or an empty list counts as not configured, so the default back
                // arrow appears.
                navigationBarTheme?.options?.leading?.isNotEmpty() == true -> Unit
                else -> IconButton(onClick = onBackPressed) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        trailing = {
            when {
                navigationBarTheme?.options?.trailing?.isNotEmpty() == true -> Unit
                else ->
                    AndroidView(factory = BasketIconFactory)
            }
        },
        mainContent = {}
    )
}
