/*
 * Holds one order's display data, with its address fields already turned from null into empty
 * strings.
 */
package orders2

import app.product.options.ProductState

data class OrderState(
    val status: Status,
    val orderId: String,
    val productsCount: Int,
    val totalAmount: String,
    val products: List<ProductState>,
    val address: AddressState
) {

    /**
     * The declaration order sets the sort order, so Processing orders come before Completed ones.
     */
    enum class Status { Processing, Completed }

    data class AddressState(
        val customerName: String,
        val customerPhoneNumber: String,
        val line1: String,
        val line2: String,
        val city: String,
        val postcode: String
    )
}
