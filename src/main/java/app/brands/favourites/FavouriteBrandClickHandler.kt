/*
 * Wraps a selection callback and one brand into a zero-argument action.
 */
package app.brands.favourites

import app.brands.menu.BrandState

class FavouriteBrandClickHandler(
    private val onBrandSelected: (BrandState) -> Unit,
    private val brand: BrandState,
) : Function0<Unit> {
    override fun invoke() = onBrandSelected(brand)
}
