package app.modular.product

import app.binding.ProductDescriptionBinding
import app.homepage.ShareClickHandler
import app.productview.state.ProductViewState
import com.dorravex.ui.modular.product.ProductShareButtonsView

class ProductShareButtonsCollector(
    private val binding: ProductDescriptionBinding,
    private val view: ProductShareButtonsView,
) {
    /**
     * Only the Ready state wires the bookmark and share button; other states leave the previous
     * listeners in place.
     */
    fun accept(viewState: ProductViewState) {
        if (viewState is ProductViewState.Ready) {
            val product = viewState.product
            binding.bookmarkView.setProductId(product.id)
            binding.shareButton.setOnClickListener(
                ShareClickHandler(
                    viewState,
                    view,
                ),
            )
        }
    }
}
