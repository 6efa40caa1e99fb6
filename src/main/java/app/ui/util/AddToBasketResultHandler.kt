package app.ui.util

import android.content.Context
import android.widget.Toast
import basket.BasketRepository
import com.lazyoaf.android.R

/**
 * Tells the customer what became of adding a product to the basket.
 */
class AddToBasketResultHandler(private val context: Context) {

    fun handleAddToBasketResult(result: BasketRepository.AddToBasketResult) {
        val message = when (result) {
            BasketRepository.AddToBasketResult.Added -> R.string.added_to_basket
            BasketRepository.AddToBasketResult.OutOfStock -> R.string.out_of_stock
            BasketRepository.AddToBasketResult.InsufficientStock -> R.string.insufficient_stock
            is BasketRepository.AddToBasketResult.RestrictedProduct -> R.string.restricted_product
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
