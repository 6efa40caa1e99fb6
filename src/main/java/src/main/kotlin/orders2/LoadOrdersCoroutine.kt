package orders2

import androidx.lifecycle.viewModelScope
import com.dorravex.presentation.orders.OrdersViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orders2.ViewState.Error
import orders2.ViewState.Loading
import orders2.ViewState.Ready

fun OrdersViewModel.loadData() = viewModelScope.launch {

    // Set before the IO work starts, so a reload first clears any earlier Ready or Error.
    viewState.value = Loading

    try {
        // Fetching and mapping both run on the IO dispatcher; only the finished state is assigned
        // back.
        viewState.value = withContext(dispatchers.dispatcher) {

            val orders = orderRepository.fetchOrders()
            val binding = descriptionBinding

            // sortedWith is stable, so orders with the same status keep their fetched order.
            val orderStates = orders.map { order ->

                val status = binding.toStatus(order.status)
                val orderId = order.orderNumber
                // Sums every variation quantity across all products, e.g. quantities 2+1 and 3
                // give 6; no products gives 0.
                val productsCount = order.purchasedProducts.map { product ->
                    product.variations.map { it.quantity }.sum()
                }.sum()
                // A total that does not parse as a number reaches the formatter as null.
                val total = binding.priceFormatter.formatPrice(order.total.toBigDecimalOrNull())
                val products = order.purchasedProducts.map { product ->
                    binding.productMapper.toProductState(
                        product,
                        isInWishlist = false
                    )
                }

                val address = order.shippingAddress
                // Taken from stored preferences, not from the order, so every order shows the same
                // name.
                val customerName = "${binding.preferences.firstName} ${binding.preferences.lastName}"
                val customerPhoneNumber = order.shippingAddress.phoneNumber ?: ""
                val addressLine1 = address.addressLine1 ?: ""
                val addressLine2 = address.addressLine2 ?: ""
                val postcode = address.zip ?: ""
                val city = address.city ?: ""

                val addressState = OrderState.AddressState(
                    line1 = addressLine1,
                    line2 = addressLine2,
                    postcode = postcode,
                    city = city,
                    customerName = customerName,
                    customerPhoneNumber = customerPhoneNumber
                )

                OrderState(
                    status = status,
                    orderId = orderId,
                    productsCount = productsCount,
                    totalAmount = total,
                    products = products,
                    address = addressState
                )
            }.sortedWith(StatusComparator())

            Ready(orderStates)
        }
    } catch (e: Exception) {
        // Any failure in fetching or mapping replaces the whole screen with Error.
        viewState.value = Error
    }
}
