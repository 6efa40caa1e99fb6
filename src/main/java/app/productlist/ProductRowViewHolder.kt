package app.productlist

import app.productcell.ProductCellRenderer
import app.productcell.ProductInteractionListener

/**
 * Item view is the renderer's own view; the listener is kept for interactions.
 */
class ProductRowViewHolder(
        private val binding: ProductCellRenderer,
        private val interactionListener: ProductInteractionListener
) : ProductListViewHolder<ListItem.ProductRow>(binding.view)
