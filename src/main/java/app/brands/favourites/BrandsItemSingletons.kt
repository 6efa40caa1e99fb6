/*
 * Holds one shared composable lambda that draws FavouriteBrandsContent as a lazy-list item.
 */
package app.brands.favourites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object BrandsItemSingletonLambda {
    val brandsItemLambda: @Composable LazyItemScope.() -> Unit = {
        FavouriteBrandsContent()
    }
}
