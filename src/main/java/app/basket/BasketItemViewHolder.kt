/*
 * Holds one of three basket row kinds. The superclass receives the plain View for V1 and V2 or the
 * renderer's view for PLP, and the sealed ViewType keeps what onBindViewHolder needs for each
 * kind.
 */
package app.basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.productcell.ProductCellRenderer
import app.productcell.ProductInteractionListener
import plp.aggregation.ProductCellMapper

class BasketItemViewHolder(
    val viewType: ViewType
) : RecyclerView.ViewHolder(when(viewType) {
    is ViewType.V1 -> viewType.view
    is ViewType.V2 -> viewType.view
    is ViewType.PLP -> viewType.view.view
}) {

    companion object {}

    sealed class ViewType {
        data class V1(val view: View): ViewType()
        data class V2(val view: View): ViewType()
        data class PLP(val interactionListener: ProductInteractionListener, val mapper: ProductCellMapper, val view: ProductCellRenderer): ViewType()
    }

}
