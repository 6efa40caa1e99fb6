/*
 * Binds one brand to a selection callback as a zero-argument action.
 */
package app.brands.favourites

import app.brands.menu.BrandState

class FavouriteBrandTapHandler(
    private val onBrandSelected: (BrandState) -> Unit,
    private val brand: BrandState
) : Function0<Unit> {
    override fun invoke(): Unit = onBrandSelected(brand)
}
