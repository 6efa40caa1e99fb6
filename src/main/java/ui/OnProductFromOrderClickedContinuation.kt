/*
 * Builds the web page URL for a clicked ordered product from the configured domain, the handle,
 * the optional suffix and the purchased quantity. It then emits the URL as a ToWebUrl event titled
 * with the product name.
 */
package ui

import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel

internal suspend fun openProductFromOrder(item: ProductsFromOrdersItem, viewModel: ProductsFromOrdersViewModel) {
    val pageSuffix = viewModel.vennConfig.infoConfig.pageSuffix
    // The store's page suffix is appended to the handle only when one is set
    val page = if (!pageSuffix.isNullOrBlank()) {
        item.product.handle + viewModel.vennConfig.infoConfig.pageSuffix
    } else {
        item.product.handle
    }
    // For example, handle mug with suffix -info and quantity 3 yields pages/mug-info?shares=3
    // after the domain.
    val url = String.format(
        "https://%s/pages/%s?shares=%d",
        viewModel.vennConfig.infoConfig.domain,
        page,
        item.purchasedQuantity
    )
    viewModel.navigationEvents.emit(NavigationEvent.ToWebUrl(item.product.productName, url))
}
