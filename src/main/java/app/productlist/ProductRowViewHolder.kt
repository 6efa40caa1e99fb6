/*
 * Product row holder whose item view comes from the renderer, kept with the interaction listener.
 */
package app.productlist

import app.productcell.ProductCellRenderer
import app.productcell.ProductInteractionListener

class ProductRowViewHolder(
        val binding: ProductCellRenderer,
        val interactionListener: ProductInteractionListener
) : ProductListViewHolder<ListItem.ProductRow>(binding.view)
