/*
 * Models every kind of row the brands list can show as one sealed set of immutable data classes,
 * so a when over BrandListItem is exhaustive. Every variant has a nullable theme, and all but
 * FavouriteBrands carry the TypefaceProvider the view holders hand to the theme helpers.
 */
package app.brands

import app.brands.menu.BannerState
import app.brands.menu.BrandState
import app.ui.util.TypefaceProvider
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListCellTheme
import com.dorravex.library.theme.ListSectionHeaderTheme
import com.dorravex.model.config.theme.brands.FavouriteBrandsTheme
import com.dorravex.model.config.theme.brands.FeaturedBrandTheme
import com.dorravex.model.config.theme.brands.ScrollerTheme

sealed class BrandListItem {
    data class FavouriteBrands(
        val brands: List<BrandState>,
        val style: FavouriteBrandsTheme?,
    ) : BrandListItem()

    data class FeaturedBrand(
        val title: String,
        val style: FeaturedBrandTheme?,
        val data: BannerState.Visible,
        val typefaces: TypefaceProvider,
    ) : BrandListItem()

    data class FastScroller(
        val range: List<String>,
        val scrollerTheme: ScrollerTheme?,
        val typefaces: TypefaceProvider,
    ) : BrandListItem()

    /**
     * Bound by LoadingViewHolder, which shows text as given and styles it with the label of style.
     */
    data class Section(
        val text: String,
        val typefaces: TypefaceProvider,
        val style: ListSectionHeaderTheme?
    ) : BrandListItem()

    /**
     * Bound by ItemViewHolder, which shows state.name and picks the filled or outline star from
     * state.isFavourite.
     */
    data class Item(
        val state: BrandState,
        val typefaces: TypefaceProvider,
        val style: ListCellTheme?,
    ) : BrandListItem()

    data class Header(
        val typefaces: TypefaceProvider,
        val style: LabelTheme?,
    ) : BrandListItem()
}
