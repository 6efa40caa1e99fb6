/*
 * Wraps the search bar content in a composable lambda that forwards both callbacks.
 */
package app.search

import androidx.compose.runtime.Composable

fun SearchBarLambda(
    onSearchRequested: (String) -> Unit,
    onWishlistClicked: () -> Unit
): @Composable () -> Unit = {
    SearchBarScreen.SearchBarContent(
        onSearchRequested,
        onWishlistClicked
    )
}
