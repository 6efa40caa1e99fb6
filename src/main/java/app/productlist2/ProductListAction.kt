package app.productlist2

import basket.BasketRepository

/**
 * One-off events raised by the product list.
 */
sealed class ProductListAction {
    data class AddToBasketResult(val result: BasketRepository.AddToBasketResult) : ProductListAction()
    data class GoToProduct(val productId: String): ProductListAction()
    data class DisplayRestockNotificationSheet(val productId: String) : ProductListAction()

    /**
     * A filter button was tapped, in the toolbar or in the expanded title row.
     */
    data class DisplayFilterSortSheet(val fromToolbar: Boolean) : ProductListAction()

    object RequestToggleOrientation : ProductListAction()
}
