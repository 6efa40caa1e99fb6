/*
 * Fills the photo grid's four image slots from the first four products of a list.
 */
package app.modular.product

import com.dorravex.library.product.Product

class RecommendedProductsCollector(
    private val photoGrid: VProductPhotoGrid,
) {
    fun collect(products: List<Product>) {
        val binding = photoGrid.binding
        // getOrNull passes null for missing positions, so short lists never throw and items past
        // the fourth are ignored.
        photoGrid.bindPhoto(binding.imageView1, products.getOrNull(0))
        photoGrid.bindPhoto(binding.imageView2, products.getOrNull(1))
        photoGrid.bindPhoto(binding.imageView3, products.getOrNull(2))
        photoGrid.bindPhoto(binding.imageView4, products.getOrNull(3))
    }
}
