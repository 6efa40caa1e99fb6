/*
 * Lets callers bind product state and a listener to a cell and get its view.
 */
package app.productcell

import android.view.View
import app.product.options.ProductState

interface ProductCellRenderer {
    val view: View

    fun bind(productState: ProductState, interactionListener: ProductInteractionListener)
}
