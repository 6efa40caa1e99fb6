/*
 * Whether a banner shows and, if so, its image and category.
 */
package app.brands.menu

sealed class BannerState {
    object Hidden : BannerState()
    data class Visible(
        val imageUrl: String,
        val categoryId: String,
    ) : BannerState()
}
