/*
 * Holds one shared composable lambda that emits only a Spacer with no modifiers.
 */
package app.brands.favourites

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object FavouriteBrandsSingletonLambda {
    val favouriteBrandsLambda: @Composable () -> Unit = {
        Spacer(Modifier)
    }
}
