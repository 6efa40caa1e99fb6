package app.binding

import app.checkout.ProductStateMapper
import app.config.PriceFormatter
import app.config.VennSharedPreferences
import orders2.OrderState

/**
 * What the orders loader (orders2.loadData) needs to turn the backend's orders into the screen's
 * OrderStates: the status mapping, the price format, the product mapping and the signed-in
 * customer's stored name.
 */
class ProductDescriptionBinding(
    val priceFormatter: PriceFormatter,
    val productMapper: ProductStateMapper,
    val preferences: VennSharedPreferences,
) {
    /**
     * A fulfilled (or completed) order is Completed; every other status is still Processing.
     */
    fun toStatus(status: String): OrderState.Status =
        if (status.equals("fulfilled", ignoreCase = true) || status.equals("completed", ignoreCase = true)) {
            OrderState.Status.Completed
        } else {
            OrderState.Status.Processing
        }
}
