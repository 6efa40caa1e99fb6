/*
 * Records a chosen quantity for one product variation in the host's shared multiBidContext. An
 * existing entry keeps its other fields and only its quantity is replaced by copy. Otherwise a new
 * VariationBid is created from the variation's price, converted to BigDecimal through its string
 * form, together with the quantity.
 */
package app.modular.product

import com.dorravex.library.product.ProductVariationConfig
import java.math.BigDecimal

class VariationBidUpdater(
    private val host: MultiBidVariationView,
    private val variation: ProductVariationConfig,
) : (Int) -> Unit {
    override fun invoke(vertical: Int) {
        val currentBid = host.multiBidContext.entries[variation.variationId];
        if (currentBid != null) {
            host.multiBidContext.entries[variation.variationId] =
                currentBid.copy(quantity = vertical)
        } else {
            host.multiBidContext.entries[variation.variationId] =
                VariationBid(BigDecimal(variation.price.toString()), vertical)
        }
    }
}
