package app.pdp

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import components.LocalTheme
import components.VennTopBar
import linking.ButtonLinker

@Composable
fun renderScaffold(
    modifier: Modifier = Modifier,
    buttonLinker: ButtonLinker,
    onBackPressed: () -> Unit,
) {
    val navigationBarTheme = LocalTheme.current.productPage?.navigationBar

    VennTopBar(
        modifier = modifier,
        navigationBarTheme = navigationBarTheme,
        buttonLinker = buttonLinker,
        navigationIcon = {
            when {
                // When the theme supplies its own leading items, the default back arrow is left
                // out.
                navigationBarTheme?.options?.leadingItems?.isNotEmpty() == true -> Unit
                else -> IconButton(onClick = onBackPressed) {
                    // The arrow carries no content description, so screen readers get no label for
                    // it.
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            when {
                // When the theme supplies its own trailing items, the basket icon is left out.
                navigationBarTheme?.options?.trailingItems?.isNotEmpty() == true -> Unit
                else ->
                    AndroidView(factory = BasketIconFactory)
            }
        },
        title = {}
    )
}
