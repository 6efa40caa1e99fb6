/*
 * Shows one button per variation of a product that productsService already holds, marking the
 * current variation and any that are out of stock. A tap either just closes the sheet or swaps the
 * variation in the bookmark repository or the basket repository, chosen by dialogType. The product
 * id, the current variation id and the dialog type all come from intent extras read lazily on
 * first use. A product that can't be found closes the sheet at once.
 */
package com.dorravex.android.ui.bookmarks

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.bookmarks.InjectableActivity
import app.bookmarks2.BookmarkRepository
import app.product.ProductsService
import basket.BasketRepository
import com.dorravex.library.product.ProductVariationConfig
import com.dorravex.ui.basket.ProductVariationButton
import com.lazyoaf.android.R
import javax.inject.Inject
import timber.log.Timber

/**
 * Lets the customer pick another variation of a product that is bookmarked (from the wishlist) or
 * in the basket (from a basket row): the product and its current variation come in the intent, and
 * the chosen variation replaces the current one in the bookmarks or the basket.
 */
class BookmarkVariantBottomSheetActivity : InjectableActivity() {

    /** Where the sheet was opened from, and so what a choice changes. */
    enum class DialogType {
        dialogTypeBookmark,
        dialogTypeBasket
    }

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    @Inject
    lateinit var basketRepository: BasketRepository

    private val productId: String by lazy {
        // Throws on first read when the extra is absent or not a String; onCreate reads it, so a
        // sheet opened without it fails at once.
        intent?.extras?.get(PRODUCT_ID_EXTRA) as? String ?: throw IllegalArgumentException(PRODUCT_ID_EXTRA)
    }

    /**
     * Null when no current variation was passed; then no button is marked and the basket branch
     * removes nothing.
     */
    private val variationId: String? by lazy { intent?.extras?.get(VARIATION_ID_EXTRA) as? String }

    /** An absent or unknown type counts as the wishlist's. */
    private val dialogType: DialogType by lazy {
        // Matched against the enum constant's exact name, e.g. "dialogTypeBasket"; any other
        // spelling falls back to the wishlist type.
        DialogType.values().firstOrNull { it.name == intent?.getStringExtra(DIALOG_TYPE_EXTRA) }
            ?: DialogType.dialogTypeBookmark
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark_variant_bottom_sheet)
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener { finish() }

        // Only products already loaded by the screen that opened the sheet can be shown.
        val product = productsService.findProductById(productId) ?: run {
            Timber.e(RuntimeException("Could not find product $productId for the variant sheet"))
            finish()
            // finish() does not end onCreate, so the return keeps it from going on without a
            // product.
            return
        }
        findViewById<TextView>(R.id.titleTextView).text = product.name

        val variationsLayout = findViewById<LinearLayout>(R.id.variationsLayout)
        product.variations.forEach { variation ->
            variationsLayout.addView(ProductVariationButton(this).apply {
                setTitle(variation.variationName)
                // A quantity of zero or below shows the variation as out of stock.
                setIsOutOfStock(variation.quantity <= 0)
                setupUsingTagTheme(variation.variationId == variationId)
                setOnClickListener { selectVariation(variation) }
            })
        }
    }

    /**
     * Replaces the current variation with the chosen one and closes the sheet; choosing the
     * current one only closes it. A basket line keeps its quantity.
     */
    private fun selectVariation(variation: ProductVariationConfig) {
        if (variation.variationId != variationId) {
            when (dialogType) {
                DialogType.dialogTypeBookmark -> {
                    // The first toggle acts on the current variation and the second on the chosen
                    // one, always in that order.
                    bookmarkRepository.toggleBookmark(productId, variationId)
                    bookmarkRepository.toggleBookmark(productId, variation.variationId)
                }
                DialogType.dialogTypeBasket -> {
                    // The current line's quantity carries over, or 1 when no basket line matches.
                    // Example: with 3 of variation A, choosing B sets A to 0 and B to 3.
                    val quantity = basketRepository.getBasket()
                        .firstOrNull { it.productId == productId && it.variationId == variationId }?.quantity ?: 1
                    // Skipped when there is no current variation, so only the chosen one is
                    // written.
                    variationId?.let { basketRepository.updateItem(productId, it, 0) }
                    basketRepository.updateItem(productId, variation.variationId, quantity)
                }
            }
        }
        finish()
    }

    companion object {
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        const val VARIATION_ID_EXTRA = "VARIATION_ID_EXTRA"
        const val DIALOG_TYPE_EXTRA = "DIALOG_TYPE_EXTRA"
    }
}
