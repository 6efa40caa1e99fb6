package app.product.list

import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.productlist.ProductListAdapter

/**
 * Supplies the lazily created v2 adapter of [ProductAdapterWrapper], ignoring its arguments.
 */
class AdapterProviderFunction(private val presenter: ProductAdapterWrapper) : (ProductCellFactory, ProductInteractionListener) -> ProductListAdapter {
    /**
     * Both arguments are unused. Repeated calls always yield one instance per wrapper.
     */
    override fun invoke(
        p1: ProductCellFactory,
        p2: ProductInteractionListener
    ): ProductListAdapter = presenter.v2ProviderLazy.value
}
