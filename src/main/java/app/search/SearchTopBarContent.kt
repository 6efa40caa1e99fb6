/*
 * Wraps the search bar lambda in MaterialTheme and returns the result as composable content.
 */
package app.search

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

fun SearchTopBarContent(
    onSearchRequested: (String) -> Unit,
    onWishlistClicked: () -> Unit
): @Composable () -> Unit = {
    MaterialTheme(
        content = SearchBarLambda(
            onSearchRequested, onWishlistClicked
        )
    )
}
