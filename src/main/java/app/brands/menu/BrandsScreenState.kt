/*
 * Screen state for the brands list: loading, failed, or ready with letter-grouped brands, banners,
 * scroller letters and store config.
 */
package app.brands.menu

import app.config.StoreConfig

sealed class BrandsScreenState {
    object Loading : BrandsScreenState()
    object Failed : BrandsScreenState()
    data class Ready(
        val brands: Map<String, List<BrandMapEntry>>,
        val banners: List<BannerState>,
        val fastScrollerState: List<BrandsFastScrollerState>,
        val vennConfig: StoreConfig,
    ) : BrandsScreenState()
}
