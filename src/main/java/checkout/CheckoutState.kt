/*
 * Checkout is either Loading or Ready; Ready holds the basket total, item and upsell product
 * states, payment options, payment state and messages.
 */
package checkout

import app.product.options.ProductState
import java.math.BigDecimal

sealed class CheckoutState {
    object Loading : CheckoutState()
    data class Ready(
        val basketTotal: BigDecimal,
        val items: List<ProductState>,
        val upsellProducts: List<ProductState>,
        val paymentMethodOptions: PaymentMethodOptions,
        val paymentState: PaymentState,
        val messages: List<String>
    ) : CheckoutState()
}
