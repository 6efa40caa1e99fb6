/*
 * Receives product view states and, once one is Ready, binds the bookmark view to the product id
 * and attaches a share click handler built from that state and the host view.
 */
package app.modular.product

import app.homepage.ClickHandler2
import app.productview.state.ProductViewState
import com.dorravex.ui.modular.product.ProductShareButtonsView
import com.lazyoaf.android.databinding.ViewProductShareButtonsBinding

class ProductShareButtonsCollector(
    private val binding: ViewProductShareButtonsBinding,
    private val view: ProductShareButtonsView,
) {
    fun accept(viewState: ProductViewState) {
        // Any non-Ready state is ignored, so earlier bindings stay in place.
        if (viewState is ProductViewState.Ready) {
            val product = viewState.product
            binding.bookmarkView.setProductId(product.id)
            binding.shareButton.setOnClickListener(
                ClickHandler2(
                    viewState,
                    view,
                ),
            )
        }
    }
}
