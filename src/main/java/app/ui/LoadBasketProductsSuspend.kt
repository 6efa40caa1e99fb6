/*
 * Suspending callable that fetches products for the stored IDs through the basket row view's
 * productsService.
 */
package app.ui

import com.dorravex.android.ui.common.widget.BasketRowView

class LoadBasketProductsSuspend(
  private val view: BasketRowView,
  private val productIds: List<String>
) {

  suspend operator fun invoke() =
    view.productsService.fetchProductsByIds(productIds)
}
