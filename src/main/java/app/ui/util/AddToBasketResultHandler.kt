/*
 * Turns a basket add result into a short toast. Each result case maps to a string resource, which
 * is shown with the given context.
 */
package app.ui.util

import android.content.Context
import android.widget.Toast
import basket.BasketRepository
import com.lazyoaf.android.R

/**
 * Tells the user what became of adding a product to the basket.
 */
class AddToBasketResultHandler(private val context: Context) {
    fun handleAddToBasketResult(result: BasketRepository.AddToBasketResult) {
        // The when is used as an expression, so a new result case fails to compile until it is
        // given a message.
        val message = when (result) {
            BasketRepository.AddToBasketResult.Added -> R.string.added_to_basket
            BasketRepository.AddToBasketResult.OutOfStock -> R.string.basket_out_of_stock
            BasketRepository.AddToBasketResult.InsufficientStock -> R.string.basket_insufficient_stock
            is BasketRepository.AddToBasketResult.RestrictedProduct -> R.string.basket_restricted_product
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
