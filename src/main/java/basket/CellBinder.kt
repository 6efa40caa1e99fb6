/*
 * Binds a product state and interaction listener to a view that is cast to ProductCellRenderer. A
 * view of any other type makes the cast throw ClassCastException.
 */
package basket

import android.view.View
import kotlin.jvm.internal.Lambda
import app.product.options.ProductState
import app.productcell.ProductCellRenderer
import app.productcell.ProductInteractionListener

class CellBinder(
    val item: ProductState,
    val binder: ProductInteractionListener,
) : Lambda<Unit>(1),
    Function1<View, Unit> {

    override fun invoke(it: View) {
        val cell = it as ProductCellRenderer
        cell.bind(item, binder)
    }

}
