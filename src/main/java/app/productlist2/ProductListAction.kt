package app.productlist2

import basket.BasketRepository

/**
 * One-off events raised by the product list.
 */
sealed class ProductListAction {
    data class AddToBasketResult(val result: BasketRepository.AddToBasketResult) : ProductListAction()
    data class GoToProduct(val productId: String): ProductListAction()
    data class DisplayRestockNotificationSheet(val productId: String) : ProductListAction()
}
